/*
 * Reports whether Google Play services is installed, by looking up its package name.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.AppUtils;

public class MapUtils {
    public static boolean isSurpportGoogleService() {
        return AppUtils.isAppInstalled("com.google.android.gms");
    }
}
