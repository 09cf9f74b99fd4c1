/*
 * Renders the project's settings as one HTML page in list order, each setting a link "I-<index>"
 * showing its translated title and summary. The page's scripts changeSummary and changeCheckbox
 * update an entry in place by the same index, through the element ids S-<index> and C-<index>, so
 * the index must match the position in the settings list.
 */
package org.renvaren.app.lib.common.settingsview;

import org.renvaren.app.lib.common.Project;
import org.renvaren.app.lib.common.model.Translations;
import org.renvaren.app.lib.common.model.settings.Setting;
import org.renvaren.app.lib.common.model.settings.SettingList;

/**
 * Builds the settings page: a link "I-<index>" for each setting of the project,
 * showing its title, its summary and, for a checkbox, its state. The page's
 * changeCheckbox(index, value) and changeSummary(index, summary) update it.
 */
public class SettingsHtmlBuilder {
	private Project project;

	public SettingsHtmlBuilder(Project project) {
		this.project = project;
	}

	public String build() {
		SettingList settings = project.getConfig().getSettings();
		Translations translations = project.getConfig().getUserInterface().getTranslations();
		Setting direction = settings.findByKey("app-layout-direction");
		// The page's text direction comes from the "app-layout-direction" setting: "rtl" gives
		// dir="rtl", and a missing or empty setting gives "ltr".
		String dir = (direction != null && direction.getValue().length() > 0)? direction.getValue(): "ltr";

		StringBuilder html = new StringBuilder();
		html.append("<html dir=\"").append(dir).append("\"><head><script>\n");
		html.append("function changeCheckbox(index, value) { document.getElementById('C-' + index).checked = value; }\n");
		html.append("function changeSummary(index, summary) { document.getElementById('S-' + index).innerHTML = summary; }\n");
		html.append("</script></head><body>\n");
		for (int i = 0; i < settings.size(); i++) {
			Setting setting = settings.get(i);
			html.append("<a href=\"I-").append(i).append("\"><div class=\"title\">")
					.append(translations.getTranslation(setting.getTitle())).append("</div>");
			// A null summary gives an empty div; for a list setting the summary is the chosen
			// entry's label.
			html.append("<div class=\"summary\" id=\"S-").append(i).append("\">")
					.append(setting.getSummary() != null? translations.getTranslation(setting.getSummary()): "").append("</div>");
			// The checkbox is disabled, so a tap goes to the enclosing link and the page only
			// shows the state.
			if (setting.getType() == Setting.Type.CHECKBOX) {
				html.append("<input type=\"checkbox\" id=\"C-").append(i).append("\"")
						.append(setting.getBooleanValue()? " checked": "").append(" disabled>");
			}
			html.append("</a>\n");
		}
		html.append("</body></html>");
		return html.toString();
	}
}
