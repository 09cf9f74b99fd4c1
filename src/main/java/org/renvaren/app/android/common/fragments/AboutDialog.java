/*
 * Shows a titleless dialog that hosts a content view, styled from the project's configuration and
 * sized in onStart to the full window width and the window height minus a top margin passed in the
 * arguments bundle. onCreate reads that margin, onCreateView builds and styles the content view
 * and the close button, and onStart applies the window layout before calling the onAboutLoaded
 * hook. Link clicks flow from the content view through AboutLinkHandler into onLinkClicked, which
 * starts dial or view intents. Subclasses change behavior by overriding the protected hooks for
 * size, gravity, CSS class, outside-touch cancelling, close button and dismissal.
 */
package org.renvaren.app.android.common.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.renvaren.app.android.common.FontManager;
import org.renvaren.app.android.common.R;
import org.renvaren.app.android.common.components.ContentView;
import org.renvaren.app.android.common.components.LinkHandler;
import org.renvaren.app.android.common.util.DisplayUtils;
import org.renvaren.app.lib.common.Project;

/**
 * Displays a modal about dialog that displays a user defined 
 * about text. Can also handle links within the text.
 */
public class AboutDialog extends BaseFragment {
    /**
     * Created in onCreateView, so getContentView returns null before the view exists.
     */
    private ContentView contentView;
    /**
     * Pixels left uncovered above the dialog; read from the arguments bundle in onCreate.
     */
    private int topMargin;

    /**
     * Basic handler for opening links within web view. Can be overriden.
     */
    protected class AboutLinkHandler extends LinkHandler {

        /**
         * Delegates to the outer dialog so a subclass that overrides onLinkClicked receives the
         * clicks.
         */
        @Override
        public void handleLink(String url) {
            onLinkClicked(url);
        }

    }

    /**
     * Only stores the margin in a new arguments bundle, replacing any earlier one; the caller
     * still has to show the dialog. onCreate reads the same "topMargin" key, so this must run
     * before the fragment is created.
     */
    protected static void showWithTopMargin(Fragment dialog, int topMargin) {
        Bundle args = new Bundle();
        args.putInt("topMargin", topMargin);
        dialog.setArguments(args);
    }

    /**
     * Called from onStart, when the dialog and its window exist. The sizes come from overridable
     * hooks, e.g. a 1920 px tall window with topMargin 200 gives a 1720 px dialog anchored at the
     * bottom.
     */
    private void applyWindowLayout() {
        final int width = getDialogWidth();
        final int height = getDialogHeight();

        // Size and position the dialog window
        final int gravity = getDialogGravity();
        final Window window = getDialog().getWindow();

        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = height;

        window.setAttributes(params);

        // The dim flag is cleared only when dimming is turned off; onCreate turns it on for this
        // class.
        if (!isDimBehind()) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set up the view for this fragment
        View rootView = inflater.inflate(R.layout.dialog_about, container, false);

        final LinearLayout layout = rootView.findViewById(R.id.insideView);
        contentView = createContentView();
        // Zero height with weight 1 lets the content view take the vertical space left over by the
        // other children of insideView.
        LinearLayout.LayoutParams contentViewLoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        contentViewLoParams.setMargins(getScaledValue(6), getScaledValue(6), getScaledValue(6), getScaledValue(6));
        contentView.setLayoutParams(contentViewLoParams);
        // Inserted as the first child, ahead of the views already in insideView.
        layout.addView((View) contentView, 0);
        contentView.setLinkHandler(new AboutLinkHandler());

        contentView.prepare();
        contentView.configure();

        // Style views with the current project
        final Project project = getProject();

        final String cssClass = getCssClass();
        // Falls back to white when the CSS class has no usable background color; the same color
        // goes to the root and the content view so they match.
        final int backgroundColor = DisplayUtils.parseColor(project.getConfig().getStyleValue(cssClass, "background-color"), Color.WHITE);
        rootView.setBackgroundColor(backgroundColor);
        contentView.setBackgroundColor(backgroundColor);

        // The body text color, black by default, is reused for the close button text.
        int guiColor = DisplayUtils.parseColor(project.getConfig().getStyleValue("body", "color"), Color.BLACK);
        getDialog().setCanceledOnTouchOutside(shouldCancelOnTouchOutside());
        TextView okButton = rootView.findViewById(R.id.btnOK);
        if (showCloseButton()) {
            okButton.setTextColor(guiColor);
            final FontManager fontManager = getFontManager();
            final Typeface typeFace = fontManager.getTypeface(getProject(), "ui.button.about-close", getApp());
            fontManager.applyTextStyle(getProject(), okButton, "ui.button.about-close", typeFace);

            okButton.setText(getLocalizedString("Button_Close"));
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        }
        else {
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            okButton.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no bundle was set, so instances must be set up through
        // showWithTopMargin before creation.
        topMargin = getArguments().getInt("topMargin");
        // No title bar and dimming on by default; a subclass can call setDimBehind(false) after
        // this.
        setStyle(STYLE_NO_TITLE, 0);
        setDimBehind(true);
    }

    /**
     * Hook run at the end of onStart, after the window is sized; empty here, while
     * AccessCodeDialog loads its HTML in it.
     */
    protected void onAboutLoaded() {

    }

    protected boolean shouldCancelOnTouchOutside() {
        return true;
    }

    protected boolean showCloseButton() {
        return true;
    }

    protected int getDialogWidth() {
        return DisplayUtils.getWindowWidth(getActivity());
    }

    protected int getDialogHeight() {
        // Leaves topMargin pixels uncovered at the top, since getDialogGravity anchors the dialog
        // to the bottom.
        return DisplayUtils.getWindowHeight(getActivity()) - topMargin;
    }

    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    protected String getCssClass() {
        return "body.about";
    }

    protected ContentView getContentView() {
        return contentView;
    }

    @SuppressLint("DefaultLocale")
    protected void onLinkClicked(String href) {

        String url;

        // add http to url if the user didn't already
        if (href.startsWith("http://") || href.startsWith("https://")
                || href.startsWith("mailto:") || href.startsWith("tel:"))
        {
            url = href;
        }
        else
        {
            url = "http://" + href;
        }

        if (url.toLowerCase().startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(href));
            getActivity().startActivity(intent);
        }
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getActivity().startActivity(intent);
        }
    }

    /**
     * Overridden by AccessCodeDialog to notify its listener after dismissing.
     */
    protected void dismissDialog() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout();
        onAboutLoaded();
    }
} // class
