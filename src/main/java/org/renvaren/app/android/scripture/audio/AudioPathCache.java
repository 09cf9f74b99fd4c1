/*
 * Keeps a map from book-and-version keys to audio folder paths, stored as tab-separated lines in a
 * private app file. The map is built lazily by getAudioPath or directly by loadCache. putAudioPath
 * changes only memory, and saveCache rewrites the whole file.
 */
package org.renvaren.app.android.scripture.audio;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.renvaren.app.lib.scripture.model.Reference;
import org.renvaren.app.lib.scripture.model.Version;

public class AudioPathCache
{
	private Context context;
	/**
	 * Stays null until loadCache runs, and putAudioPath and saveCache use it without a check, so a
	 * loader must run first.
	 */
	private Map<String, String> cache = null;

	public AudioPathCache(Context context)
	{
		this.context = context;
	}

	public String getAudioPath(Reference reference, Version version)
	{
		if (cache == null)
		{
			loadCache();
		}

		String key = buildKey(reference, version);

		return cache.get(key);
	}

	public void loadCache()
	{
		String filePath = getCacheFilePath();
		// A missing or unreadable file leaves an empty map, because the IOException is swallowed
		// below.
		cache = new HashMap<String, String>();

		try
		{
			InputStream fis = new FileInputStream(filePath);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));

			// The greedy groups split at the last tab, so "a<tab>b<tab>c" gives the key "a<tab>b"
			// and the value "c". Lines with no tab are skipped.
			Pattern pattern = Pattern.compile("(.*)\t(.*)");
			String line;

			while ((line = reader.readLine()) != null)   {
				Matcher matcher = pattern.matcher(line);

				if (matcher.find())
				{
					cache.put(matcher.group(1), matcher.group(2));
				}
			}

			fis.close();
		}
		catch (IOException e)
		{
			// Ignore as we don't care if this file isn't present.
		}
	}

	private String buildKey(Reference reference, Version version)
	{
		// For example, book id "GEN" gives "GEN." followed by the version's getCode(2) value.
		return reference.getBookId() + "." + version.getCode(2);
	}

	private String getCacheFilePath()
	{
		return context.getFilesDir().getPath() + "/fcbh";
	}

	public void putAudioPath(Reference reference, Version version, String audioFolderPath)
	{
		String key = buildKey(reference, version);

		cache.put(key, audioFolderPath);
	}

	public void saveCache()
	{
		try
		{
			// Writes the same file that loadCache reads and replaces its contents.
			FileOutputStream fos = context.openFileOutput("fcbh", Context.MODE_PRIVATE);

			for (Map.Entry<String, String> nextPath : cache.entrySet())
			{
				fos.write((nextPath.getKey() + "\t" + nextPath.getValue() + "\n").getBytes());
			}

			fos.close();
		}
		catch (Exception e)
		{
			// Ignore problems on write!
		}
	}
}
