/*
 * Base for plain fragments that need the host activity, the application, its project, fonts,
 * styles and translations, with helpers for orientation, screen size, toasts, snackbars, progress
 * dialogs and URL handling. The activity is cached between onAttach and onDetach, and most helpers
 * go through it or through getActivity, so they are meant to run while attached. AudioDownloadTask
 * polls the system download manager on a background thread for a download whose id a subclass
 * supplies, reports percentage progress to the shared progress dialog and checks the resulting
 * file on disk. showProgressDialog creates and configures that dialog, the task shows it in
 * onPreExecute and dismisses it when it finishes.
 */
package org.renvaren.app.android.common.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.renvaren.app.android.common.BaseActivity;
import org.renvaren.app.android.common.BaseApplication;
import org.renvaren.app.android.common.DeviceInfo;
import org.renvaren.app.android.common.FontManager;
import org.renvaren.app.android.common.components.ContentView;
import org.renvaren.app.android.common.components.StyledProgressDialog;
import org.renvaren.app.android.common.util.DisplayUtils;
import org.renvaren.app.android.common.files.FileUtils;
import org.renvaren.app.lib.common.Project;
import org.renvaren.app.lib.common.model.Folder;
import org.renvaren.app.lib.common.utils.StringUtils;
import org.renvaren.app.lib.common.utils.Translator;

