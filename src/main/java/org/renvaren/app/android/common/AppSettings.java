/*
 * Connects the project's settings to the stored preferences: load copies stored values into the
 * settings and then applies them all through update, while applySetting writes one changed setting
 * back before applying it. Applying has an effect only for the interface language, which sets the
 * language of the project's translations; other settings are just held and stored.
 */
package org.renvaren.app.android.common;

import android.content.SharedPreferences;

import org.renvaren.app.lib.common.Project;
import org.renvaren.app.lib.common.model.settings.Setting;

/**
 * The project's settings against the values stored in the preferences.
 */
public class AppSettings {
    private final SharedPreferences preferences;
    private final Project project;

    public AppSettings(SharedPreferences preferences, Project project) {
        this.preferences = preferences;
        this.project = project;
    }

    /**
     * Puts the stored values into the settings and applies them.
     */
    public void load() {
        for (Setting setting : project.getConfig().getSettings()) {
            String key = setting.getKey();
            // Only keys already stored overwrite a setting; unstored ones keep their current
            // value.
            if (preferences.contains(key)) {
                if (setting.getType() == Setting.Type.CHECKBOX) {
                    setting.setBooleanValue(preferences.getBoolean(key, false));
                } else {
                    setting.setValue(preferences.getString(key, ""));
                }
            }
        }
        update();
    }

    /**
     * Applies the current values of the settings.
     */
    public void update() {
        for (Setting setting : project.getConfig().getSettings()) {
            apply(setting);
        }
    }

    /**
     * Stores a changed value and applies it.
     */
    public void applySetting(Setting setting) {
        SharedPreferences.Editor editor = preferences.edit();
        if (setting.getType() == Setting.Type.CHECKBOX) {
            editor.putBoolean(setting.getKey(), setting.getBooleanValue());
        } else {
            editor.putString(setting.getKey(), setting.getValue());
        }
        // commit writes synchronously; the value is stored under the same type that load reads
        // back, boolean for a checkbox and string otherwise.
        editor.commit();
        apply(setting);
    }

    private void apply(Setting setting) {
        if (setting.getKey().equals("interface-language")) {
            project.getConfig().getUserInterface().getTranslations().setLanguage(setting.getValue());
        }
    }
}
