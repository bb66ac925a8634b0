/*
 * Application class that sets up the utilcode library at startup. It also offers static helpers to
 * colour the status bar, start NotifyService and copy logcat output to a file.
 */
package xfkj.fitpro.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;

import xfkj.fitpro.service.NotifyService;
import xfkj.fitpro.utils.ProjectUtils;

public class MyApplication extends Application {

    public boolean isRun;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any utilcode helper, such as SPUtils, ActivityUtils or Utils.getApp, is
        // used.
        Utils.init(this);
    }

    public void setRun(boolean run) {
        isRun = run;
    }

    public static void setWindowStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void startNotifyService(Context context) {
        context.startService(new Intent(context, NotifyService.class));
    }

    public static void startLogcatManager() {
        try {
            // Starts a separate logcat process that writes into ProjectUtils.dir, which
            // ProjectUtils.init must have set first; the process is not waited on.
            Runtime.getRuntime().exec(new String[]{"logcat", "-f", ProjectUtils.dir + "/logcat.txt"});
        } catch (IOException e) {
            Log.w("MyApplication", "no logcat program: " + e.getMessage());
        }
    }
}
