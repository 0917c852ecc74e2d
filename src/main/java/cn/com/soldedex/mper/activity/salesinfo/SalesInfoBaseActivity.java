/*
 * Base activity that registers each instance with the application through addActivity, right after
 * the parent onCreate runs.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.os.Bundle;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.activity.BaseActivity;

public class SalesInfoBaseActivity extends BaseActivity{
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		MobileBankApplication.getInstance().addActivity(this);
	}
}
