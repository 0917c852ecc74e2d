/*
 * Screen with a cancel button that closes it and an image that opens a fixed web page in
 * ThirdpartyActivity.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.soldedex.mper.R;

public class TuanGou extends BaseActivity implements View.OnClickListener {
	private ImageView juhuasuanImage;
	private Button cancelButton;
	private void initViews(){
		juhuasuanImage = (ImageView) findViewById(R.id.img_juhuasuan);
		juhuasuanImage.setOnClickListener(this);
		
		cancelButton = (Button) findViewById(R.id.bank_cancel);
		cancelButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_cancel:
			this.finish();
			break;
		case R.id.img_juhuasuan:
			// Because title holds a string resource id, which is never zero, ThirdpartyActivity
			// takes its setTitleRes branch and then loads the url extra.
			Bundle bundle = new Bundle();
			bundle.putString("url", "http://Ju.taobao.com/m/index.htm");
			bundle.putInt("img", R.drawable.ju_icon);
			bundle.putInt("title", R.string.sys_life_06);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this, ThirdpartyActivity.class);
			
			this.startActivity(intent);
			break;
		default:
			break;
		}
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuangou);
		initViews();
	}
}
