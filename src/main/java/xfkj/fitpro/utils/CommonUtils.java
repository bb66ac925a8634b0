/*
 * Thin shortcuts: isShowAdv reads the saved ad flag, and uploadData sends the locally saved step
 * count, 0 if none, to the server.
 */
package xfkj.fitpro.utils;

import xfkj.fitpro.api.HttpHelper;

public class CommonUtils {
    public static boolean isShowAdv() {
        return MySPUtils.isShowAdv();
    }

    public static void uploadData() {
        HttpHelper.getInstance().uploadSteps(MySPUtils.getSteps());
    }
}
