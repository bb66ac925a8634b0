/*
 * Acts as the launch screen: it prepares the project and database, starts background services on a
 * worker thread, then waits 2 seconds before asking the server for data and either showing a
 * splash ad or moving on. All navigation goes through mHandler messages and ad callbacks, which
 * meet in startMain. startMain is gated by canJump and by the application's run flag. canJump is
 * cleared on pause and set on resume, so an ad that closes while the screen is hidden only
 * navigates once the user comes back. A 15-second message forces navigation unless the ad is
 * opened or clicked.
 */
package xfkj.fitpro.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.unad.sdk.UNADSplash;
import com.unad.sdk.dto.AdError;

import java.util.List;

import xfkj.fitpro.R;
import xfkj.fitpro.activity.permission.DataAccessRationaleActivity;
import xfkj.fitpro.api.HttpHelper;
import xfkj.fitpro.application.MyApplication;
import xfkj.fitpro.base.BaseActivity;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.db.DBModule;
import xfkj.fitpro.utils.CommonUtils;
import xfkj.fitpro.utils.Constant;
import xfkj.fitpro.utils.MapUtils;
import xfkj.fitpro.utils.MySPUtils;
import xfkj.fitpro.utils.ProjectUtils;

public class WelcomeActivity extends BaseActivity {

    private static final String TAG = "WelcomeActivity";
    /**
     * False while the screen is paused; onResume and a first startMain call set it to true, and a
     * later startMain call then navigates.
     */
    public boolean canJump = false;

    @Override
    protected void getLayoutToView() {
        MyApplication.setWindowStatusBarColor(this, getResources().getColor(R.color.white));
        setContentView(R.layout.activity_welcome);
    }

    /**
     * Clears the application run flag so that startMain can open MenusActivity once for this
     * launch.
     */
    @Override
    protected void initValues() {
        ((MyApplication) getApplication()).setRun(false);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps ad callbacks that fire while the screen is hidden from navigating; startMain only
        // re-arms the flag then.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume this is false, so nothing happens. If the ad closed while paused,
        // startMain set it to true and this resume completes the jump.
        if (canJump) {
            startMain();

        }
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending start and timeout messages so the handler cannot navigate from a
        // destroyed activity.
        mHandler.removeMessages(1);
        mHandler.removeMessages(110);
    }

    @Override
    protected void setActivityTitle() {

    }

    /**
     * Unlike startMain, this neither checks nor sets the application run flag.
     */
    private void startNextPage() {
        ActivityUtils.startActivity(MenusActivity.class);
        finish();
    }

    @Override
    protected void setViewsFunction() {
      // Service and log startup run on a separate thread, and the rest of setup does not wait for
      // them.
      new Thread(()->{
          MyApplication.startNotifyService(this);
          MyApplication.startLogcatManager();
      }).start();

        // If either init fails, only a toast is shown and no message is posted, so the screen
        // never moves on by itself.
        if (ProjectUtils.init("fitPro")) {
            DBModule.getInstance().init(getApplication());
            if (DBModule.getInstance().getDaoSession() == null) {
                ToastUtils.showShort(R.string.init_db_failed);
                return;
            }
            if (Constant.mService != null) {
                Constant.mService.startSmsService();
            }

            // -1 means no area is stored yet. It is set to 1 before initMapType runs, so that
            // check sees 1, not 0, and only Google service support decides.
            if (MySPUtils.getArea() == -1) {
                MySPUtils.saveArea(1);

                initMapType();
                // Both branches post the same 2000 ms start message; only the first launch also
                // sets the map type.
                mHandler.sendEmptyMessageDelayed(1, 2000);
                Log.i(TAG,"启动页定位回调");
            } else {
                mHandler.sendEmptyMessageDelayed(1, 2000);

            }
        } else {
            ToastUtils.showShort(R.string.init_db_failed);
        }
    }

    private void initMapType() {
        // Called only right after area is saved as 1, so at that point only missing Google service
        // support turns the Google map off.
        if (!MapUtils.isSurpportGoogleService() || MySPUtils.getArea() == 0) {
            MySPUtils.setGoogleMap(false);
        }
    }

