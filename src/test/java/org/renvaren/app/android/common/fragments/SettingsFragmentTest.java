/*
 * Tests SettingsFragment on a page built from four settings: a checkbox, an interface language
 * list, a text size list and a layout direction list. Link clicks are delivered to the page's
 * WebView client. A checkbox link saves the toggled value and calls a page script. A list link
 * opens a chooser whose pick saves the value and then either updates the summary by script or, for
 * language and direction, rebuilds the page. Settings are numbered in the order they are added,
 * giving the link and element ids I-n, C-n and S-n.
 */
package org.renvaren.app.android.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.renvaren.app.android.common.AppFixture;
import org.renvaren.app.android.common.BaseApplication;
import org.renvaren.app.lib.common.model.Translations;
import org.renvaren.app.lib.common.model.settings.Setting;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsFragmentTest extends AppFixture {

    public static class Page extends SettingsFragment {
    }

    private WebView page;

    @Before
    public void openPage() {
        Translations translations = project.getConfig().getUserInterface().getTranslations();
        // Only a French text is added, so the label shows as "Verse_Numbers" until French is
        // chosen.
        translations.add("fr", "Verse_Numbers", "Numéros des versets");
        Setting language = new Setting(Setting.Type.LIST, "interface-language", "Language", null);
        language.addEntry("English", "en");
        language.addEntry("Français", "fr");
        Setting size = new Setting(Setting.Type.LIST, "text-size", "Text size", null);
        size.addEntry("Normal", "normal");
        // This entry holds a quote and a backslash, which the summary script must escape.
        size.addEntry("Tom's \\ size", "large");
        Setting direction = new Setting(Setting.Type.LIST, "app-layout-direction", "Direction", null);
        direction.addEntry("Right to left", "rtl");
        // Added first, so this is setting 0; language, size and direction are 1, 2 and 3.
        project.getConfig().getSettings().add(new Setting(Setting.Type.CHECKBOX, "verse-numbers", "Verse_Numbers", "Show numbers"));
        project.getConfig().getSettings().add(language);
        project.getConfig().getSettings().add(size);
        project.getConfig().getSettings().add(direction);
        project.getConfig().setStyleValue("body.settings", "background-color", "#EEEEEE");
        // Stored before the fragment is added, so the page renders the box checked.
        app().getPreferences().edit().putBoolean("verse-numbers", true).commit();

        Page fragment = new Page();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = (WebView) fragment.getContentView();
    }

    private BaseApplication app() {
        return (BaseApplication) activity.getApplication();
    }

    private void choose(String link, int choice) {
        click(page, link);
        // Picks the item at the given index of the latest alert dialog, then idles so that its
        // handling finishes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idle();
    }

    @Test
    public void checkboxAndListSettingsChange() {
        assertTrue(html(page).contains("<a href=\"I-0\"><div class=\"title\">Verse_Numbers</div>"));
        assertTrue(html(page).contains("id=\"C-0\" checked"));
        // The text-size summary is empty because no value is stored yet.
        assertTrue(html(page).contains("<div class=\"summary\" id=\"S-2\"></div>"));
        assertEquals(Color.parseColor("#EEEEEE"), shadowOf(page).getBackgroundColor());

        click(page, "file:///android_asset/I-0");
        // The stored true is toggled: the script gets false, and the preference becomes false.
        assertEquals("changeCheckbox(0, false)", shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(app().getPreferences().getBoolean("verse-numbers", true));

        choose("file:///android_asset/I-2", 0);
        assertEquals("changeSummary(2, 'Normal')", shadowOf(page).getLastEvaluatedJavascript());
        assertEquals("normal", app().getPreferences().getString("text-size", null));

        click(page, "file:///android_asset/help");
        // A link that is not an I-n item runs no script, so the last script is unchanged.
        assertEquals("changeSummary(2, 'Normal')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void summaryIsEscapedForTheScript() {
        choose("file:///android_asset/I-2", 1);
        // Inside the single-quoted script string the quote becomes \' and the backslash becomes
        // \\.
        assertEquals("changeSummary(2, 'Tom\\'s \\\\ size')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void languageAndDirectionRebuildThePage() {
        choose("file:///android_asset/I-1", 1);
        // Choosing French rebuilds the page in that language, so the checkbox label shows its
        // French text.
        assertTrue(html(page).contains("Numéros des versets"));
        assertEquals("fr", app().getPreferences().getString("interface-language", null));

        choose("file:///android_asset/I-3", 0);
        // Choosing rtl rebuilds the page with dir set on the html element.
        assertTrue(html(page).startsWith("<html dir=\"rtl\">"));
    }
}
