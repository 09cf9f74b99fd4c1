/*
 * Holds an outer and an inner rectangle, a kind, and start and end ints. Setting either rectangle,
 * as a string or as a Rect, switches the kind to CUSTOM, even when the string does not parse and
 * the rectangle becomes null. The no-argument constructor leaves the kind NONE and both rectangles
 * null.
 */
package org.renvaren.app.lib.common.publication;

import java.util.List;

import org.renvaren.app.lib.common.util.StringUtil;

public class Frame {
	private FrameType kind = FrameType.NONE;
	private Rect outerRect = null;
	private Rect innerRect = null;
	private int start;
	private int end;

	public Frame() {
	}

	public Frame(String strRect, String strSafeRect) {
		setOuterRect(strRect);
		setInnerRect(strSafeRect);
		setKind(FrameType.CUSTOM);
	}

	/**
	 * Only a string that yields exactly four floats makes a Rect, with the floats passed in parsed
	 * order. Three, five or no numbers give null.
	 */
	private Rect parseRect(String strRect) {
		Rect result = null;
		List<Float> values = StringUtil.parseFloats(strRect);
		if (values.size() == 4) {
			result = new Rect(values.get(0), values.get(1), values.get(2), values.get(3));
		}
		return result;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int value) {
		start = value;
	}

	public void setOuterRect(String strRect) {
		setOuterRect(parseRect(strRect));
	}

	public void setKind(FrameType value) {
		kind = value;
	}

	public void setOuterRect(Rect value) {
		outerRect = value;
		setKind(FrameType.CUSTOM);
	}

	public int getEnd() {
		return end;
	}


	public void setInnerRect(String strRect) {
		setInnerRect(parseRect(strRect));
	}

	public void setEnd(int value) {
		end = value;
	}

	public void setInnerRect(Rect value) {
		innerRect = value;
		setKind(FrameType.CUSTOM);
	}

	public Rect getOuterRect() {
		return outerRect;
	}

	/**
	 * False both before any rectangle is set and after a string that did not parse into four
	 * floats.
	 */
	public boolean hasOuterRect() {
		return (outerRect != null);
	}

	public Rect getInnerRect() {
		return innerRect;
	}

	public boolean hasInnerRect() {
		return (innerRect != null);
	}

	public FrameType getKind() {
		return kind;
	}
}
