/*
 * Attribute node that also carries a caption, null until it is set; withCaption sets it and
 * returns this for chaining.
 */
package org.renvaren.app.lib.common.nodes;

public class Labeled extends AttributeHolder {
	private String caption;

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Labeled withCaption(String caption) {
		setCaption(caption);
		return this;
	}

	public String getCaption() {
		return caption;
	}
}
