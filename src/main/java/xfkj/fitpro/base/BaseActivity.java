/*
 * Template for older screens: onCreate calls the five abstract hooks in a fixed order. A subclass
 * must therefore set its content view in getLayoutToView before initViews looks up views.
 */
package xfkj.fitpro.base;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutToView();
        initValues();
        initViews();
        setActivityTitle();
        setViewsFunction();
    }

    protected abstract void getLayoutToView();

    protected abstract void initValues();

    protected abstract void initViews();

    protected abstract void setActivityTitle();

    protected abstract void setViewsFunction();
}
