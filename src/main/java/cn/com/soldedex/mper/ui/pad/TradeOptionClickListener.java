/*
 * Runs the choice made on TradeOptionPad: each of the three action buttons hides the pad through
 * hideContentPad and then calls its page script function in the WebView, while the cancel button
 * only hides the pad; any other id is ignored.
 */
package cn.com.soldedex.mper.ui.pad;

import android.view.View;

import cn.com.soldedex.mper.R;

class TradeOptionClickListener implements View.OnClickListener{
	

	final TradeOptionPad owner;

	TradeOptionClickListener(TradeOptionPad owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();
		switch (id) {
			
			case R.id.chagethetrad:
				owner.jsImpl.hideContentPad();
				owner.webView.loadUrl("javascript:accoutMana()");
				break;
			case R.id.canceltrade:
				owner.jsImpl.hideContentPad();
				owner.webView.loadUrl("javascript:accountLost()");
				break;
			case R.id.traddetail:
				owner.jsImpl.hideContentPad();
				owner.webView.loadUrl("javascript:transformoney()");
				break;
			case R.id.cancelbtn:
				owner.jsImpl.hideContentPad();
				break;
			
			default:
				break;
		}
	
	
	}
	
	

}
