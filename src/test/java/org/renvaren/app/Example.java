/*
 * Drives the library end to end under Robolectric. A project with one style and one translation is
 * given to the application, a BaseActivity is started, and an access code dialog is shown with a
 * listener that accepts only "1234" and reports the ID "USER-7". The page's HTML is printed. Two
 * link clicks are then fed straight to the page's WebViewClient: first the SHARE link, whose
 * chooser title and shared text are printed, then a code link, after which it prints whether the
 * dialog is still shown.
 */
package org.renvaren.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvaren.app.android.common.BaseActivity;
import org.renvaren.app.android.common.BaseApplication;
import org.renvaren.app.android.common.fragments.AccessCodeDialog;
import org.renvaren.app.lib.common.Project;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A caller of the library: hands the application a project, starts an activity,
 * shows the access code dialog and follows its links. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Project project = new Project();
        project.getConfig().setStyleValue("body", "color", "#000000");
        // Added under the empty language, which is the Translations default, so "Share_Via"
        // resolves to "Share via".
        project.getConfig().getUserInterface().getTranslations().add("", "Share_Via", "Share via");
        ((BaseApplication) RuntimeEnvironment.getApplication()).setProject(project);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        AccessCodeDialog dialog = AccessCodeDialog.newInstance(0);
        dialog.setListener(new AccessCodeDialog.AccessCodeListener() {
            public void onCodeAccepted(String accessCode) { System.out.println("Code accepted: " + accessCode); }
            public void onAccessGranted() { System.out.println("Access granted"); }
            public boolean isCodeValid(String code) { return code.equals("1234"); }
            public String getAccessCode() { return "USER-7"; }
        });
        dialog.show(activity.getFragmentManager(), "access");
        // Runs the main looper's queued tasks so that the dialog's show transaction and page load
        // finish before its view is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The page is read as the first child of the dialog's root view.
        WebView page = (WebView) ((android.view.ViewGroup) dialog.getView()).getChildAt(0);
        System.out.println("Page: " + shadowOf(page).getLastLoadDataWithBaseURL().data);

        // The click is given as the page would resolve it against the asset base;
        // StringUtils.normalizeLink reduces this to "SHARE", the href that AccessCodeHtmlBuilder
        // writes.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/SHARE");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("Shared (" + chooser.getStringExtra(Intent.EXTRA_TITLE) + "): " + send.getStringExtra(Intent.EXTRA_TEXT));

        // The link has the same form as the code field's "code=1234", which the listener's
        // isCodeValid accepts; unlike AppFixture.click, no looper idle follows this click.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/code=1234");
        System.out.println("Dialog still shown: " + (dialog.getDialog() != null));
    }
}
