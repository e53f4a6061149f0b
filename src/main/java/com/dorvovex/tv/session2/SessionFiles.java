/*
 * Deletes the contents of the app data directory, the parent of getFilesDir, except entries named
 * tv3.xml. clearDirectory and deleteRecursively call each other, so each directory is emptied
 * before it is deleted.
 */
package com.dorvovex.tv.session2;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class SessionFiles {
    /**
     * Matched by name only and at any depth, so a tv3.xml inside a subdirectory is also kept; that
     * directory then remains, because delete fails on a directory that is not empty.
     */
    private static final List<String> KEEP_FILES = Arrays.asList("tv3.xml");

    public static void clearSessionFiles(Context context) {
        String filesDir = context.getFilesDir().getParent();
        clearDirectory(filesDir);

    }

    // Deletes everything below the given directory except files named in KEEP_FILES
    private static void clearDirectory(String path) {
        File directory = new File(path);
        if (directory.isDirectory()) {
            for (String child : directory.list()) {
                String childPath = path + "/" + child;

                if (KEEP_FILES.contains(child) == false) {
                    deleteRecursively(childPath);
                }
            }
        }
    }

    private static void deleteRecursively(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            // Emptying first is needed because File.delete removes only files and empty
            // directories.
            clearDirectory(path);
        }

        if (file.exists()) {
            file.delete();
        }
    }

}
