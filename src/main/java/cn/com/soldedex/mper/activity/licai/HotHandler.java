/*
 * Applies fetch results on the main thread for the hot-product screen. Message 1 fills the
 * headline views from the first product of the activity's loaded list. Message 2 hides the loading
 * dialog and shows a failure toast. Message 3 starts the loading animation. Worker threads send
 * these codes, so the list must already be stored on the activity before code 1 arrives.
 */
package cn.com.soldedex.mper.activity.licai;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;

class HotHandler extends Handler {
	final HotActivity activity;

	HotHandler(HotActivity hotactivity) {
		activity = hotactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// Reads only element 0 of the product list, so an empty list would throw here. The
		// fetching thread sends code 1 only when the list has products.
		case 1:

			// 产品名称
			activity.hclcHotName.setText((activity.productList
					.getProducts().get(0)).getOpenDate());
			activity.hclcZRText1.setText(new StringBuilder()
					.append((activity.productList
							.getProducts().get(0)).getMarital())
					.append("%").toString());
			// 预期收益率 或 七日年化收益率
			if ("CLOSE".equalsIgnoreCase((activity.productList
					.getProducts().get(0)).getIncome())) {

				activity.hclcLeftName
						.setText(R.string.hclc_encolse_syl);
			} else {
				activity.hclcLeftName
						.setText(R.string.hclc_zxmrnhsyl);
			}

			// 如果底层三级接口 存款 利率值 不为空， 显示底层利率值， 否则 显示上级接口 存款利率值
			
			if ((activity.productList
					.getProducts().get(0))
					.getOccupation() != null) {

				activity.savInterest = (activity.productList
						.getProducts().get(0))
						.getOccupation();

			} else {

				activity.savInterest = activity.productList
						.getSavInterest();
			}
			// 存款利率
			activity.hclcZRText2.setText(new StringBuilder()
					.append(activity.savInterest)
					.append("%").toString());

			activity.hclcZRText3.setText((activity.productList
					.getProducts().get(0)).getPostcode());
			
			activity.hclcVipLevel.setText((activity.productList
					.getProducts().get(0)).getBirthday());
			
			 // The loading dialog is hidden on both success and failure so the screen behaves the same
			 // either way.
			 activity.hideLoading();
			 
			break;

		case 2:
			activity.hideLoading();
			
				Toast.makeText(activity.host, "获取数据失败", Toast.LENGTH_SHORT)
					.show();
			break;

		case 3:
			// Only the first code 3 fetches the layout's background drawable and starts it. Once
			// the field is set, later code 3 messages do nothing.
			if (activity.mLoadingAnimationDrawable == null) {
				activity.mLoadingAnimationDrawable = (AnimationDrawable) activity.loadingLayout
						.getBackground();
				activity.mLoadingAnimationDrawable.start();
			}
			break;
		}

	}

}
