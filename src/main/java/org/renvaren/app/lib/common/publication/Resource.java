/*
 * Describes one file by its path, with an optional label, id and title. Each has method is true
 * only when StringUtil.isNotEmpty accepts the value. getMediaType works the type out from the
 * path's extension on every call, so changing the path changes the type.
 */
package org.renvaren.app.lib.common.publication;

import org.renvaren.app.lib.common.util.StringUtil;

public class Resource {
	private String path;
	private String label;
	private String id;
	private String title;

	public String getPath() {
		return path;
	}

	public void setPath(String value) {
		path = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		label = value;
	}

	public void setId(String value) {
		id = value;
	}

	public boolean hasLabel() {
		return StringUtil.isNotEmpty(label);
	}

	public MediaType getMediaType() {
		return MediaType.fromExtension(path);
	}

	public void setTitle(String value) {
		title = value;
	}

	public String getId() {
		return id;
	}

	public boolean hasId() {
		return StringUtil.isNotEmpty(id);
	}

	public String getTitle() {
		return title;
	}

	public boolean hasTitle() {
		return StringUtil.isNotEmpty(title);
	}
}
