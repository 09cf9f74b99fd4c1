/*
 * Ordered list of Resource objects, looked up by path without regard to case.
 */
package org.renvaren.app.lib.common.publication;

import java.util.ArrayList;

public class ResourceList extends ArrayList<Resource> {

	public Resource addResource(String path) {
		Resource resource = new Resource();
		resource.setPath(path);
		add(resource);
		return resource;
	}

	public void clearLabels() {
		for (Resource resource : this) {
			resource.setLabel(null);
		}
	}

	/**
	 * Reuses the resource whose path matches ignoring case, so "Img/A.png" and "img/a.png" share
	 * one entry; otherwise it appends a new one.
	 */
	public Resource findOrAdd(String path) {
		Resource resource = findByPath(path);
		if (resource == null) {
			resource = addResource(path);
		}
		return resource;
	}

	public Resource findByPath(String path) {
		Resource foundResource = null;

		for (Resource resource : this) {
			// Every stored resource needs a non-null path, because getPath() is the receiver of
			// equalsIgnoreCase. The first match in list order wins.
			if (resource.getPath().equalsIgnoreCase(path)) {
				foundResource = resource;
				break;
			}
		}

		return foundResource;
	}

	public boolean containsPath(String path) {
		return (findByPath(path) != null);
	}
}
