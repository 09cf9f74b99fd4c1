/*
 * Ordered list of Section objects that can be looked up by name.
 */
package org.renvaren.app.lib.common.publication;

import java.util.ArrayList;

public class SectionList extends ArrayList<Section> {

	public Section addSection(String name) {
		Section section = new Section(name);
		add(section);
		return section;
	}

	/**
	 * Exact, case-sensitive match with no normalizing, unlike Section.findItem. It returns the
	 * first section or null, and each section's name must be non-null.
	 */
	public Section findSection(String name) {
		for (Section section: this) {
			if (section.getName().equals(name)) {
				return section;
			}
		}
		return null;
	}
}
