package org.renvaren.app.lib.common.access;

import org.renvaren.app.lib.common.Project;
import org.renvaren.app.lib.common.model.Translations;

/**
 * Builds the access code page: the user's ID, a field to enter a code that
 * follows the link "code=<code>", and a "SHARE" link to send the ID.
 */
public class AccessCodeHtmlBuilder {
	private Project project;

	public AccessCodeHtmlBuilder(Project project) {
		this.project = project;
	}

	public String build(String accessCode) {
		Translations translations = project.getConfig().getUserInterface().getTranslations();
		StringBuilder html = new StringBuilder();
		html.append("<html><body>\n");
		html.append("<p>ID: ").append(accessCode).append("</p>\n");
		html.append("<p><input type=\"text\" id=\"code\"> ");
		html.append("<a href=\"#\" onclick=\"location.href = 'code=' + document.getElementById('code').value; return false;\">")
				.append(translations.getTranslation("Button_OK")).append("</a></p>\n");
		html.append("<p><a href=\"SHARE\">").append(translations.getTranslation("Share_Via")).append("</a></p>\n");
		html.append("</body></html>");
		return html.toString();
	}
}
