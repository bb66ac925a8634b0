/*
 * A menu page whose one wired button, btn_wx_sport, opens WxUploadActivity; NewBaseActivity loads
 * the layout named by getLayoutId.
 */
package xfkj.fitpro.activity;

import com.blankj.utilcode.util.ActivityUtils;

import xfkj.fitpro.R;
import xfkj.fitpro.base.NewBaseActivity;

public class MenusActivity extends NewBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_menus;
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_wx_sport).setOnClickListener(v -> ActivityUtils.startActivity(WxUploadActivity.class));
    }
}
