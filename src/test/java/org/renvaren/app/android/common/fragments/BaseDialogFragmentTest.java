/*
 * Tests the download and progress parts of BaseDialogFragment through a subclass whose
 * AudioDownloadTask records completion and reports a download id enqueued on the shadow
 * DownloadManager. The download helper writes a file of a given size, shows the progress dialog,
 * runs the task and sets the request status. It then advances the looper and checks that the
 * progress dialog is gone and that the URL was logged. The cases cover a successful download, a
 * file too small to keep, a pending download that times out, and styling of the progress dialog
 * and a box from project styles.
 */
package org.renvaren.app.android.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.renvaren.app.android.common.AppFixture;
import org.renvaren.app.android.common.components.StyledProgressDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BaseDialogFragmentTest extends AppFixture {

    public static class Downloader extends BaseDialogFragment {
        final StringBuilder heard = new StringBuilder();
        /**
         * Id returned by the DownloadManager enqueue in addFragment, handed to the task through
         * getDownloadId.
         */
        long id;

        /**
         * Inner class so that it reaches the enclosing fragment's heard and id; it is created with
         * fragment.new Task().
         */
        class Task extends AudioDownloadTask {
            protected void onDownloaded() { heard.append("downloaded"); }
            protected long getDownloadId() { return id; }
        }
    }

    /**
     * The file part decodes to "Gen 1.mp3", the same name the download helper writes its file
     * under.
     */
    private static final String URL = "http://example.org/audio/Gen%201.mp3";
    private Downloader fragment;
    private ShadowDownloadManager.ShadowRequest request;

    @Before
    public void addFragment() {
        fragment = new Downloader();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request download = new DownloadManager.Request(Uri.parse(URL));
        fragment.id = manager.enqueue(download);
        // The shadow of the enqueued request lets each test set the status that the download
        // reports.
        request = shadowOf(download);
    }

    private StyledProgressDialog progress;

    private String download(int fileSize, Duration wait) throws Exception {
        // A size of zero writes no file, as in the timeout case.
        if (fileSize > 0) {
            try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "Gen 1.mp3"))) {
                out.write(new byte[fileSize]);
            }
        }
        fragment.showProgressDialog(project, "Downloading", "ui.progress");
        Downloader.Task task = fragment.new Task();
        if (!wait.isZero()) { // the user leaves before the download is polled
            activity.getFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        task.execute(URL, activity.getFilesDir().getPath());
        progress = fragment.progressDialog;
        Thread.sleep(100);
        // A zero wait means the download succeeds; any other wait leaves it pending, so the test
        // expects the timeout message.
        request.setStatus(wait.isZero() ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_PENDING);
        // Advances the main looper's clock by the wait, so that tasks posted with delays up to
        // that length run without real sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        // Blocks until the task's background work ends; the idle after it runs what the task
        // posted back to the main thread.
        task.get();
        idle();
        assertFalse(fragment.isProgressShowing() || progress.isShowing());
        // The first log line under this tag is expected to end with the download URL.
        assertTrue(ShadowLog.getLogsForTag("AB-Audio").get(0).msg.endsWith(URL));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadShowsProgressThenSucceeds() throws Exception {
        // The helper replaces this with STATUS_SUCCESSFUL, since the wait is zero.
        request.setStatus(DownloadManager.STATUS_RUNNING);
        download(200, Duration.ZERO);
        assertEquals("downloaded", fragment.heard.toString());
        // Progress ends at 100 on success.
        assertEquals(100, progress.getProgress());
    }

    @Test
    public void tooSmallFileIsDeleted() throws Exception {
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The labels come back as themselves because the project has no texts for them, and they
        // are joined by one space.
        assertEquals("Audio_Download_Error Audio_Check_Connection", download(10, Duration.ZERO));
        // A 10-byte file counts as too small and is deleted, and onDownloaded is not called.
        assertFalse(new File(activity.getFilesDir(), "Gen 1.mp3").exists());
        assertEquals("", fragment.heard.toString());
    }

    @Test
    public void pendingDownloadTimesOut() throws Exception {
        request.setStatus(DownloadManager.STATUS_PENDING);
        // No file is written, and the 11-second wait passes the download's time limit while the
        // request stays pending.
        assertEquals("Audio_Download_Error Audio_Download_Timeout", download(0, Duration.ofSeconds(11)));
    }

    @Test
    public void progressDialogAndBoxTakeTheProjectStyles() {
        // Under Robolectric's default configuration the screen is portrait.
        assertFalse(fragment.isLandscape());
        project.getConfig().setStyleValue("ui.progress", "font-weight", "bold");
        project.getConfig().setStyleValue("ui.box", "color", "#112233");
        project.getConfig().setStyleValue("ui.box", "background-color", "#445566");
        fragment.showProgressDialog(project, "Loading", "ui.progress");
        fragment.progressDialog.show();
        // The message view is found by the platform's "message" id in the android package.
        TextView message = (TextView) fragment.progressDialog.findViewById(
                activity.getResources().getIdentifier("message", "id", "android"));
        assertEquals("Loading", message.getText().toString());
        assertEquals(Typeface.BOLD, message.getTypeface().getStyle());

        TextView box = new TextView(activity);
        // Typeface.DEFAULT is passed as the box font; only the text colour and the
        // GradientDrawable fill are checked.
        fragment.applyBoxStyle(project, box, "ui.box", Typeface.DEFAULT);
        assertEquals(Color.parseColor("#112233"), box.getCurrentTextColor());
        assertEquals(Color.parseColor("#445566"), ((GradientDrawable) box.getBackground()).getColor().getDefaultColor());
        fragment.dismissProgressDialog();
        assertFalse(fragment.isProgressShowing());
    }
}
