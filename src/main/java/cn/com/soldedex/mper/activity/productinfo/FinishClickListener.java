/*
 * Finishes the Product activity on click. Product sets it as its title bar's left button action.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final Product product;

	FinishClickListener(Product activity2) {
		this.product = activity2;
	}

	public void onClick(View view) {
		product.finish();
	}
}
