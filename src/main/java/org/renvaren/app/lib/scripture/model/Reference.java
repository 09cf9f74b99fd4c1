/*
 * Holds a book's id, name and abbreviation plus the verses the reference covers, passed as
 * varargs.
 */
package org.renvaren.app.lib.scripture.model;

import java.util.Arrays;
import java.util.List;

public class Reference {
	private String bookId;
	private String bookName;
	private String bookAbbrev;
	private List<Verse> verses;

	public Reference(String bookId, String bookName, String bookAbbrev, Verse... verses) {
		this.bookId = bookId;
		this.bookName = bookName;
		this.bookAbbrev = bookAbbrev;
		// Arrays.asList wraps the varargs array as a fixed-size list, so add or remove calls on
		// the list from getVerses() throw.
		this.verses = Arrays.asList(verses);
	}

	public String getBookId() {
		return bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public String getBookAbbrev() {
		return bookAbbrev;
	}

	public List<Verse> getVerses() {
		return verses;
	}
}
