/*
 * Holds a rectangle's left, top, right and bottom as floats, set once by the constructor.
 */
package org.renvaren.app.lib.common.publication;

public class Rect {
	private float left;
	private float top;
	private float right;
	private float bottom;

	public Rect(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
