/*
 * Named, labeled entry with a size, enabled and hidden flags, and a counter. A new record is
 * enabled, not hidden, and has count 0; incrementCount adds 1 per call and is the only way count
 * changes.
 */
package org.renvaren.app.lib.common.publication;

public class Record {
	private String name;
	private String label;
	private int size;
	private boolean enabled;
	private boolean hidden;
	private int count;

	public Record() {
		enabled = true;
		hidden = false;
		count = 0;
	}

	public String getName() {
		return name;
	}

	public void setSize(int value) {
		size = value;
	}

	public void setName(String value) {
		name = value;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		label = value;
	}

	public void setHidden(boolean value) {
		hidden = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isHidden() {
		return hidden;
	}

	public int getSize() {
		return size;
	}
	
	public int getCount() {
		return count;
	}

	public void incrementCount() {
		count++;
	}
}
