/*
 * Builds the path of the Camera folder inside the public DCIM directory; it does not create the
 * folder.
 */
package xfkj.fitpro.utils;

import android.os.Environment;

public class PathUtils {
    public static String getCameraDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
    }
}
