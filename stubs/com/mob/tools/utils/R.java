// Stand-in for the sharing SDK's tools class com.mob.tools.utils.R: the cache folder it hands to callers.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {

    /** A folder under the app's cache dir, created if needed. */
    public static String getCachePath(Context context, String category) {
        File dir = new File(context.getCacheDir(), category == null ? "" : category);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
