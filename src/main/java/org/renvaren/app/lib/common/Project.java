/*
 * Holds the project's Config, created with the project and never replaced.
 */
package org.renvaren.app.lib.common;

import org.renvaren.app.lib.common.publication.Config;

public class Project {
	private Config config = new Config();

	public Config getConfig() {
		return config;
	}
}
