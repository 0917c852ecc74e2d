/*
 * Opens BankingActivity from the product detail screen with an empty extras bundle whenever the
 * view is clicked. ProductDetailActivity sets it as the title bar's right action.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.activity.contactus.BankingActivity;

class BankingClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	BankingClickListener(ProductDetailActivity productDetailActivity) {
		this.activity = productDetailActivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, BankingActivity.class);
		activity.startActivity(intent.putExtras(new Bundle()));
	}
}
