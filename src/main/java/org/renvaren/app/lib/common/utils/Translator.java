/*
 * Single shared translator: setProject stores the project whose configured translations
 * translate() uses for each label.
 */
package org.renvaren.app.lib.common.utils;

import org.renvaren.app.lib.common.Project;

/**
 * Translates interface labels with the current project's translations.
 */
public enum Translator {
	INSTANCE;

	private Project project;

	public void setProject(Project value) {
		project = value;
	}

	public String translate(String label) {
		// Before any project is set, each label comes back unchanged.
		if (project == null) {
			return label;
		}
		return project.getConfig().getUserInterface().getTranslations().getTranslation(label);
	}
}
