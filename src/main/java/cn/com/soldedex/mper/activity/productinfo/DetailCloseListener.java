/*
 * Closes ProductDetailActivity on click; that activity sets it as its title bar's left button
 * action.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	DetailCloseListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