public abstract class BaseDialogFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; getApp and getAssetManager return null while it is
     * null.
     */
    protected Activity activity;
    /**
     * Progress dialog indicating something's being downloaded
     */
    protected StyledProgressDialog progressDialog;

    /**
     * Filled lazily by getDownloadManager.
     */
    private DownloadManager downloadManager = null;

    protected BaseApplication getApp() {
        if (activity != null) {
            return (BaseApplication) activity.getApplicationContext();
        }
        return null;
    }

    protected AssetManager getAssetManager() {
        if (activity != null) {
            return activity.getAssets();
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /**
     * Not cached, unlike BaseFragment, so each call asks the application again.
     */
    protected Project getProject() {
        return getApp().getProject();
    }

    protected void resetOrientation() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    protected void setPortraitOrientation()
    {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    protected void setLandscapeOrientation()
    {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * Requires the host activity to be a BaseActivity.
     */
    protected boolean isReady() {
        return ((BaseActivity) getActivity()).isReady();
    }

    protected boolean isTablet() {
        return DeviceInfo.isTablet(activity);
    }

    protected boolean isTabletLayout() {
        return DeviceInfo.isTabletLayout(activity);
    }

    protected boolean isAppFlagSet() {
        return getApp().isFlagSet();
    }


    protected int getScreenWidth() {
        DisplayMetrics screen = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(screen);
        return screen.widthPixels;
    }

    protected int getScreenHeight() {
        DisplayMetrics screen = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(screen);
        return screen.heightPixels;
    }

    /**
     * A square screen counts as portrait, since equal sides are not landscape.
     */
    protected boolean isLandscape() {
        return getScreenWidth() > getScreenHeight();
    }

    /**
     * Unparseable values give 0, which as an ARGB int is fully transparent.
     */
    protected int getColor(String element, String property) {
        return getColorOrDefault(element, property, 0);
    }

    protected int getColorOrDefault(String element, String property, int defaultValue) {
        return DisplayUtils.parseColor(getProject().getConfig().getStyleValue(element, property), defaultValue);
    }

    protected FontManager getFontManager() {
        return FontManager.INSTANCE;
    }

    protected Typeface getTypeface(Project project, String element) {
        FontManager fontManager = getFontManager();
        return fontManager.getTypeface(project, element, getContext());
    }

    @SuppressLint("NewApi")
    protected void applyBoxStyle(Project project, TextView textView, String element, Typeface typeface) {
        FontManager fontManager = getFontManager();
        fontManager.applyTextStyle(project, textView, element, typeface);

        // set the text color
        int textColor = DisplayUtils.parseColor(project.getConfig().getStyleValue(element, "color"), Color.GRAY);
        textView.setTextColor(textColor);

        // create the rounded background with border
        int boxColor = DisplayUtils.parseColor(project.getConfig().getStyleValue(element, "background-color"), Color.WHITE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(boxColor);
        gradientDrawable.setCornerRadius(5);
        gradientDrawable.setStroke(1, boxColor);
        // setBackground needs API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(gradientDrawable);
        } else {
            textView.setBackgroundDrawable(gradientDrawable);
        }
    }

    protected TextView createMessageView(AlertDialog.Builder builder, String message) {
        return ((BaseActivity) getActivity()).createMessageView(builder, message);
    }

    public void applyTextStyle(Project project, TextView textView, String elem, Context context) {
        FontManager fontManager = getFontManager();
        fontManager.applyTextStyle(project, textView, elem, context);
    }

    public void applyTextStyle(Project project, TextView textView, String elem, Typeface typeface) {
        FontManager fontManager = getFontManager();
        fontManager.applyTextStyle(project, textView, elem, typeface);
    }

    protected ContentView createContentView() {
        return getApp().createContentView(getProject(), getActivity());
    }

    /**
     * Means created, not necessarily on screen: the field is non-null from showProgressDialog
     * until dismissProgressDialog.
     */
    protected boolean isProgressShowing() {
        return progressDialog != null;
    }

    /**
     * Reuses an existing dialog and only updates its settings; it does not show it,
     * AudioDownloadTask.onPreExecute does. The indeterminate flag is switched off once progress
     * arrives in updateProgress.
     */
    protected void showProgressDialog(Project project, String message, String whichFont) {
        if (!isProgressShowing()) {
            Typeface typeface = FontManager.INSTANCE.createTypeface(getActivity(), project, whichFont);
            progressDialog = new StyledProgressDialog(getActivity(), typeface);
        }
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulled so the next showProgressDialog builds a fresh dialog.
            progressDialog = null;
        }
    }

    protected void showToast(final String message) {
        // Posted to the UI thread so background work can call it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void showMessage(String message) {
        ((BaseActivity)getActivity()).showMessage(message);
    }

    protected void showDialog(AlertDialog dialog) {
        ((BaseActivity)getActivity()).showDialog(dialog);
    }

    protected void showSnackbar(String message, int displayLength) {
        View view = getActivity().findViewById(android.R.id.content);
        Snackbar.make(view, message, displayLength).show();
    }

    protected String getLocalizedString(String label) {
        return Translator.INSTANCE.translate(label);
    }

    /**
     * URLDecoder also turns + into a space, e.g. "My%20File+1" becomes "My File 1"; the input is
     * returned unchanged if decoding throws.
     */
    protected String decodeUrl(String encodedUrl) {
        String decodedPath = encodedUrl;
        try {
            decodedPath = URLDecoder.decode(encodedUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return decodedPath;
    }

    protected String buildEncodedPath(Folder folder, String assetName) {
        // Only spaces are escaped, e.g. folder path "audio" and asset "Track 1.mp3" give
        // "audio/Track%201.mp3".
        return (folder.getPath() + "/" + assetName).replaceAll(" ", "%20");
    }

    protected int getScaledValue(int value) {
        return DisplayUtils.dpToPx(activity, value);
    }

    /**
     * Background task taking a URL and a target directory; subclasses give the DownloadManager id
     * to watch and the action on success. doInBackground polls the download, onProgressUpdate
     * forwards percentages to the dialog and onPostExecute reports an error string, null meaning
     * success.
     */
    protected abstract class AudioDownloadTask extends AsyncTask<String, Integer, String> {
        private String url;
        private String filePath;
        private PowerManager.WakeLock wakeLock;
        // kept from the start, should the fragment be detached meanwhile
        private final BaseApplication app = getApp();
        /**
         * Looked up when the task is constructed, which needs an attached activity unless already
         * cached.
         */
        private final DownloadManager downloadManager = getDownloadManager();

        /**
         * Applies only while the download is pending; a running or paused download is polled until
         * it ends or the task is cancelled.
         */
        private long timeout = 10000; // 10 seconds
        private long startTime;

        protected abstract void onDownloaded();

        protected abstract long getDownloadId();

        /**
         * Polls every 500 ms until the download reports failed or successful, the task is
         * cancelled, or it stays pending past the timeout. Returns null for success or
         * cancellation, otherwise a localized error message. The failed status itself is not
         * inspected; the file check afterwards decides the result.
         */
        protected String waitForDownload(String... strings) {
            url = strings[0];
            startTime = System.currentTimeMillis();
            boolean finished = false;
            boolean timedOut = false;

            while (!finished && !isCancelled()) {
                DownloadManager.Query query = new DownloadManager.Query();
                // A fresh query on each pass asks getDownloadId again.
                query.setFilterById(getDownloadId());

                Cursor cursor = downloadManager.query(query);
                // An id the download manager does not know gives an empty cursor, and the loop
                // keeps waiting.
                if (cursor.moveToFirst()) {
                    int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(statusIndex);

                    switch (status) {

                        case DownloadManager.STATUS_PENDING:
                            if (System.currentTimeMillis() - startTime > timeout) {
                                timedOut = true;
                                finished = true;
                            }
                            break;
                        case DownloadManager.STATUS_RUNNING:
                        case DownloadManager.STATUS_PAUSED:
                            int totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                            int downloadedIndex =cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                            long totalSize = cursor.getInt(totalSizeIndex);
                            long downloadedSize = cursor.getInt(downloadedIndex);
                            double percent = 0;
                            // The total is -1 until known, keeping the bar at 0; e.g. 250000 of
                            // 1000000 bytes gives 25.
                            if (totalSize != -1) {
                                percent = ((downloadedSize * 100.0) / totalSize);
                            }
                            publishProgress((int) percent);
                            break;
                        case DownloadManager.STATUS_FAILED:
                        case DownloadManager.STATUS_SUCCESSFUL:
                            finished = true;
                            break;
                        default:
                            break;
                    }
                }
                cursor.close();

                if (!finished && !isCancelled()) {
                    // Wait 1/2 a sec then check status again
                    try {
                        // Interruption is ignored; the loop condition checks cancellation again.
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {

                    }
                }
            }

            // Results in order: timeout message, then null on cancellation, then a connection
            // message for a missing or too small file, then null on success.
            if (!timedOut) {
                if (!isCancelled()) {
                    String dirPath = strings[1];
                    String filename = StringUtils.getFilename(url);
                    // The name comes from the URL with %20 turned back into spaces, e.g.
                    // ".../Track%201.mp3" gives "Track 1.mp3".
                    filename = filename.replaceAll("%20", " ");

                    filePath = FileUtils.joinPath(dirPath, filename);
                    if (FileUtils.fileExists(filePath)) {
                        // With the 100-byte default, a 60-byte file is deleted and reported as a
                        // connection problem.
                        if (FileUtils.getFileSize(filePath) < getMinFileSize()) {
                            String error = getLocalizedString("Audio_Check_Connection");
                            FileUtils.deleteFile(filePath); // delete the file
                            return error;
                        } else {
                            // Set progress to 100% and pause briefly
                            publishProgress(100);

                            try
                            {
                                Thread.sleep(700);
                            }
                            catch (InterruptedException e)
                            {

                            }

                            return null;
                        }
                    } else {
                        return getLocalizedString("Audio_Check_Connection");
                    }
                } else {
                    return null;
                }
            } else {
                return getLocalizedString("Audio_Download_Timeout");
            }
        }

        /**
         * Runs on the UI thread from onPostExecute. Always tells the application that the URL
         * finished, and dismisses the progress dialog unless shouldCheckConnection is overridden
         * to return false.
         */
        protected void onDownloadFinished(String error) {
            boolean success = (error == null);

            app.downloadFinished(url);

            if (wakeLock != null) {
                wakeLock.release();
            }
            if (isProgressShowing() && shouldCheckConnection()) {
                dismissProgressDialog();
            }

            if (success) {
                Log.i("AB-Audio", "Download success: " + filePath);
                onDownloaded();
            } else {
                // Uses the application kept at construction, so the toast can show even after the
                // fragment detaches.
                Toast.makeText(app, getLocalizedString("Audio_Download_Error") + " " + error, Toast.LENGTH_LONG).show();
                Log.e("AB-Audio", "Download failed: " + error);
            }
        }


        /**
         * Whether the progress dialog is dismissed when the download finishes. Default is true.
         * @return
         */
        protected boolean shouldCheckConnection() {
            return true;
        }

        /**
         * Minimum file size for a download to be accepted. A downloaded file
         * smaller than this is deleted. Default is 100 bytes.
         * @return
         */
        protected long getMinFileSize() {
            return 100;
        }

        /**
         * Shows the given percentage in the progress dialog.
         * @param values
         */
        protected void updateProgress(Integer... values) {
            // values[0] comes from publishProgress as a percent from 0 to 100; the first update
            // switches the dialog to a determinate bar.
            super.onProgressUpdate(values);

            if (progressDialog != null) {
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgress(values[0]);
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            return waitForDownload(strings);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog != null) {
                progressDialog.show();
            }
        }

        @Override
        protected void onPostExecute(String error) {
            onDownloadFinished(error);
        }

        @Override
        protected void onProgressUpdate(Integer[] values) {
            updateProgress(values);
        }
    }

    /**
     * Cached after the first lookup, which needs an attached activity.
     */
    protected DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }
} // class
