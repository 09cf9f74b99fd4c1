/*
 * Dialog helpers shared by the app's activities. Each dialog goes through showDialog, which shows
 * it only while the activity is neither finishing nor destroyed, and a message dialog gets its
 * text from createMessageView as a padded TextView. showSettingList lets the user pick a list
 * setting's value and passes the changed setting to every SettingsFragment of the activity.
 */
package org.renvaren.app.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.List;

import org.renvaren.app.android.common.components.DialogListener;
import org.renvaren.app.android.common.fragments.SettingsFragment;
import org.renvaren.app.lib.common.model.settings.Setting;
import org.renvaren.app.lib.common.utils.Translator;

public class BaseActivity extends Activity {

    public boolean isReady() {
        return !isFinishing() && !isDestroyed();
    }

    public void showConfirmDialog(String title, String message, final DialogListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        createMessageView(builder, message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        // The listener is called on every dismissal, by the OK button (its null click listener
        // just dismisses) or, when cancelable, by back or an outside touch; if showDialog skips
        // the dialog it is never called.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onClosed();
            }
        });
        showDialog(dialog);
    }

    public TextView createMessageView(AlertDialog.Builder builder, String message) {
        TextView messageView = new TextView(this);
        // 16 dp in pixels: at density 3.0 the padding is 48 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setText(message);
        builder.setView(messageView);
        return messageView;
    }

    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        createMessageView(builder, message);
        builder.setPositiveButton(android.R.string.ok, null);
        showDialog(builder.create());
    }

    public void showDialog(AlertDialog dialog) {
        if (isReady()) {
            dialog.show();
        }
    }

    /**
     * Shows the choices of a list setting; a choice sets the setting and is
     * passed on to the settings page.
     */
    public void showSettingList(final Setting setting, final BaseActivity activity) {
        final List<String> values = setting.getEntryValues();
        // The labels are translated one by one; entries and values share indexes, as
        // Setting.addEntry adds them in pairs.
        List<String> entries = setting.getEntries();
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = Translator.INSTANCE.translate(entries.get(i));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(Translator.INSTANCE.translate(setting.getTitle()));
        // The current value's index among the values marks the checked choice; a value not among
        // them gives -1, so none is checked.
        builder.setSingleChoiceItems(labels, values.indexOf(setting.getValue()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The choice's value is found by the same index as its label: picking label 2
                // stores values.get(2).
                setting.setValue(values.get(which));
                for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                    if (fragment instanceof SettingsFragment) {
                        ((SettingsFragment) fragment).onSettingChanged(setting);
                    }
                }
            }
        });
        showDialog(builder.create());
    }
}
