/*
 * Typed getters and setters over the default utilcode SharedPreferences file, one key per setting.
 * A getter's second argument is the value returned before anything has been saved.
 */
package xfkj.fitpro.utils;

import com.blankj.utilcode.util.SPUtils;

public class MySPUtils {

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    public static int getArea() {
        // Returns -1 until saveArea has stored a value.
        return sp().getInt("area", -1);
    }

    public static void saveArea(int area) {
        sp().put("area", area);
    }

    public static void setGoogleMap(boolean on) {
        sp().put("google_map", on);
    }

    public static boolean isFirstLaunch() {
        // True until setFirstLaunch(false) is stored, which DataAccessRationaleActivity does.
        return sp().getBoolean("first_launch", true);
    }

    public static void setFirstLaunch(boolean first) {
        sp().put("first_launch", first);
    }

    public static String getBluetoothAddress() {
        return sp().getString("bluetooth_address");
    }

    public static void saveDeviceId(String deviceId) {
        sp().put("device_id", deviceId);
    }

    public static int getSteps() {
        return sp().getInt("steps", 0);
    }

    public static void saveSteps(int steps) {
        sp().put("steps", steps);
    }

    public static boolean isShowAdv() {
        return sp().getBoolean("show_adv");
    }

    public static void setShowAdv(boolean show) {
        sp().put("show_adv", show);
    }

    public static String getServerUrl() {
        // Retrofit requires a base URL ending in '/', as this default does; HttpHelper rebuilds
        // its client whenever this value changes.
        return sp().getString("server_url", "http://localhost:8080/");
    }
}
