/*
 * Renders the project's settings as HTML and reacts to links of the form I- followed by an index
 * into the project's setting list. onContentReady runs the onBeforeSettingsLoad hook, reloads app
 * settings, clears the content view and loads freshly built HTML. A checkbox click flips the model
 * value, commits it to shared preferences, updates app settings and calls changeCheckbox in the
 * page; a list click asks the host BaseActivity to show the choices. onSettingChanged applies a
 * chosen value and either rebuilds the page or updates one summary through changeSummary.
 */
package org.renvaren.app.android.common.fragments;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.renvaren.app.android.common.AppSettings;
import org.renvaren.app.android.common.BaseActivity;
import org.renvaren.app.lib.common.model.settings.Setting;
import org.renvaren.app.lib.common.model.settings.SettingList;
import org.renvaren.app.lib.common.settingsview.SettingsHtmlBuilder;
import org.renvaren.app.lib.common.utils.StringUtils;

public abstract class SettingsFragment extends HtmlFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onContentReady() {
        onBeforeSettingsLoad();

        SettingsHtmlBuilder builder = new SettingsHtmlBuilder(getProject());
        AppSettings appSettings = getAppSettings();
        appSettings.load();

        getContentView().clear(); // clear
        String resource = builder.build();
        getContentView().loadHtml(resource);
    }

    protected  void onBeforeSettingsLoad() {
    }

    @Override
    protected String getCssClass() {
        return "body.settings";
    }


    protected SettingList getSettingsList() {
        return getProject().getConfig().getSettings();
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    @Override
    protected void onLinkClicked(String link) {
        String href = StringUtils.normalizeLink(link);

        // Any link not starting with "I-" is ignored.
        if (!href.startsWith("I-")) {
            return;
        }
        // E.g. "I-3" gives index 3, the fourth setting.
        int index = StringUtils.parseInt(href.substring(2));
        Setting setting = getSettingsList().get(index);

        switch (setting.getType()) {
            case CHECKBOX:
                // Update the model
                setting.setBooleanValue(!setting.getBooleanValue());
                // Update shared prefs
                SharedPreferences.Editor editor = getApp().getPreferences().edit();
                editor.putBoolean(setting.getKey(), setting.getBooleanValue());
                // commit writes synchronously, so the stored value is in place before
                // appSettings.update runs.
                editor.commit();

                // Update the app settings
                AppSettings appSettings = getAppSettings();
                appSettings.update();

                // Update the UI
                String onClickValue = Boolean.toString(setting.getBooleanValue());
                // E.g. index 3 switched on produces changeCheckbox(3, true).
                String notifyChange = "changeCheckbox(" + Integer.toString(index) + ", " + onClickValue + ")";
                getContentView().runJavaScript(notifyChange);
                break;
            case LIST:
                BaseActivity activity = (BaseActivity) this.activity;
                // Requires the host activity to be a BaseActivity.
                activity.showSettingList(setting, activity);
                break;
            default:
                break;
        }
    }

    public void onSettingChanged(Setting setting) {
        getAppSettings().applySetting(setting);
        String key = setting.getKey();
        // Language and layout direction affect the whole page, so it is rebuilt instead of
        // patched.
        if (key.equals("interface-language") || key.equals("app-layout-direction")) {
            // Reload the settings page when the interface language
            // or layout direction changes.
            onContentReady();
        } else {
            String summary = getLocalizedString(setting.getSummary());
            if (summary != null) {
                // Escape for use inside a single-quoted JavaScript string
                summary = summary.replace("\\", "\\\\").replace("'", "\\'");
            }
            int settingIndex = getSettingsList().indexOf(setting);
            // E.g. index 2 with summary It's on yields changeSummary(2, 'It\'s on').
            String notifyChange = "changeSummary(" + Integer.toString(settingIndex) + ", '" + summary + "')";
            getContentView().runJavaScript(notifyChange);
        }
    }
} // class
