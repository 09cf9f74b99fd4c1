/*
 * Turns the about dialog into a gate that outside touches cannot cancel and that has no close
 * button. onAboutLoaded builds HTML from the listener's current access code and loads it into the
 * content view. Links carrying code= followed by word characters are checked through the listener:
 * a valid code dismisses and calls onCodeAccepted, an invalid one shows a message whose closing
 * dismisses and calls onAccessGranted. A SHARE link shares the code, and other links fall back to
 * the base handling. setListener must be called before the dialog starts, since onAboutLoaded
 * reads the code from the listener.
 */
package org.renvaren.app.android.common.fragments;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.renvaren.app.android.common.components.DialogListener;
import org.renvaren.app.android.common.components.ShareHelper;
import org.renvaren.app.lib.common.access.AccessCodeHtmlBuilder;
import org.renvaren.app.lib.common.model.UserInterface;
import org.renvaren.app.lib.common.utils.StringUtils;

/**
 * Displays the access code page and checks a code
 * given by a link within the text.
 */
public class AccessCodeDialog extends AboutDialog {
    private AccessCodeListener listener;

    /**
     * Access Code listener interface
     */
    public interface AccessCodeListener {
        /**
         * Triggered when user enters the correct access code
         * @param accessCode
         */
        void onCodeAccepted(String accessCode);

        /**
         * Triggered when the dialog is closed without an accepted code
         */
        void onAccessGranted();

        /**
         * Decides whether a code taken from a clicked link is accepted.
         */
        boolean isCodeValid(String code);

        /**
         * Supplies the code built into the HTML and sent by the SHARE link.
         */
        String getAccessCode();
    }

    private UserInterface getUserInterface() {
        return getProject().getConfig().getUserInterface();
    }

    /**
     * Shares the text "ID: " plus the listener's code, with a localized chooser title.
     */
    private void shareId() {
        String idText = listener.getAccessCode();
        ShareHelper share = new ShareHelper(getActivity(), getProject());
        share.share(getLocalizedString("Share_Via"), "ID: " + idText);
    }

    /**
     * Uses the base factory so onCreate finds its top margin argument.
     */
    public static AccessCodeDialog newInstance(int topMargin) {
        AccessCodeDialog dialog = new AccessCodeDialog();
        showWithTopMargin(dialog, topMargin);
        return dialog;
    }

    public void setListener(AccessCodeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAboutLoaded() {
        AccessCodeHtmlBuilder html = new AccessCodeHtmlBuilder(getProject());
        String resource = html.build(listener.getAccessCode());
        getContentView().setScrollbarFadingEnabled(false);
        getContentView().clear();
        getContentView().loadHtml(resource);
    }

    @Override
    protected boolean shouldCancelOnTouchOutside() {
        return false;
    }

    @Override
    protected void dismissDialog() {
        dismiss();
        listener.onAccessGranted();
    }

    @Override
    protected boolean showCloseButton() {
        return false;
    }

    @Override
    protected void onLinkClicked(String link) {
        String href = StringUtils.normalizeLink(link);

        // Handle access code in the URL
        if (href.contains("code=")) {
            // Captures the word characters after code=, e.g. "open?code=AB12&x=1" yields AB12; a
            // link with code= but no word characters after it does nothing.
            Pattern pattern = Pattern.compile("code=(\\w+)");
            Matcher matcher = pattern.matcher(href);
            if (matcher.find()) {
                String accessCode = matcher.group(1);

                if (listener.isCodeValid(accessCode)) {
                    dismiss();
                    listener.onCodeAccepted(accessCode);
                }
                else {
                    // Show an error when access code is incorrect
                    showConfirmDialog("", getUserInterface().getTranslations().getTranslation("Access_Code_Incorrect"),
                            new DialogListener() {
                                        @Override
                                        public void onClosed() {
                                            AccessCodeDialog.this.dismiss();
                                            listener.onAccessGranted();
                                        }
                    });
                }
            }
        }
        else if (href.equals("SHARE")) {
            shareId();
        }
        else {
            super.onLinkClicked(link);
        }
    }
} // class AccessCodeDialog
