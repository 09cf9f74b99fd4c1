/*
 * Stand-in for the design library's Snackbar, with only the members that the code calls:
 * a short message shown on screen, here through the framework's Toast.
 */
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public class Snackbar {
    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    /**
     * Only the view's context is used.
     */
    public static Snackbar make(View view, String text, int duration) {
        return new Snackbar(Toast.makeText(view.getContext(), text, duration));
    }

    public void show() {
        toast.show();
    }
}
