/*
 * Abstract activity that sets its content view from the subclass's getLayoutId in onCreate and
 * then registers itself with the application instance.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.com.soldedex.mper.MobileBankApplication;

public abstract class LayoutActivity extends Activity {

    public Object payload = null;
    
    public abstract int getLayoutId();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resLayoutId = getLayoutId();
        // getLayoutId must return a real layout resource here, since there is no zero check.
        setContentView(resLayoutId);
        
        MobileBankApplication.getInstance().addActivity(this);
    }
}
