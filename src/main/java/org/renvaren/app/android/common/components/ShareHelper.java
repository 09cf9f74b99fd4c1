/*
 * Sends plain text through a system chooser: share wraps the text in an ACTION_SEND intent and
 * lets the user pick the receiving app, with the title shown over the choices. The project is not
 * kept.
 */
package org.renvaren.app.android.common.components;

import android.app.Activity;
import android.content.Intent;

import org.renvaren.app.lib.common.Project;

/**
 * Sends a text through the apps the user chooses.
 */
public class ShareHelper {
    private final Activity activity;

    public ShareHelper(Activity activity, Project project) {
        this.activity = activity;
    }

    public void share(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
