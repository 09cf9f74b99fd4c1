package org.renvaren.app.lib.common.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The interface texts of a project by language. A label with no text
 * in the current language is answered by itself.
 */
public class Translations {
	private Map<String, Map<String, String>> texts = new HashMap<String, Map<String, String>>();
	private String language = "";

	public void setLanguage(String value) {
		language = (value == null)? "": value;
	}

	public void add(String language, String label, String text) {
		Map<String, String> languageTexts = texts.get(language);
		if (languageTexts == null) {
			languageTexts = new HashMap<String, String>();
			texts.put(language, languageTexts);
		}
		languageTexts.put(label, text);
	}

	public String getTranslation(String label) {
		Map<String, String> languageTexts = texts.get(language);
		String text = (languageTexts != null)? languageTexts.get(label): null;
		return (text != null)? text: label;
	}
}
