/*
 * Holds a storage folder's path, set once at construction.
 */
package org.renvaren.app.android.common.files;

public class StorageFolder {
    private final String path;

    public StorageFolder(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
