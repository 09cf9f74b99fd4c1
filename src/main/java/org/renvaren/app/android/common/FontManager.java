/*
 * Turns a project element's style values into text styling: getTypeface builds a typeface from
 * font-family, font-weight and font-style, and applyTextStyle sets that typeface on a TextView
 * along with font-size. The single INSTANCE holds no state.
 */
package org.renvaren.app.android.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import org.renvaren.app.lib.common.Project;
import org.renvaren.app.lib.common.publication.Config;

/**
 * Typefaces and text styles of the elements of a project, read from its styles
 * (font-family, font-weight, font-style, font-size).
 */
public enum FontManager {
    INSTANCE;

    public Typeface getTypeface(Project project, String element, Context context) {
        Config config = project.getConfig();
        int style = Typeface.NORMAL;
        // Only the exact values "bold" and "italic" count, so "700" stays plain; both together
        // give BOLD | ITALIC, the bold italic style.
        if ("bold".equals(config.getStyleValue(element, "font-weight"))) {
            style |= Typeface.BOLD;
        }
        if ("italic".equals(config.getStyleValue(element, "font-style"))) {
            style |= Typeface.ITALIC;
        }
        return Typeface.create(config.getStyleValue(element, "font-family"), style);
    }

    public Typeface createTypeface(Activity activity, Project project, String element) {
        return getTypeface(project, element, activity);
    }

    public void applyTextStyle(Project project, TextView textView, String element, Typeface typeface) {
        textView.setTypeface(typeface);
        String fontSize = project.getConfig().getStyleValue(element, "font-size");
        if (fontSize != null) {
            try {
                // The number is used as sp: "16px" becomes 16 sp, while a value such as "1.2em"
                // fails to parse and leaves the size unchanged.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(fontSize.replace("px", "").trim()));
            } catch (NumberFormatException e) {
                // keep the view's own size
            }
        }
    }

    public void applyTextStyle(Project project, TextView textView, String element, Context context) {
        applyTextStyle(project, textView, element, getTypeface(project, element, context));
    }
}
