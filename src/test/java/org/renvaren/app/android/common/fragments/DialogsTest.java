/*
 * Tests AboutDialog and AccessCodeDialog against the fixture's project. About fills its content
 * view with fixed HTML when loaded and is shown with a top margin. Its tests check the page, the
 * background taken from the "body.about" style, the close button's text and colour, the window
 * size and gravity, and how clicked links become view or dial intents. The access code tests check
 * the ID page and hidden OK button, the SHARE chooser, and that a valid code closes the dialog
 * while a wrong one shows an error whose button grants access.
 */
package org.renvaren.app.android.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.renvaren.app.android.common.AppFixture;
import org.renvaren.app.android.common.R;
import org.renvaren.app.android.common.util.DisplayUtils;
import org.robolectric.shadows.ShadowAlertDialog;

public class DialogsTest extends AppFixture {

    public static class About extends AboutDialog {
        /**
         * Goes through showWithTopMargin, so the window height leaves the given margin free at the
         * top.
         */
        static About create(int topMargin) {
            About dialog = new About();
            showWithTopMargin(dialog, topMargin);
            return dialog;
        }

        @Override
        protected void onAboutLoaded() {
            getContentView().loadHtml("<p>About this app</p>");
        }
    }

    /**
     * Records listener calls in order, so each test can check which callbacks ran.
     */
    private final StringBuilder heard = new StringBuilder();

    private AccessCodeDialog showAccessCodeDialog() {
        // Both texts are added under the empty language, the Translations default.
        project.getConfig().getUserInterface().getTranslations().add("", "Access_Code_Incorrect", "Wrong code");
        project.getConfig().getUserInterface().getTranslations().add("", "Share_Via", "Share with");
        AccessCodeDialog dialog = AccessCodeDialog.newInstance(40);
        dialog.setListener(new AccessCodeDialog.AccessCodeListener() {
            public void onCodeAccepted(String accessCode) { heard.append("accepted ").append(accessCode); }
            public void onAccessGranted() { heard.append("granted"); }
            // Only "42" is valid, so the "code=7" link in the wrong-code test fails.
            public boolean isCodeValid(String code) { return code.equals("42"); }
            public String getAccessCode() { return "ABC123"; }
        });
        show(dialog);
        return dialog;
    }

    @Test
    public void aboutDialogShowsTextStylesWindowAndLinks() {
        About dialog = About.create(50);
        show(dialog);
        WebView content = (WebView) dialog.getContentView();
        assertTrue(html(content).contains("About this app"));
        ViewGroup inside = (ViewGroup) dialog.getDialog().findViewById(R.id.insideView);
        // The content view is the first child of the inside view.
        assertEquals(0, inside.indexOfChild(content));
        assertEquals(Color.parseColor("#FFFFEE"), ((ColorDrawable) inside.getBackground()).getColor());
        // Both the container and the WebView take the "body.about" background colour, #FFFFEE.
        assertEquals(Color.parseColor("#FFFFEE"), shadowOf(content).getBackgroundColor());

        TextView close = (TextView) dialog.getDialog().findViewById(R.id.btnOK);
        assertEquals("Close", close.getText().toString());
        // The button takes the fixture's "body" colour, #336699.
        assertEquals(Color.parseColor("#336699"), close.getCurrentTextColor());

        WindowManager.LayoutParams params = dialog.getDialog().getWindow().getAttributes();
        assertEquals(DisplayUtils.getWindowWidth(activity), params.width);
        // Height is the window height less the 50-pixel top margin, so for example 800 becomes
        // 750; width is the full window width.
        assertEquals(DisplayUtils.getWindowHeight(activity) - 50, params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);

        // An https link opens through ACTION_VIEW with the same URI, and a tel: link opens through
        // ACTION_DIAL.
        click(content, "https://example.org/help");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/help", view.getDataString());
        click(content, "tel:5551234");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        close.performClick();
        idle();
        // After the close click and a looper idle, the fragment holds no dialog.
        assertNull(dialog.getDialog());
    }

    @Test
    public void aboutWithoutBodyColourOrLinkSchemeUsesDefaults() {
        // With a body colour of "none", the button stays at the default black.
        project.getConfig().setStyleValue("body", "color", "none");
        About dialog = About.create(0);
        show(dialog);
        assertEquals(Color.BLACK, ((TextView) dialog.getDialog().findViewById(R.id.btnOK)).getCurrentTextColor());
        click((WebView) dialog.getContentView(), "example.org");
        assertEquals("http://example.org", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void accessCodeDialogAcceptsCodeAndSharesId() {
        AccessCodeDialog dialog = showAccessCodeDialog();
        WebView content = (WebView) dialog.getContentView();
        assertTrue(html(content).contains("ID: ABC123"));
        assertTrue(html(content).contains("href=\"SHARE\""));
        // The OK button is hidden, and the page carries its own OK link instead.
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.btnOK).getVisibility());

        // The SHARE link opens a chooser titled with the "Share_Via" text, around a send intent
        // whose text is the ID line.
        click(content, "file:///android_asset/SHARE");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("ID: ABC123", send.getStringExtra(Intent.EXTRA_TEXT));

        // A valid code reaches onCodeAccepted with the code and dismisses the dialog.
        click(content, "file:///android_asset/code=42");
        assertEquals("accepted 42", heard.toString());
        assertNull(dialog.getDialog());
    }

    @Test
    public void wrongCodeShowsErrorThenGrantsAccess() {
        AccessCodeDialog dialog = showAccessCodeDialog();
        click((WebView) dialog.getContentView(), "file:///android_asset/code=7");
        AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The error shows the "Access_Code_Incorrect" text, and no callback has run yet.
        assertEquals("Wrong code", ((TextView) shadowOf(error).getView()).getText().toString());
        assertFalse(heard.length() > 0);

        // Confirming the error calls onAccessGranted, not onCodeAccepted, and closes the dialog.
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("granted", heard.toString());
        assertNull(dialog.getDialog());
    }
}
