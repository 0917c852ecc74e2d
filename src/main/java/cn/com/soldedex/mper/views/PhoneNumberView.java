/*
 * Holds a phone number and an activity, and builds through inflateView a separate layout that
 * shows the number and opens the dialer on click; that returned view, not this one, is what the
 * caller adds to the screen. DialClickListener reads phoneNumber and activity directly, so they
 * stay package-private.
 */
package cn.com.soldedex.mper.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.soldedex.mper.R;

/**
 * 电话号码View，点击后能够执行拨号动作
 */
public class PhoneNumberView extends View {
	
	private Context context = null;
	private TextView phoneText =null;;
	String phoneNumber = "";
	private View view;
	Activity activity;
	

	
	
	
	public PhoneNumberView(Context context,String phoneNumber,Activity activity) {
		super(context);
		this.context = context;
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	public View inflateView(){
		view =  LayoutInflater.from(context).inflate(R.layout.merchant_phone_layout, null);
		phoneText =(TextView)view.findViewById(R.id.phoneNum);
		
		phoneText.setText(phoneNumber);
		
		view.findViewById(R.id.phoneNum).setOnClickListener(new DialClickListener(this));
		return view;
	}
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		
		
	}
}
