/*
 * Base dialog fragment that caches the host activity between onAttach and onDetach and offers the
 * application, its project, fonts, translated labels, colors and dp scaling. The project is
 * fetched once and kept for the fragment's lifetime. A dimBehind flag is stored here for
 * subclasses to read when they lay out their window.
 */
package org.renvaren.app.android.common.fragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;

import org.renvaren.app.android.common.BaseActivity;
import org.renvaren.app.android.common.BaseApplication;
import org.renvaren.app.android.common.FontManager;
import org.renvaren.app.android.common.components.ContentView;
import org.renvaren.app.android.common.components.DialogListener;
import org.renvaren.app.android.common.util.DisplayUtils;
import org.renvaren.app.lib.common.Project;
import org.renvaren.app.lib.common.utils.Translator;

/**
 * Base fragment with access to the app, its project and fonts
 */
public abstract class BaseFragment extends DialogFragment {

    /**
     * False by default; AboutDialog and ImageViewerDialog set it true in onCreate.
     */
    private boolean dimBehind = false;
    private Activity activity = null;
    private Project project = null;

    public boolean isDimBehind() {
        return dimBehind;
    }

    public void setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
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

    protected Project getProject() {
        // Cached after the first lookup, so a later detach does not lose it; the first call needs
        // an attached activity.
        if (project == null) {
            project = getApp().getProject();
        }
        return project;
    }

    protected BaseApplication getApp() {
        if (activity != null) {
            return (BaseApplication) activity.getApplicationContext();
        }
        return null;
    }

    protected ContentView createContentView() {
        return getApp().createContentView(getProject(), getActivity());
    }

    protected FontManager getFontManager() {
        return FontManager.INSTANCE;
    }

    protected int getColor(String element, String property) {
        // Unparseable values fall back to 0, which is transparent.
        return DisplayUtils.parseColor(getProject().getConfig().getStyleValue(element, property), 0);
    }

    protected String getLocalizedString(String label) {
        return Translator.INSTANCE.translate(label);
    }

    protected int getScaledValue(int value) {
        return DisplayUtils.dpToPx(activity, value);
    }

    /**
     * Requires the host activity to be a BaseActivity.
     */
    protected void showConfirmDialog(String title, String message, DialogListener listener) {
        ((BaseActivity)getActivity()).showConfirmDialog(title, message, listener, false);
    }
} // class
