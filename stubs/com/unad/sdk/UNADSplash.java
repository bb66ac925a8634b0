// Stand-in for the splash-ad SDK, which no registry serves. It shows no ad: loadAd reports loaded
// and opened, then closed once the set duration has passed.
package com.unad.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.unad.sdk.dto.AdError;

public class UNADSplash {
    public enum SKIPTYPE { CLICK }

    public interface AdViewListener {
        void onAdLoaded();
        void onAdFailed(AdError e);
        void onAdClose();
        void onAdOpen();
        void onAdClicked();
    }

    private AdViewListener listener;
    private int durationTime;

    public UNADSplash(Application application) { }
    public void setSkipButtonType(SKIPTYPE type) { }
    public void setAdUnitId(String id) { }
    public void setBackgroundPicture(int resId) { }
    public void setLogoPicture(int resId) { }
    public void setAppName(String name) { }
    public void setIntervals(int seconds) { }
    public void setTimeoutTime(int seconds) { }
    public void setAdViewListener(AdViewListener listener) { this.listener = listener; }
    public void setDurationTime(int seconds) { durationTime = seconds; }

    public void loadAd(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            listener.onAdLoaded();
            listener.onAdOpen();
        });
        handler.postDelayed(listener::onAdClose, durationTime * 1000L);
    }
}
