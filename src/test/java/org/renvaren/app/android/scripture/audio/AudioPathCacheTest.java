/*
 * Checks that audio paths stored for a book reference and version pair survive into a second cache
 * built on the same activity after saving, with each pair keeping its own path.
 */
package org.renvaren.app.android.scripture.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.renvaren.app.android.common.AppFixture;
import org.renvaren.app.lib.scripture.model.Reference;
import org.renvaren.app.lib.scripture.model.Version;

public class AudioPathCacheTest extends AppFixture {

    @Test
    public void pathsOutliveTheInstanceByBookAndVersion() {
        Reference genesis = new Reference("GEN", "Genesis", "Gen");
        Reference exodus = new Reference("EXO", "Exodus", "Exo");
        Version esv = new Version("en", "eng", "ESV");
        Version kjv = new Version("en", "eng", "KJV");

        // The first lookup returns null, so the cache for this activity starts empty.
        AudioPathCache cache = new AudioPathCache(activity);
        assertNull(cache.getAudioPath(genesis, esv));
        cache.putAudioPath(genesis, esv, "/audio/esv/gen");
        cache.putAudioPath(genesis, kjv, "/audio/kjv/gen");
        cache.putAudioPath(exodus, esv, "/audio/esv/exo");
        // The saved data is the only link between the two instances, so every assertion on later
        // depends on this call.
        cache.saveCache();

        AudioPathCache later = new AudioPathCache(activity);
        assertEquals("/audio/esv/gen", later.getAudioPath(genesis, esv));
        assertEquals("/audio/kjv/gen", later.getAudioPath(genesis, kjv));
        assertEquals("/audio/esv/exo", later.getAudioPath(exodus, esv));
        // Exodus with KJV was never stored, so a path saved for the same book or the same version
        // does not answer for a different pair.
        assertNull(later.getAudioPath(exodus, kjv));
    }
}
