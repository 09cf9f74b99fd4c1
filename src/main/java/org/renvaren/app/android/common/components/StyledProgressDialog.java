/*
 * Progress dialog that sets a given typeface on its message text when it starts.
 */
package org.renvaren.app.android.common.components;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A progress dialog whose message is shown in the given typeface.
 */
public class StyledProgressDialog extends ProgressDialog {
    private final Typeface typeface;

    public StyledProgressDialog(Activity activity, Typeface typeface) {
        super(activity);
        this.typeface = typeface;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The message TextView is found by the platform id named "message" after super.onStart; if
        // the layout has none, the typeface is left unset.
        int messageId = getContext().getResources().getIdentifier("message", "id", "android");
        TextView messageView = (TextView) findViewById(messageId);
        if (messageView != null) {
            messageView.setTypeface(typeface);
        }
    }
}
