/*
 * Application object that holds the project shown by the app and builds what depends on it:
 * content views, AppSettings over the shared preferences, and the preferences themselves.
 * setProject also hands the project to Translator.INSTANCE, so both see the same project.
 */
package org.renvaren.app.android.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.renvaren.app.android.common.components.ContentView;
import org.renvaren.app.android.common.components.WebContentView;
import org.renvaren.app.lib.common.Project;
import org.renvaren.app.lib.common.utils.Translator;

/**
 * The application: holds the project the app shows, handed in by the app.
 */
public class BaseApplication extends Application {
    private Project project;
    private boolean flag = false;

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
        Translator.INSTANCE.setProject(project);
    }

    /**
     * Each call returns a new WebContentView for the activity; the project argument is not read
     * here.
     */
    public ContentView createContentView(Project project, Activity activity) {
        return new WebContentView(activity);
    }

    public boolean isFlagSet() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public AppSettings getAppSettings() {
        // A new instance each call, but all instances share one preferences file, so stored values
        // are the same.
        return new AppSettings(getPreferences(), getProject());
    }

    public SharedPreferences getPreferences() {
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Called when a download has ended, successfully or not.
     */
    public void downloadFinished(String url) {
        Log.i("AB-Audio", "Download finished: " + url);
    }
}
