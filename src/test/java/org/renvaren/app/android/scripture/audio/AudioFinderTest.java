/*
 * Tests AudioFinder against the first external files directory, where lay creates empty files at
 * relative paths. Files are looked up for a Genesis reference through an AudioSource with the
 * folder "ENGESV". The tests check that a found folder is cached and saved by AudioFolderManager,
 * and that a failed find blocks later finds until audio is marked available. They also check that
 * subfolders need the search-all setting, and that search-all prefers a folder found before over
 * others.
 */
package org.renvaren.app.android.scripture.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.renvaren.app.android.common.AppFixture;
import org.renvaren.app.android.common.AudioFolderManager;
import org.renvaren.app.lib.common.publication.AudioTrackInfo;
import org.renvaren.app.lib.scripture.model.AudioSource;
import org.renvaren.app.lib.scripture.model.Reference;
import org.renvaren.app.lib.scripture.model.Verse;

public class AudioFinderTest extends AppFixture {
    private static final String GENESIS_1 = "B01___01_Genesis.mp3";
    private final Reference genesis = new Reference("GEN", "Genesis", "Gen", new Verse(""), new Verse(GENESIS_1));
    private File storage;
    private AudioFolderManager folders;
    private AudioFinder finder;

    @Before
    public void createFinder() {
        // Files are laid in the first external files directory, the root that the finder searches
        // here.
        storage = activity.getExternalFilesDirs(null)[0];
        folders = new AudioFolderManager(activity);
        finder = new AudioFinder(activity, new AudioSource("ENGESV"), folders);
    }

    private String lay(String path) throws IOException {
        File file = new File(storage, path);
        // Parent folders are created, so nested paths such as ENGESV/Genesis/ can be laid.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file.getPath();
    }

    private String find(String fileName) {
        return finder.findAudioFile(genesis, new AudioTrackInfo(fileName, "ENGESV"), fileName);
    }

    @Test
    public void findsCachesAndSearchesVerseAudio() throws Exception {
        String path = lay("ENGESV/" + GENESIS_1);
        String folder = new File(storage, "ENGESV").getPath();
        assertEquals(path, find(GENESIS_1));
        // The folder that holds the file is cached for the track, not the file itself.
        assertEquals(folder, finder.getCachedAudioPath(new AudioTrackInfo(GENESIS_1, "ENGESV")));

        // A fresh manager that loads cached paths sees the folder, so the cache outlives the first
        // manager.
        AudioFolderManager later = new AudioFolderManager(activity);
        later.loadCachedPaths();
        assertEquals(folder, later.getCachedPaths().get(0));

        finder.addNoMediaFile(folder);
        assertTrue(new File(folder, ".nomedia").isFile());
        // The path for a downloaded file lies in "audio" under the app's internal files directory.
        assertEquals(activity.getFilesDir().getPath() + "/audio/" + GENESIS_1, finder.getAudioFilePath(GENESIS_1));

        AudioSearchTask task = new AudioSearchTask();
        task.setFinder(finder);
        task.setSource(new AudioSource("ENGESV"));
        task.setReference(genesis);
        // After the search task runs, the first manager's list is empty, while a new manager still
        // loads the saved folder.
        task.execute().get();
        assertTrue(folders.getCachedPaths().isEmpty());
        later = new AudioFolderManager(activity);
        later.loadCachedPaths();
        assertEquals(folder, later.getCachedPaths().get(0));
    }

    @Test
    public void missingAudioFolderIsSkippedUntilAvailable() throws Exception {
        // No folder exists yet, so the first find fails.
        assertNull(find(GENESIS_1));
        String path = lay("ENGESV/" + GENESIS_1);
        // Still null after the file appears: the earlier failure holds until
        // setAudioAvailable(true).
        assertNull(find(GENESIS_1));
        finder.setAudioAvailable(true);
        assertEquals(path, find(GENESIS_1));
    }

    @Test
    public void subfoldersOfTheBookComeFirst() throws Exception {
        lay("ENGESV/Exodus/" + GENESIS_1);
        String path = lay("ENGESV/Genesis/" + GENESIS_1);
        String deep = lay("ENGESV/NT/Matthew/B01___02_Genesis.mp3");
        // Without search-all, none of these files is found, since all of them lie in subfolders of
        // the source folder.
        assertNull(find(GENESIS_1));

        finder.getSettings().setBoolean("audio-search-all", true);
        // With search-all, the Genesis subfolder is chosen over the Exodus one, matching the
        // reference's book.
        assertEquals(path, find(GENESIS_1));
        // Search-all also reaches deeper folders with other names, here NT/Matthew.
        assertEquals(deep, find("B01___02_Genesis.mp3"));
    }

    @Test
    public void searchAllLooksInCachedThenAllFolders() throws Exception {
        finder.getSettings().setBoolean("audio-search-all", true);
        String path = lay("Downloads/bible/audio/" + GENESIS_1);
        // With search-all, a file outside the source folder is found.
        assertEquals(path, find(GENESIS_1));

        String cached = lay("Downloads/bible/audio/B01___02_Genesis.mp3");
        lay("A/B01___02_Genesis.mp3");
        // The second file exists both in the folder found before and in A; the cached folder wins.
        assertEquals(cached, find("B01___02_Genesis.mp3"));
    }
}
