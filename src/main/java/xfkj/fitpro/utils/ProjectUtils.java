/*
 * init points dir at a named folder under the app's external files directory and returns true if
 * the folder exists or could be created.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class ProjectUtils {
    public static File dir;

    public static boolean init(String name) {
        dir = new File(Utils.getApp().getExternalFilesDir(null), name);
        return dir.isDirectory() || dir.mkdirs();
    }
}
