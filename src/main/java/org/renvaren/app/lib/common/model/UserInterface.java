/*
 * Holds one Translations, so every caller changes the same language and texts.
 */
package org.renvaren.app.lib.common.model;

public class UserInterface {
	private Translations translations = new Translations();

	public Translations getTranslations() {
		return translations;
	}
}
