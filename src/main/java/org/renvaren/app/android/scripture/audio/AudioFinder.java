/*
 * Locates the local audio file for a verse reference by trying three steps in order: folders held
 * in the folder manager's path cache, the track's named folder under each configured storage
 * folder, and a full search through the folder manager. The first and third steps run only when
 * the "audio-search-all" setting is on. The folder of each hit is added to the cache. The
 * audioAvailable flag lets later lookups skip the storage-folder scan once a scan has found no
 * track folder at all.
 */
package org.renvaren.app.android.scripture.audio;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.renvaren.app.android.common.AudioFolderManager;
import org.renvaren.app.android.common.files.FileUtils;
import org.renvaren.app.android.common.files.StorageFolder;
import org.renvaren.app.lib.common.publication.AudioTrackInfo;
import org.renvaren.app.lib.common.utils.StringUtils;
import org.renvaren.app.lib.scripture.audio.BaseAudioFinder;
import org.renvaren.app.lib.scripture.model.AudioSource;
import org.renvaren.app.lib.scripture.model.Reference;

public class AudioFinder extends BaseAudioFinder
{
	private Context context;
	private AudioFolderManager folders;
	/**
	 * Makes sure the stored cached paths are loaded at most once per finder, and only while the
	 * in-memory list is still empty.
	 */
	private boolean cacheLoaded = false;
	/**
	 * Cleared by findInFolders when no storage folder holds the track's folder, and set back to
	 * true by setAudioAvailable or getCachedAudioPath.
	 */
	private boolean audioAvailable = true;

	public AudioFinder(Context context, AudioSource audioSource, AudioFolderManager folders)
	{
		super(audioSource, folders);
		this.context = context;
		this.folders = folders;
	}

	@Override
	public String getAudioFilePath(String fileName)
	{
		return FileUtils.getLocalFilePath(context, fileName, "audio");
	}

	@Override
	public String findAudioFile(Reference reference, AudioTrackInfo audioTrackInfo, String audioFileName)
	{
		String filePath = null;

		// A null or empty name skips every search and returns null.
		if (StringUtils.isNotEmpty(audioFileName))
		{
			Log.i("Audio", "Looking for audio file: " + audioFileName);

			if (isSearchAllEnabled())
			{
				if (!cacheLoaded && getCachedPaths().isEmpty())
				{
					folders.loadCachedPaths();
					cacheLoaded = true;
				}

				filePath = folders.findFile(audioFileName, getCachedPaths());
			}

			// Skipped once audioAvailable is false, so a missing track folder is not scanned again
			// for every verse.
			if (filePath == null && audioTrackInfo != null && audioAvailable)
			{
				filePath = findInFolders(reference, audioTrackInfo, audioFileName);
			}

			if (filePath == null && isSearchAllEnabled())
			{
				filePath = folders.searchFile(audioFileName);
			}

			Log.i("Audio", filePath != null ? ("File found: " + filePath) : ("File not found: " + audioFileName));

			if (filePath != null)
			{
				// Cache this path for next time.
				String folderPath = FileUtils.getFolder(filePath);

				// Only the containing folder is stored, which is the form the cached-path lookup
				// above receives.
				folders.addCachedPath(folderPath);
			}
		}

		return filePath;
	}

	private String findInFolders(Reference reference, AudioTrackInfo audioTrackInfo, String audioFileName)
	{
		String filePath = null;
		// Set as soon as any storage folder contains the track's folder, even if the file itself
		// is not found there.
		boolean audioCdTried = false;
		List<StorageFolder> audioFolders = folders.getFolders();

		if (audioFolders != null)
		{
			for (StorageFolder folder : audioFolders)
			{
				// Put together the path.
				String testFilePath = FileUtils.joinPath(folder.getPath(), audioTrackInfo.getFolderName());

				if (FileUtils.folderExists(testFilePath))
				{
					Log.i("Audio", "Looking in folder: " + testFilePath);
					audioCdTried = true;
					testFilePath = FileUtils.joinPath(testFilePath, audioFileName);

					// When the file is not directly inside the track folder, the subfolder search
					// runs only when search-all is on.
					if (!FileUtils.fileExists(testFilePath))
					{
						testFilePath = null;
					}

					if (testFilePath == null && isSearchAllEnabled())
					{
						testFilePath = findFileRecursive(reference, audioFileName, FileUtils.joinPath(folder.getPath(), audioTrackInfo.getFolderName()));
					}

					if (testFilePath != null)
					{
						filePath = testFilePath;
						break;
					}
				}
				else
				{
					Log.i("Audio", "Folder not found: " + testFilePath);
				}
			}
		}

		// This is the only place the flag is turned off, and it stays off until an outside call
		// resets it.
		if (!audioCdTried)
		{
			audioAvailable = false;
		}

		return filePath;
	}

	/**
	 * Searches below folderName in three passes: first the direct subfolders whose name contains
	 * the reference's book id, name or abbreviation, then any direct subfolder, then a depth-first
	 * recursion into each subfolder in listing order. For example, with subfolders "01_Genesis"
	 * and "misc" and book name "Genesis", the file is tried in "01_Genesis" first. A null
	 * reference skips the first pass, and a folder with no listed subfolders gives null.
	 */
	private String findFileRecursive(Reference reference, String audioFileName, String folderName)
	{
		String filePath = null;
		List<String> subfolders = FileUtils.getSubfolders(folderName);

		if (subfolders != null)
		{
			if (reference != null)
			{
				for (String subfolder : subfolders)
				{
					if (subfolder.contains(reference.getBookId()) || subfolder.contains(reference.getBookName()) || subfolder.contains(reference.getBookAbbrev()))
					{
						String path = FileUtils.joinPath(folderName, subfolder, audioFileName);

						if (!FileUtils.fileExists(path))
						{
							path = null;
						}

						if (path != null)
						{
							filePath = path;
							break;
						}
					}
				}
			}

			if (filePath == null)
			{
				for (String subfolder : subfolders)
				{
					String path = FileUtils.joinPath(folderName, subfolder, audioFileName);

					if (!FileUtils.fileExists(path))
					{
						path = null;
					}

					if (path != null)
					{
						filePath = path;
						break;
					}
				}
			}

			if (filePath == null)
			{
				for (String subfolder : subfolders)
				{
					filePath = findFileRecursive(reference, audioFileName, FileUtils.joinPath(folderName, subfolder));

					if (filePath != null)
					{
						break;
					}
				}
			}
		}

		return filePath;
	}

	private boolean isSearchAllEnabled()
	{
		return getSettings().getBoolean("audio-search-all");
	}

	private List<String> getCachedPaths()
	{
		return folders.getCachedPaths();
	}

	public void setAudioAvailable(boolean flag)
	{
		audioAvailable = flag;
	}

	public void clearCache()
	{
		folders.clearCachedPaths();
	}

	public String getCachedAudioPath(AudioTrackInfo audioTrackInfo)
	{
		String filePath = folders.getCachedFolderPath(audioTrackInfo.getFolderName());
		// Fetching a cached folder turns the storage-folder scan back on for later lookups.
		audioAvailable = true;
		return filePath;
	}

	public void addNoMediaFile(String folderPath)
	{
		String filePath = FileUtils.joinPath(folderPath, ".nomedia");

		if (!FileUtils.fileExists(filePath))
		{
			// Add .nomedia file so that the Android media scanner skips this folder.
			FileUtils.createFile(filePath);
		}
	}

	public void release()
	{
		folders.release();
	}
}
