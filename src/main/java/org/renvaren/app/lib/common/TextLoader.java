/*
 * Loads text either from a gzipped stream or from files reached through paths that a subclass
 * resolves. readGzipText collects the whole stream, passing each chunk through ByteDecoder before
 * buffering it, then gunzips the collected bytes and reads them as UTF-8. Subclasses supply
 * resolvePath, readEntry and listEntries. readEntryLines resolves a relative path, then reads that
 * file line by line with readLines, and readEntryText hands the path to readEntry. The static
 * readers print I/O errors instead of throwing them, and return a null, partial or empty result.
 */
package org.renvaren.app.lib.common;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.renvaren.app.lib.common.codec.ByteDecoder;
import org.renvaren.app.lib.common.util.StringUtil;

public abstract class TextLoader {
    /**
     * Reads the content of the given gzipped stream.
     *
     * @param inputStream The input stream incl. gzipped data to read.
     * @return Unzipped text content.
     */
    public static String readGzipText(final InputStream inputStream) {
        // read the compressed data into a buffer and decompress it
        String textData = null;
        // Any IOException during reading, unzipping or charset conversion lands here with a
        // printed stack trace. The method then returns null, because textData is only assigned
        // after the whole stream has been unzipped.
        try {
            ByteArrayOutputStream compressedData = new ByteArrayOutputStream();
            // One 1024-byte buffer serves both loops. Only the first len bytes of each read are
            // valid, so both the decode call and the writes are bounded by len.
            byte[] buf = new byte[1024];
            while (true) {
                int len = inputStream.read(buf);
                if (len == -1) {
                    break;
                }
                // each chunk is decoded in place before it is stored
                ByteDecoder.decode(buf, len);
                // The gzip stage below is built only from these stored bytes, so each chunk has to
                // be decoded before it is written here, not after.
                compressedData.write(buf, 0, len);
            }
            // The caller's stream has been read to its end and is closed here, so it cannot be
            // reused after this call.
            inputStream.close();

            byte[] bytes = compressedData.toByteArray();
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            // Gzip parsing starts only once the entire input is held in memory, so peak memory is
            // about the stored size plus the unzipped size.
            GZIPInputStream gzipInputStream = new GZIPInputStream(bis);

            ByteArrayOutputStream unzippedData = new ByteArrayOutputStream();
            while (true) {
                int len = gzipInputStream.read(buf);
                if (len == -1) {
                    break;
                }
                unzippedData.write(buf, 0, len);
            }

            bytes = unzippedData.toByteArray();
            // The bytes are read as UTF-8 whatever the platform default charset is.
            textData = new String(bytes, "UTF-8");

            gzipInputStream.close();
            unzippedData.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when any I/O step failed; otherwise the full unzipped text, which may be empty.
        return textData;
    }

    /**
     * Returns true, if the given <code>relativePath</code>
     * does not contain a ".", that would suggest a file extension.
     */
    public static boolean isWithoutExtension(final String relativePath) {
        // A dot anywhere counts, not just in the last segment: "images/cover" gives true, while
        // "v1.2/cover" and "cover.png" both give false. A null path throws NullPointerException.
        return !relativePath.contains(".");
    }

    /**
     * Returns null only when resolvePath yields null. Otherwise it returns the list from
     * readLines, which is empty rather than null when the file cannot be read.
     */
    public List<String> readEntryLines(final String relativePath) {
        String resolvedPath = resolvePath(relativePath);
        return (resolvedPath != null) ?
                readLines(resolvedPath) : null;
    }

    /**
     * Subclass hook that maps a relative path to one readLines can open. Returning null makes
     * readEntryLines return null.
     */
    public abstract String resolvePath(final String relativePath);

    protected String readEntryText(final String relativePath) {
        String resultData = null;

        // A path that StringUtil.isNotEmpty rejects skips readEntry and yields null.
        if (StringUtil.isNotEmpty(relativePath)) {
            // checkExtension is true only for dot-free paths: "chapter1" passes true and
            // "chapter1.html" passes false. A null builder from readEntry also ends as a null
            // result.
            StringBuilder textData = readEntry(relativePath, isWithoutExtension(relativePath));
            if (textData != null) {
                resultData = textData.toString();
            }
        }

        return resultData;
    }

    public abstract StringBuilder readEntry(final String relativePath,
                                            final boolean checkExtension);

    /**
     * Reads the file as UTF-8, one list element per line, with the line terminators removed. The
     * result is never null: on a missing file or a read error the trace is printed, and the lines
     * read so far, possibly none, are returned.
     */
    public static List<String> readLines(String absolutePath) {
        List<String> lines = new ArrayList<>();

        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(absolutePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF8"));

            String str;
            while ((str = reader.readLine()) != null) {
                lines.add(str);
            }

            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return lines;
    }

    /**
     * Rebuilds the text with "\n" after every line, the last one included: "a\r\nb" comes back as
     * "a\nb\n", and an empty file gives an empty builder. On error the text read so far is
     * returned, never null.
     */
    public static StringBuilder readText(String absolutePath) {
        StringBuilder text = new StringBuilder();

        try {
            FileInputStream fileInputStream = new FileInputStream(absolutePath);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF8"));

            String str;
            while ((str = bufferedReader.readLine()) != null) {
                // Appending the separator after each line, not between lines, is what adds the
                // trailing newline.
                text.append(str);
                text.append("\n");
            }
            fileInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;
    }

    public abstract List<String> listEntries(final String relativePath,
                                             final boolean imagesOnly);
}
