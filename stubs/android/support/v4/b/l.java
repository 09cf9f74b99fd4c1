/*
 * Stand-in for the Android support library's DialogFragment, under the obfuscated names that
 * the code calls, mapped onto the framework's own DialogFragment.
 */
package android.support.v4.b;

import android.app.Dialog;

public class l extends m {

    /** setStyle */
    public void a(int style, int theme) {
        setStyle(style, theme);
    }

    /** dismiss */
    public void a() {
        dismiss();
    }

    /** getDialog */
    public Dialog b() {
        return getDialog();
    }
}
