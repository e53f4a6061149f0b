/*
 * Reports storage figures in bytes using StatFs: the total size of the data partition, the free
 * space where downloads live, and the recursive size of the downloads folder. The low-storage
 * checks compare that free space with fixed thresholds.
 */
package com.dorvovex.tv.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

    public static long getTotalBytes() {
        StatFs dataStat = new StatFs(Environment.getDataDirectory().getPath());

        // This measures the data directory's partition, which can differ from the download
        // location the other methods use.
        return blockSize(dataStat) * blockCount(dataStat);
    }

    /**
     * Calculates the space taken up by downloads.
     *
     * @return Number of bytes
     */
    public static long getDownloadsSize(Activity activity) {
        File dir = null;
        // Any exception while resolving the directory leaves dir null, and the method then reports
        // 0.
        try {
            dir = new File(getDownloadDir(activity), "downloads");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dir == null) {
            return 0L;
        } else {
            return directorySize(dir);
        }
    }

    /**
     * Returns number of free bytes on the storage that holds the app's files.
     *
     * @param context context instance.
     *
     * @return Number of bytes.
     */
    public static long getAvailableBytes(Context context) {
        try {
            StatFs stats = new StatFs(getDownloadDir(context).getAbsolutePath());

            // Any exception here returns 0, which makes every low-storage check below return true.
            return availableBlocks(stats) * blockSize(stats);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0L;
    }

    private static long availableBlocks(StatFs stats) {
        return stats.getAvailableBlocksLong();
    }

    private static long directorySize(File file) {
        long size = 0L;

        // A missing path is neither a file nor listable, so listFiles returns null and the path
        // counts as 0. Directories recurse into each child.
        if (file.isFile()) {
            size += file.length();
        } else {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    size += directorySize(child);
                }
            }

        }

        return size;
    }

    private static long blockCount(StatFs dataStat) {
        return dataStat.getBlockCountLong();
    }

    public static boolean isLowStorage(Context context) {
        // The threshold is 100 MiB, i.e. 104857600 bytes.
        return getAvailableBytes(context) < 100 * 1024 * 1024;
    }

    private static long blockSize(StatFs dataStat) {
        return dataStat.getBlockSizeLong();
    }

    public static boolean isVeryLowStorage(Context context) {
        // The threshold is 5 MiB, i.e. 5242880 bytes.
        return getAvailableBytes(context) < 5 * 1024 * 1024;
    }

    public static boolean hasLessThan2Gb(Context context) {
        // The L on the last factor matters. 2*1024*1024 is the int 2097152, and multiplying by
        // 1024L gives 2147483648. All-int math would overflow to -2147483648, and this check would
        // never be true.
        return getAvailableBytes(context) < 2 * 1024 * 1024 * 1024L;
    }

    private static File getDownloadDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        File dir = context.getExternalFilesDir(null);
        return (dir == null) ? context.getFilesDir() : dir;
    }
}
