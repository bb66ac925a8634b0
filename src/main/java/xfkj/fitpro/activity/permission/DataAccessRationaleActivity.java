/*
 * Explains why SMS access is needed and asks for RECEIVE_SMS. Whatever the user answers, it
 * records that the first launch is over and moves on to MenusActivity.
 */
package xfkj.fitpro.activity.permission;

import android.Manifest;

import com.blankj.utilcode.util.ActivityUtils;

import xfkj.fitpro.R;
import xfkj.fitpro.activity.MenusActivity;
import xfkj.fitpro.base.NewBaseActivity;
import xfkj.fitpro.utils.MySPUtils;

public class DataAccessRationaleActivity extends NewBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_access_rationale;
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_allow).setOnClickListener(v -> requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs for any request code and ignores grantResults, so a denial leads to the same page
        // as a grant. finish() takes this page off the back stack.
        MySPUtils.setFirstLaunch(false);
        ActivityUtils.startActivity(MenusActivity.class);
        finish();
    }
}
