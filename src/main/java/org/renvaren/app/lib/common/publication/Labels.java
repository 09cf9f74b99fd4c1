/*
 * Pair of strings that are never null: the constructor sets both to "", and each setter turns null
 * into "".
 */
package org.renvaren.app.lib.common.publication;

public class Labels {
	private String first;
	private String second;

	public Labels() {
		first = "";
		second = "";
	}
	
	public void setFirst(String value) {
		first = (value == null)? "": value;
	}

	public void setSecond(String value) {
		second = (value == null)? "": value;
	}
}
