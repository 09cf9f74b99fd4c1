/*
 * Runs an audio lookup on a background thread for each verse of a reference in turn and stops at
 * the first verse whose file the finder resolves. setFinder, setSource and setReference must be
 * called before the task runs, because searchAudio uses all three without checks.
 */
package org.renvaren.app.android.scripture.audio;

import android.os.AsyncTask;

import org.renvaren.app.lib.common.publication.AudioTrackInfo;
import org.renvaren.app.lib.common.utils.StringUtils;
import org.renvaren.app.lib.scripture.model.AudioSource;
import org.renvaren.app.lib.scripture.model.Reference;
import org.renvaren.app.lib.scripture.model.Verse;

public class AudioSearchTask extends AsyncTask<Void, String, Void>
{
	private AudioFinder finder;
	private AudioSource source;

	private Reference reference = null;

	@Override
	protected Void doInBackground(Void... params)
	{
		return searchAudio(params);
	}

	protected Void searchAudio (Void... params)
	{
		for (Verse verse: reference.getVerses())
		{
			String audioFileName = verse.getAudio().getFileName();

			// Verses with no audio file name are skipped without a lookup.
			if (!StringUtils.isNotEmpty(audioFileName))
			{
				continue;
			}

			AudioTrackInfo audioTrackInfo = source.getTrackInfo(verse.getAudio());

			if (StringUtils.isNotBlank(finder.findAudioFile(reference, audioTrackInfo, audioFileName)))
			{
				// After the first hit, the finder's cached path list is cleared and the remaining
				// verses are not searched.
				finder.clearCache();
				break;
			}
		}

		return null;
	}

	public void setFinder(AudioFinder finder)
	{
		this.finder = finder;
	}

	public void setSource(AudioSource source)
	{
		this.source = source;
	}

	public void setReference(Reference reference)
	{
		this.reference = reference;
	}
}
