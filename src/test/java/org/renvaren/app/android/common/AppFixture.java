/*
 * Shared setup for the Robolectric tests. Before each test it builds a project with a body colour,
 * an about-page background and a "Close" label, hands it to the application and starts a
 * BaseActivity. The helpers show a dialog fragment, run the main looper's queued tasks, deliver a
 * link click straight to a WebView's client, and read the HTML last loaded into a WebView.
 */
package org.renvaren.app.android.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.renvaren.app.lib.common.Project;
import org.renvaren.app.lib.common.publication.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A project handed to the application, and a started BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {
    protected Project project;
    protected BaseActivity activity;

    @Before
    public void startActivity() {
        project = new Project();
        Config config = project.getConfig();
        config.setStyleValue("body", "color", "#336699");
        config.setStyleValue("body.about", "background-color", "#FFFFEE");
        // Added under the empty language, the Translations default, so "Button_Close" resolves to
        // "Close".
        config.getUserInterface().getTranslations().add("", "Button_Close", "Close");
        ((BaseApplication) RuntimeEnvironment.getApplication()).setProject(project);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    protected void show(DialogFragment dialog) {
        dialog.show(activity.getFragmentManager(), "dialog");
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(WebView view, String link) {
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        idle();
    }

    protected static String html(WebView view) {
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }
}
