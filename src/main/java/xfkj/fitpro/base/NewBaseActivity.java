/*
 * Template for newer screens: onCreate sets the layout from getLayoutId, binds ButterKnife views,
 * passes the intent's extras to initData and then calls initListener. The binding is released in
 * onDestroy.
 */
package xfkj.fitpro.base;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class NewBaseActivity extends Activity {

    protected final String TAG = getClass().getSimpleName();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, so an override of initData
        // must accept null.
        initData(getIntent().getExtras());
        initListener();
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public void initData(Bundle parms) {
    }

    public void initListener() {
    }
}
