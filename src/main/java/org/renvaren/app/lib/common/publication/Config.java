package org.renvaren.app.lib.common.publication;

public class Config {
	private String source;
	private String primaryUrl;
	private String backupUrl;
	private UpdateMode updateMode;
	private Extras extras;

	public Config() {
		primaryUrl = null;
		backupUrl = null;
		updateMode = UpdateMode.MANUAL;
		source = "";
		extras = new Extras();
	}

	public void setSource(String value) {
		source = value;
	}
	
	public void setUpdateMode(UpdateMode value) {
		updateMode = value;
	}
}
