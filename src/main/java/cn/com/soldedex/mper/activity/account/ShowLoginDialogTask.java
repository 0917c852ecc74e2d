/*
 * Shows the result held in huiCaiBaoResult to the user. When getUrl1 is null or empty, it builds
 * an AlertDialog on the host's parent and uses a fixed title if none is given. If either button
 * text is empty, the dialog gets one button handled by ConfirmOpenUrlListener. Otherwise it gets
 * two buttons: the positive one only closes the dialog and the negative one runs
 * OpenUrlOrDismissListener. When a url type is present, all texts go to
 * huiCaiBaoView.showExtendDialog instead.
 */
package cn.com.soldedex.mper.activity.account;

import android.app.AlertDialog;

/**
 *  显示登录对话框
 */
class ShowLoginDialogTask implements Runnable {
	/**
	 * 登陆页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	ShowLoginDialogTask(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 显示提示
	 */
	public void run() {
		
		//显示提示框
		String title = activity.huiCaiBaoResult.getTitle();
		String messageText = activity.huiCaiBaoResult.getMsg();
		String url = activity.huiCaiBaoResult.getUrl();
		String urlType = activity.huiCaiBaoResult.getUrl1();
		String cancelText = activity.huiCaiBaoResult.getBtnLeft();
		String okText = activity.huiCaiBaoResult.getBtnRight();
		String code = activity.huiCaiBaoResult.getStatus();
		
		//判断是否有url类型
		if(urlType == null || urlType.equalsIgnoreCase("")) {
			//判断标题是否为空
			if("".equals(title) || title == null) {
				title = "温馨提示";
			}
			
			//初始化构造器
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity.host.getParent());
			
			//判断取消文本和确定文本是否不为空
			if(("".equals(cancelText) || "".equals(okText))) {//有一个为空
				//两值都为空则为确定
				if("".equals(cancelText) && "".equals(okText)) {
					// When both texts are empty, the single button gets a fixed default label.
					okText = "确定";               //确认
				} else if(!"".equals(cancelText) && "".equals(okText)){
					// When only okText is empty, the cancel text labels the single button. When
					// only cancelText is empty, okText keeps its own value.
					okText = cancelText;          //确定文本赋值取消
				}
				
				//单按钮提示框
				builder
				.setMessage(messageText)
				.setTitle(title)
				.setPositiveButton(
						okText,
						new ConfirmOpenUrlListener(this, url,
								code)
				);
				
				//提示框
				AlertDialog alert = builder.create();
				// Touches outside do not close the dialog, so the button listeners decide what
				// happens next.
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			} else {
				//双按钮提示框
				builder
				.setMessage(messageText)
				.setTitle(title)
				.setPositiveButton(
						okText,
						new DismissLoginDialogListener(this))
				.setNegativeButton(
						cancelText,
						new OpenUrlOrDismissListener(this, url,
								code));
				//提示框
				AlertDialog alert = builder.create();
				alert.setCanceledOnTouchOutside(false);
				alert.show();
			}
			
		} else {
			activity.huiCaiBaoView.showExtendDialog(title, messageText, url, urlType,
					okText, cancelText);
		}
	}
}
