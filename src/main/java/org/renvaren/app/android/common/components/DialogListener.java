/*
 * Callback run when a dialog closes, such as BaseActivity's confirm dialog.
 */
package org.renvaren.app.android.common.components;

public interface DialogListener {
    void onClosed();
}
