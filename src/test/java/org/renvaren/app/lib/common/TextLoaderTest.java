/*
 * Checks the static readers of TextLoader: gzip text from a byte-masked stream, and whole files
 * read as text or as lines. It also checks the entry helpers, through an anonymous subclass whose
 * paths resolve under a temporary folder. The subclass appends each checkExtension flag it
 * receives to checked, so the test can see which flags the helpers pass.
 */
package org.renvaren.app.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextLoaderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final StringBuilder checked = new StringBuilder();

	/**
	 * Relative names resolve under the temporary folder's root. listEntries is not needed here and
	 * returns null.
	 */
	private final TextLoader loader = new TextLoader() {
		public String resolvePath(String relativePath) {
			return new File(folder.getRoot(), relativePath).getPath();
		}

		public StringBuilder readEntry(String relativePath, boolean checkExtension) {
			checked.append(checkExtension);
			return readText(resolvePath(relativePath));
		}

		public List<String> listEntries(String relativePath, boolean imagesOnly) {
			return null;
		}
	};

	/** Gives its data a few bytes at a time, as a slow stream does. */
	private static InputStream trickle(byte[] data) {
		// Each read is capped at 7 bytes, so the reader has to keep reading through short reads
		// instead of expecting one call to fill its buffer.
		return new FilterInputStream(new ByteArrayInputStream(data)) {
			public int read(byte[] buffer, int offset, int length) throws IOException {
				return super.read(buffer, offset, Math.min(length, 7));
			}
		};
	}

	@Test
	public void readsEncodedGzippedText() throws IOException {
		// The non-ASCII characters test UTF-8 decoding, and 100 repeats make the payload span many
		// of the small reads.
		String text = "In the beginning — Ἐν ἀρχῇ\n".repeat(100);
		ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		byte[] encoded = gzipped.toByteArray();
		// Every gzip byte is XORed with the same mask, so readGzipText has to reverse this
		// per-byte mask to get the text back.
		for (int i = 0; i < encoded.length; i++) {
			encoded[i] ^= 0x5A;
		}
		assertEquals(text, TextLoader.readGzipText(new ByteArrayInputStream(encoded)));
		assertEquals(text, TextLoader.readGzipText(trickle(encoded)));
		// Input that is not masked gzip gives null rather than throwing an exception.
		assertNull(TextLoader.readGzipText(new ByteArrayInputStream("plain text".getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	public void readsFilesAndEntries() throws IOException {
		Files.write(folder.newFile("john.txt").toPath(), "Ἐν ἀρχῇ\nwas the Word\n".getBytes(StandardCharsets.UTF_8));
		String path = new File(folder.getRoot(), "john.txt").getPath();
		assertEquals(Arrays.asList("Ἐν ἀρχῇ", "was the Word"), TextLoader.readLines(path));
		assertEquals("Ἐν ἀρχῇ\nwas the Word\n", TextLoader.readText(path).toString());
		// A missing file gives an empty list and empty text, not null.
		assertTrue(TextLoader.readLines(path + ".missing").isEmpty());
		assertEquals("", TextLoader.readText(path + ".missing").toString());

		assertEquals(Arrays.asList("Ἐν ἀρχῇ", "was the Word"), loader.readEntryLines("john.txt"));
		assertEquals("Ἐν ἀρχῇ\nwas the Word\n", loader.readEntryText("john.txt"));
		loader.readEntryText("john");
		// After these three calls the record holds only two flags, false and then true, so not
		// every helper call reaches readEntry.
		assertEquals("falsetrue", checked.toString());
		// An empty name gives null.
		assertNull(loader.readEntryText(""));
	}
}
