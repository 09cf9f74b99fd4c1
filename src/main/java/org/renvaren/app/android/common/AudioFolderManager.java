/*
 * Finds audio files in the app's external files folders and remembers the folders where they were
 * found. The in-memory cachedPaths list is filled from the preferences by loadCachedPaths and
 * grown by addCachedPath, which also writes the path to the stored set; getCachedFolderPath and
 * findFile search known paths, and searchFile walks every storage folder recursively.
 */
package org.renvaren.app.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.renvaren.app.android.common.files.FileUtils;
import org.renvaren.app.android.common.files.StorageFolder;

/**
 * The storage folders that may hold audio files, and the folders where audio
 * files were found before (kept in the preferences, so they outlive the instance).
 */
public class AudioFolderManager {
    private static final String CACHED_PATHS = "cached-paths";

    private final Context context;
    /**
     * Kept in insertion order without duplicates; getCachedPaths hands out this same list, so
     * changes made by callers show here.
     */
    private List<String> cachedPaths = new ArrayList<>();

    public AudioFolderManager(Context context) {
        this.context = context;
    }

    private SharedPreferences getStore() {
        return context.getSharedPreferences("audio-folders", Context.MODE_PRIVATE);
    }

    /**
     * The app's external files folders.
     */
    public List<StorageFolder> getFolders() {
        List<StorageFolder> folders = new ArrayList<>();
        // getExternalFilesDirs can return null entries for storage that is not available, so those
        // are skipped.
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null) {
                folders.add(new StorageFolder(dir.getPath()));
            }
        }
        return folders;
    }

    public List<String> getCachedPaths() {
        return cachedPaths;
    }

    public void loadCachedPaths() {
        // Adds only stored paths missing from the list, so calling it again adds no duplicates.
        for (String path : getStore().getStringSet(CACHED_PATHS, Collections.<String>emptySet())) {
            if (!cachedPaths.contains(path)) {
                cachedPaths.add(path);
            }
        }
    }

    public void addCachedPath(String path) {
        if (!cachedPaths.contains(path)) {
            cachedPaths.add(path);
        }
        // The set from getStringSet must not be changed, so a copy gets the new path before apply
        // writes it back asynchronously.
        Set<String> stored = new HashSet<>(getStore().getStringSet(CACHED_PATHS, Collections.<String>emptySet()));
        stored.add(path);
        getStore().edit().putStringSet(CACHED_PATHS, stored).apply();
    }

    public void clearCachedPaths() {
        cachedPaths.clear();
    }

    /**
     * The cached folder that lies in (or is) the folder of the given name.
     */
    public String getCachedFolderPath(String folderName) {
        for (String path : cachedPaths) {
            // A slash is added so the last folder of a path matches too: with path
            // "/sdcard/Audio/Book", name "Book" gives "/sdcard/Audio/Book/", which contains
            // "/Book/", while "Boo" does not match.
            if ((path + "/").contains("/" + folderName + "/")) {
                return path;
            }
        }
        return null;
    }

    public String findFile(String name, List<String> paths) {
        for (String path : paths) {
            String filePath = FileUtils.joinPath(path, name);
            if (FileUtils.fileExists(filePath)) {
                return filePath;
            }
        }
        return null;
    }

    /**
     * Searches all storage folders and their subfolders for the file.
     */
    public String searchFile(String name) {
        for (StorageFolder folder : getFolders()) {
            String filePath = searchFile(name, folder.getPath());
            if (filePath != null) {
                return filePath;
            }
        }
        return null;
    }

    /**
     * Depth first: the file directly in the folder wins, then each subfolder in sorted name order,
     * to any depth.
     */
    private String searchFile(String name, String folderPath) {
        String filePath = FileUtils.joinPath(folderPath, name);
        if (FileUtils.fileExists(filePath)) {
            return filePath;
        }
        for (String subfolder : FileUtils.getSubfolders(folderPath)) {
            filePath = searchFile(name, FileUtils.joinPath(folderPath, subfolder));
            if (filePath != null) {
                return filePath;
            }
        }
        return null;
    }

    public void release() {
        cachedPaths.clear();
    }
}
