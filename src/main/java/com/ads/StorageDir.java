package com.ads;

import android.content.Context;

import java.io.File;

/**
 * The folder that downloaded video files go to; path ends with a separator.
 */
final class StorageDir {
    static String path;

    static void ensureDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "ads_media");
        // An existing folder is kept, and the path is recorded whatever mkdirs returns.
        dir.mkdirs();
        path = dir.getAbsolutePath() + File.separator;
    }
}
