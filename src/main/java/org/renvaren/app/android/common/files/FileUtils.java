/*
 * Static helpers over java.io.File for string paths: joining path parts, checking, sizing,
 * creating and deleting files, and listing subfolders.
 */
package org.renvaren.app.android.common.files;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUtils {

    public static String joinPath(String... parts) {
        // Parts are joined with "/" as given: ("/data", "audio", "x.mp3") gives
        // "/data/audio/x.mp3", but a part ending in "/" gives a double slash.
        return String.join("/", parts);
    }

    /**
     * The path of a file in a folder of the app's own files.
     */
    public static String getLocalFilePath(Context context, String fileName, String folderName) {
        return joinPath(context.getFilesDir().getPath(), folderName, fileName);
    }

    public static String getFolder(String filePath) {
        return new File(filePath).getParent();
    }

    public static boolean folderExists(String path) {
        return new File(path).isDirectory();
    }

    public static boolean fileExists(String path) {
        // True only for a regular file, not for a folder.
        return new File(path).isFile();
    }

    public static long getFileSize(String path) {
        // 0 when there is no such file.
        return new File(path).length();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean createFile(String path) {
        try {
            // False when the file already exists or creation throws IOException.
            return new File(path).createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The names of the folders in a folder, sorted; none for a path that is no folder.
     */
    public static List<String> getSubfolders(String path) {
        List<String> names = new ArrayList<>();
        // listFiles gives null for a path that is no folder or can't be read, which leaves the
        // list empty.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    names.add(file.getName());
                }
            }
        }
        Collections.sort(names);
        return names;
    }
}
