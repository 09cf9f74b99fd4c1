/*
 * Named point with integer x and y whose scroll offsets start at 0; Section finds positions by
 * name.
 */
package org.renvaren.app.lib.common.publication;

public class Position {
	private int x;
	private int y;
	private int scrollX = 0;
	private int scrollY = 0;
	private String name;

	public Position() {
	}

	public Position(String name, int x, int y) {
		setName(name);
		this.x = x;
		this.y = y;
	}

	public void setX(int value) {
		x = value;
	}
	
	public void setName(String value) {
		name = value;
	}
	
	public void setY(int value) {
		y = value;
	}

	public String getName() {
		return name;
	}
}
