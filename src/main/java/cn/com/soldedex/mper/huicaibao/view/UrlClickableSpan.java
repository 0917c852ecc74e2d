/*
 * Replaces each link span in the dialog text. onClick matches the span's href against the marker
 * hrefs that DialogShowTask writes and opens url1 or url2 in NewBBarActivity. Links with any other
 * href do nothing.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

class UrlClickableSpan extends ClickableSpan {
	final HcbRadioView helper;
	private String spanUrl;
	private String url1;
	private String url2;
	private String decodedUrl;

	UrlClickableSpan(HcbRadioView helper, String spanUrl, String url1, String url2) {
		super();
		this.helper = helper;
		this.spanUrl = spanUrl;
		this.url1 = url1;
		this.url2 = url2;
	}
	@Override
	public void onClick(View widget) {
		// A span whose href ends with the first marker opens url1; the dialog is dismissed first,
		// and only if one exists.
		if (spanUrl.endsWith("http://www.1.com")) {
			if (helper.dialog!=null) {
				helper.dialog.dismiss();
			}
			decodedUrl = url1;
			decodedUrl = UrlConfig.getAbsoluteUrl(decodedUrl);
    		Intent it = new Intent(helper.activity, NewBBarActivity.class);
    		it.putExtra("radio", helper.radio);
   			it.putExtra("url", decodedUrl);
   			helper.activity.startActivity(it);
  		} else if (spanUrl.endsWith("http://www.2.com")) {
   			if (helper.dialog!=null) {
  				helper.dialog.dismiss();
   			}
  			decodedUrl = url2;
  			decodedUrl = UrlConfig.getAbsoluteUrl(decodedUrl);
  			Intent it = new Intent(helper.activity, NewBBarActivity.class);
    		it.putExtra("radio", helper.radio);
  			it.putExtra("url", decodedUrl);
  			helper.activity.startActivity(it);
  		} 
	}
}