    /**
     * A first launch whose permission list includes RECEIVE_SMS shows the rationale screen first.
     * Any exception while checking falls back to MenusActivity.
     */
    private void setNextActivity() {
        try {
            List<String> permissions = PermissionUtils.getPermissions();
            if (MySPUtils.isFirstLaunch() && !CollectionUtils.isEmpty(permissions) && permissions.contains("android.permission.RECEIVE_SMS")) {
                ActivityUtils.startActivity(DataAccessRationaleActivity.class);
                finish();
            } else {
                startNextPage();
            }
        } catch (Exception e) {
            startNextPage();
        }
    }

    /**
     * Message 1 is the 2-second start delay and message 110 the 15-second ad timeout. Returning
     * false lets the Handler's own handleMessage run too.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == 1) {
            //获取后台数据
            httpDataFromServer();
            //如果有广告,显示广告, 否则直接页面
            if (CommonUtils.isShowAdv()) {
                Log.i(TAG,"show adv");
                showSpashAdv();

            } else {
                Log.i(TAG,"direct home page");
                setNextActivity();
            }

        } else if (msg.what == 110) {
            Log.i(TAG,"超时强制跳转");
            setNextActivity();
        }
        return false;
    });


    /**
     * Server calls are made before the next screen is chosen; their results are not used here.
     * Only launchApp runs when no user is logged in.
     */
    private void httpDataFromServer() {
        if (DBHelper.isLogin()) {
            //上传后台数据信息
            CommonUtils.uploadData();
            //获取实时步数
            HttpHelper.getInstance().getRealSteps();
            //更新设备信息
            HttpHelper.getInstance().updateDevid(MySPUtils.getBluetoothAddress());
        }
        HttpHelper.getInstance().launchApp();


    }


    /**
     * Ad failure or close routes through startMain. Opening or clicking the ad cancels the timeout
     * so the user is not pulled away mid-ad.
     */
    public void showSpashAdv() {
        try {
            UNADSplash mUNADSplash = new UNADSplash(this.getApplication());
            mUNADSplash.setSkipButtonType(UNADSplash.SKIPTYPE.CLICK);
            mUNADSplash.setAdUnitId("YOUR_AD_UNIT_ID");
            mUNADSplash.setAdViewListener(new UNADSplash.AdViewListener(){

                @Override
                public void onAdLoaded() {
                    Log.e(TAG,"UI  :onAdViewLoaded");
                }

                @Override
                public void onAdFailed(AdError e) {
                    Log.e(TAG,"UI  :onAdViewFailed"+e.getMessage());
                    startMain();
                }

                @Override
                public void onAdClose() {
                    Log.e(TAG,"UI  :onAdViewClose");
                    startMain();
                }

                @Override
                public void onAdOpen() {
                    mHandler.removeMessages(110);
                }

                @Override
                public void onAdClicked() {
                    mHandler.removeMessages(110);
                }
            });
            mUNADSplash.setBackgroundPicture(R.mipmap.fitpro_start_page);
            mUNADSplash.setLogoPicture(R.mipmap.ic_launcher);
            mUNADSplash.setDurationTime(5);
            mUNADSplash.setAppName(getString(R.string.app_name));
            mUNADSplash.setIntervals(4 * 60 * 60);
            mUNADSplash.setTimeoutTime(8);
            mUNADSplash.loadAd(this);
            // The 15 s timeout is posted after loadAd. If no callback navigates first,
            // setNextActivity runs without the canJump check.
            mHandler.sendEmptyMessageDelayed(110, 15000);

        } catch (Exception e) {
            Log.i(TAG,"show adv exception:"+e);
            // A setup exception skips both the rationale check and the run flag and goes straight
            // to MenusActivity.
            startNextPage();
        }
    }

    public void startMain() {
        if (canJump) {
            Log.i(TAG,"canJump direct home page");
            MyApplication application = (MyApplication) this.getApplication();
            if (!application.isRun) {
                Intent intent = new Intent(this, MenusActivity.class);
                startActivity(intent);
                finish();
                application.setRun(true);
                // Cancels the pending messages so the timeout cannot call setNextActivity after
                // MenusActivity has already started.
                mHandler.removeMessages(1);
                mHandler.removeMessages(110);
            }
        } else {
            canJump = true;
        }
    }


}
