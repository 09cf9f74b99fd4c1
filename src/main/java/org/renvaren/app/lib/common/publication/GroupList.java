/*
 * List of Group objects; addGroup appends a new empty group and returns it for filling.
 */
package org.renvaren.app.lib.common.publication;

import java.util.ArrayList;

public class GroupList extends ArrayList<Group> {

	public Group addGroup() {
		Group group = new Group();
		add(group);
		return group;
	}
}
