/*
 * Fragment that inflates a base layout and inserts a content view filling it, with margins, a link
 * handler and a background color from the project's style for a CSS class. onCreateView builds the
 * view and then calls the onContentReady hook, where subclasses load their HTML; link clicks
 * arrive at the onLinkClicked hook, which is empty here. The content view is released in
 * onDestroyView, so getContentView returns null outside the view's lifetime.
 */
package org.renvaren.app.android.common.fragments;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.renvaren.app.android.common.AppSettings;
import org.renvaren.app.android.common.BaseApplication;
import org.renvaren.app.android.common.R;
import org.renvaren.app.android.common.components.ContentView;
import org.renvaren.app.android.common.components.LinkHandler;
import org.renvaren.app.android.common.util.DisplayUtils;

/**
 * A fragment that displays HTML
 */
public class HtmlFragment extends BaseDialogFragment {
    private ContentView contentView;

    /**
     * Basic handler for opening links within web view. Can be overriden.
     */
    private class HtmlLinkHandler extends LinkHandler {

        @Override
        public void handleLink(String href) {
            onLinkClicked(href);
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_base, container, false);
        final LinearLayout layout = rootView.findViewById(R.id.base_layout);
        setupContentView(layout);

        int backgroundColor = getBackgroundColor();
        rootView.setBackgroundColor(backgroundColor);

        // Called before the root view is returned, so subclasses load content while the view is
        // still being created.
        onContentReady();
        return rootView;
    }

    protected void setupContentView(LinearLayout layout) {
        contentView = createContentView();
        final LinearLayout.LayoutParams contentViewLoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final Rect padding = getPadding();
        // getPadding values are treated as dp and scaled to pixels before they become margins.
        contentViewLoParams.setMargins(getScaledValue(padding.left),
                getScaledValue(padding.top), getScaledValue(padding.right), getScaledValue(padding.bottom));
        contentView.setLayoutParams(contentViewLoParams);
        layout.addView((View) contentView, 0);
        contentView.setLinkHandler(new HtmlLinkHandler());

        contentView.prepare();
        contentView.configure();
        // Same color as the root view gets in onCreateView.
        int backgroundColor = getBackgroundColor();
        contentView.setBackgroundColor(backgroundColor);
    }

    protected void onContentReady() {
    }

    /**
     * Shares the about style class by default; SettingsFragment overrides it.
     */
    protected String getCssClass() {
        return "body.about";
    }

    protected int getBackgroundColor() {
        return DisplayUtils.parseColor(getProject().getConfig().getStyleValue(getCssClass(), "background-color"), Color.WHITE);
    }

    /**
     * A new Rect on each call, in dp, as left, top, right, bottom.
     */
    protected Rect getPadding() {
        return new Rect(6, 6, 6, 6);
    }

    protected ContentView getContentView() {
        return contentView;
    }

    protected AppSettings getAppSettings() {
        // Uses the activity cached by BaseDialogFragment, so it must be called while attached.
        return ((BaseApplication)activity.getApplicationContext()).getAppSettings();
    }

    /**
     * Called when a link in the content is clicked. Does nothing by default.
     * @param link
     */
    protected void onLinkClicked (String link) {

    }

    @Override
    public void onDestroyView() {
        // Released before the superclass tears down the view and nulled, so a later onCreateView
        // builds a new one.
        if (contentView != null) {
            contentView.release();
            contentView = null;
        }

        super.onDestroyView();
    }
} // class
