/*
 * Handles a tap on one item of the paged menu. It reads the item's action string by position from
 * the hosting activity's list and, if the user is not logged in, sends them to the lock/login flow
 * instead. For a logged-in user, a first if-chain maps the action to a numeric mode in the
 * activity's defaultLimit field, filling shared fields such as targetIntent, pendingText,
 * appPackage and the adapter's pageIndex. A second chain then dispatches on that mode. Because
 * these values live on the shared activity and adapter rather than in locals, the first chain must
 * run before the dispatch, and each click overwrites what an earlier click left there.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.config.UrlConfig;

import com.zbar.lib.ScanCodeActivity;

//触碰按钮后的响应
class MenuItemClickListener2 implements View.OnClickListener{

	/**
	 * Adapter that created this listener; it gives access to its activity and to pageIndex, which
	 * several modes write as a title resource for the page they open.
	 */
	final PagedMenuAdapter outer;
	/**
	 * Index of the tapped item in allItems; for dynamic menu entries it is also offset against
	 * itemCount to index savedItems.
	 */
	private final int position;

	MenuItemClickListener2(PagedMenuAdapter pagedMenuAdapter, int position) {
		outer = pagedMenuAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The action may be a key, an intent action or a full address, and it is matched
		// case-insensitively below.
		String linkUrl = outer.activity.allItems.get(position).getAction();
		// Not logged in: the lock/login flow is launched with no saved arguments, so nothing of
		// the tapped item is carried forward.
		if(!outer.activity.userSession.isLoggedIn()){
			outer.activity.checkLockAndLaunch(outer.activity, null);  //判断是否经过登陆，没登陆跳登陆
		}else{
			// A null action does nothing at all.
			if(linkUrl != null){
				// First chain: each branch only records a mode and its data, and nothing is
				// launched until the dispatch below.
				if("BUSINESS_JFFW_URL".equalsIgnoreCase(linkUrl)){
					//积分服务
					outer.activity.defaultLimit = 0;
					// lastCode becomes the model code that mode 0 passes to NewModel as the
					// "modle" extra.
					outer.activity.lastCode = "09";
				}else if("cn.com.soldedex.mper.action.merchant".equalsIgnoreCase(linkUrl)){
					//特惠商户
					outer.activity.targetIntent = new Intent(outer.activity.host, TeHuiShangHu.class);
					// Mode 1 only starts targetIntent, so every branch that picks mode 1 must
					// build it here.
					outer.activity.defaultLimit = 1;
				}else if("cn.com.soldedex.mper.activity.shangyinshangquan".equalsIgnoreCase(linkUrl)){
					// Mode 2 needs no extra data, because the dispatch looks up its package by a
					// fixed name.
					outer.activity.defaultLimit = 2;
				}else if("http://mallbos.99wuxian.com/wap/puzzleIndex.do?channelCode=BOS.CW.MALL".equalsIgnoreCase(linkUrl)){
					//惠百货
					outer.activity.pendingText = "http://mallbos.99wuxian.com/wap/puzzleIndex.do?channelCode=BOS.CW.MALL";
					outer.activity.defaultLimit = 4;
					// pageIndex holds a string resource id, which is sent later as the integer
					// "title" extra.
					outer.pageIndex = R.string.sys_life_04_02;
				}else if("cn.com.soldedex.mper.activity.dianyingpiaoactivity".equalsIgnoreCase(linkUrl)){
					//电影票
					outer.activity.targetIntent = new Intent("cn.com.soldedex.mper.activity.dianyingpiaoactivity");
					outer.activity.defaultLimit = 1;
				}else if("cn.com.soldedex.mper.activity.juhuasuanactivity".equalsIgnoreCase(linkUrl)){
					//聚划算
					outer.activity.targetIntent = new Intent("cn.com.soldedex.mper.activity.juhuasuanactivity");
					outer.activity.defaultLimit = 1;
				}else if("2016".equalsIgnoreCase(linkUrl)){
					//大智慧
					outer.activity.defaultLimit = 3;
					// Mode 3 entries give the package to launch, its launcher activity, and a
					// download address used when the package is missing.
					outer.activity.appPackage = "com.android.dazhihui";
					outer.activity.appActivity = "com.android.dazhihui.dzh.dzh";
					outer.activity.appDownloadUrl = "https://d.wapgw.cn/down/dzh/dzh.apk";
				}else if("EXCHANGE_PRIZE_URL".equalsIgnoreCase(linkUrl)){	//积分兑礼
					// The address is taken from UrlConfig by key and then logged under a test tag.
					outer.activity.pendingText = UrlConfig.getBankUrl("EXCHANGE_PRIZE_URL");
					outer.activity.defaultLimit = 5;
					outer.pageIndex = R.string.sys_life_17;
					Logger.debug("WLTEST", "url=="+outer.activity.pendingText);
				}else if("2017".equalsIgnoreCase(linkUrl)){
					outer.activity.defaultLimit = 3;
					outer.activity.appPackage = "com.bankofshanghai.chsp";
					outer.activity.appActivity = "com.bankofshanghai.chsp.activity.SplashActivity";
					outer.activity.appDownloadUrl = "https://m.app.so.com/detail/index?pname=com.bankofshanghai.chsp&id=1763151";
				} else if ("LIFE_YMX_URL".equalsIgnoreCase(linkUrl)){
					outer.activity.defaultLimit = 7;
					// The @userId and @isNewUser placeholders are filled from the user session in
					// the dispatch; only modes 6 and 7 do this replacement.
					outer.activity.pendingText = "https://loan.partner.example?userId=@userId&isNewUser=@isNewUser";
					outer.pageIndex = R.string.sys_life_20;
				} else if ("cn.com.soldedex.mper.activity.jiayoukaactivity".equalsIgnoreCase(linkUrl)){
					outer.activity.defaultLimit = 7;
					outer.activity.pendingText = "http://www.bank.example/WebServlet?go=refuelcard_pg_RefuelCardNew&type=m";
					outer.pageIndex = R.string.sys_life_07;
				} else if("LIFE_HYSJ_URL".equalsIgnoreCase(linkUrl)){
					outer.activity.defaultLimit = 6;
					outer.activity.pendingText = "https://mobbos.99wuxian.com/iphone/mobile/?userId=@userId&isNewUser=@isNewUser";
				} else if("LIFE_HYYL_URL".equalsIgnoreCase(linkUrl)){
					outer.activity.defaultLimit = 6;
					outer.activity.pendingText = "https://mobabos.99wuxian.com/mobilefront/banksh/index.action?userId=@userId&isNewUser=@isNewUser";
				} else if("LIFE_QRCODE_URL".equalsIgnoreCase(linkUrl)){
					// Mode 8 opens the code scanner and needs no address.
					outer.activity.defaultLimit = 8;
				} else if("LIFE_JYYL_URL".equalsIgnoreCase(linkUrl)){
					outer.activity.defaultLimit = 5;
					outer.activity.pendingText = UrlConfig.getBankUrl("TradingGift_URL");
				}else {
					// 999 matches no numbered mode, so the dispatch falls through to the final
					// string checks; for example, a "DyMenu" action lands here and opens its entry
					// from savedItems.
					outer.activity.defaultLimit = 999;
				}
				if (outer.activity.defaultLimit == 0){
					// savedArgs is kept on the activity so the login flow can receive it when the
					// user is not logged in.
					outer.activity.savedArgs = new Bundle();
					outer.activity.savedArgs.putString("modle", outer.activity.lastCode);
					outer.activity.savedArgs.putString("radio", "3");
					// Logged in: NewModel opens directly with the bundle; otherwise the same
					// bundle is handed to the login flow.
					if(outer.activity.userSession.isLoggedIn()){
						outer.activity.targetIntent = new Intent(outer.activity.host, NewModel.class);
						outer.activity.targetIntent.putExtras(outer.activity.savedArgs);
						outer.activity.startActivity(outer.activity.targetIntent);
					}
					else{
						outer.activity.checkLockAndLaunch(outer.activity, outer.activity.savedArgs);
					}
				}else if(outer.activity.defaultLimit == 1){
					outer.activity.startActivity(outer.activity.targetIntent);
				}else if(outer.activity.defaultLimit == 2){
					PackageInfo shpi = null;
					try {
						// The package lookup goes through the activity's grandparent. A missing
						// package raises NameNotFoundException, which is only logged and leaves
						// shpi null.
						shpi = outer.activity.getParent().getParent().getPackageManager().getPackageInfo("com.cdzlxt.cupmpcircle", 0);
					} catch (PackageManager.NameNotFoundException e) {
						Logger.debug("MoreServiceActivity-1", e.toString() );
					}
					// Not installed: a dialog offers the download and cannot be dismissed by
					// touching outside it. Its buttons receive this listener so they can reach the
					// activity.
					if (shpi == null) {
						AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity.host.getParent());
						builder.setMessage("当前您未安装该应用，现在是否下载安装？").setTitle(
								R.string.alertMsg).setPositiveButton(
								R.string.setseedpwd_btn_submit,new UnionPayDownloadListener2(MenuItemClickListener2.this));
						builder.setNegativeButton(
								R.string.alert_dialog_cancel,new DismissClickListener3(MenuItemClickListener2.this));
						AlertDialog downLoadDialog = builder.create();
						downLoadDialog.setCanceledOnTouchOutside(false);
						downLoadDialog.show();
					} else {
						outer.activity.savedArgs = new Bundle();
						// A MAIN intent limited to the installed package; the first resolved
						// activity becomes the explicit component to start.
						Intent intent = new Intent("android.intent.action.MAIN", null);
						intent.setPackage(shpi.packageName);
						ResolveInfo rfo = (ResolveInfo) outer.activity.getPackageManager().queryIntentActivities(intent,0).iterator().next();
						if (rfo != null) {
							String pkgName = rfo.activityInfo.packageName;
							String activityName = rfo.activityInfo.name;
							outer.activity.targetIntent = new Intent(Intent.ACTION_MAIN);
							// The extras carry extraInfo under the appPackage key, plus a
							// JSON-like Parameter string built from extraInfo, defaultBankName and
							// defaultCode.
							outer.activity.savedArgs.putString(outer.activity.appPackage, outer.activity.extraInfo);
							outer.activity.savedArgs.putString("Parameter", "{protocolVersion:'1.0',parameters: {invoker: { scheme: '"+ outer.activity.extraInfo +"', name: '"+ outer.activity.defaultBankName +"' },user: { id: '" + outer.activity.defaultCode + "' },options: { displayProductLogo: 1}}}");
							ComponentName componentName = new ComponentName(
									pkgName, activityName);
							outer.activity.targetIntent.setComponent(componentName);
							outer.activity.targetIntent.putExtras(outer.activity.savedArgs);
							// Started from the grandparent, the same activity used for the package
							// lookup.
							outer.activity.getParent().getParent().startActivity(outer.activity.targetIntent);
						}
					}
				}else if(outer.activity.defaultLimit == 3){
					//第三方应用软件
					outer.activity.targetIntent = outer.activity.getPackageManager().getLaunchIntentForPackage(outer.activity.appPackage);
					String title = "当前您未安装该应用，现在是否下载安装？";
					String strButton = outer.activity.getResources().getString(R.string.setseedpwd_btn_submit);
					// One package gets its own dialog text and button label; all others use the
					// default message and the submit-button string.
					if(outer.activity.appPackage.equals("com.bankofshanghai.chsp")){
						title = "您未安装该应用，是否立即下载安装？";
						strButton = "立即下载";
					}
					if(outer.activity.targetIntent != null){
						// The launch intent only proves the app is present. A new explicit intent
						// naming appActivity is what gets started, with NEW_TASK so the app runs
						// in its own task.
						outer.activity.targetIntent = new Intent(Intent.ACTION_MAIN);
						outer.activity.targetIntent.setComponent(new ComponentName(outer.activity.appPackage,outer.activity.appActivity));
						outer.activity.targetIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						outer.activity.targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						outer.activity.getParent().getParent().startActivity(outer.activity.targetIntent);
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(outer.activity.host.getParent());
						builder.setMessage(title).setTitle(
								R.string.alertMsg).setPositiveButton(
										strButton,new DownloadClickListener(MenuItemClickListener2.this));
						builder.setNegativeButton(
								R.string.alert_dialog_cancel,
								new CancelDismissListener(MenuItemClickListener2.this));
						AlertDialog downLoadDialog = builder.create();
						downLoadDialog.setCanceledOnTouchOutside(false);
						downLoadDialog.show();
					}
				}else if(outer.activity.defaultLimit == 4){
					//惠百货
					Intent intent = new Intent(outer.activity.host, ThirdpartyActivity.class);
					Bundle bundle = new Bundle();
					// The title resource id and the address both come from the mode-4 branch of
					// the first chain.
					bundle.putInt("title", outer.pageIndex);
					bundle.putString("url", outer.activity.pendingText);
					intent.putExtras(bundle);
					outer.activity.startActivity(intent);
				}else if(outer.activity.defaultLimit == 5){
					//积分兑礼  交易有礼
					outer.activity.savedArgs= new Bundle();
					outer.activity.savedArgs.putString("url", outer.activity.pendingText);
					outer.activity.savedArgs.putString("radio", "3");
					if(outer.activity.userSession.isLoggedIn()){
						outer.activity.targetIntent = new Intent(outer.activity, NewBBarActivity.class);
						outer.activity.targetIntent.putExtras(outer.activity.savedArgs);
						outer.activity.startActivity(outer.activity.targetIntent);
					}
					else{
						outer.activity.checkLockAndLaunch(outer.activity, outer.activity.savedArgs);
					}
				}else if(outer.activity.defaultLimit == 6) {
					//第三方页面，地址中带用户参数
					outer.activity.savedArgs = new Bundle();
					// The bundle first gets the address still holding placeholders, under both
					// "thirdUrl" and "url"; only the logged-in path replaces "url" with the
					// filled-in address.
					outer.activity.savedArgs.putString("thirdUrl", outer.activity.pendingText);
					outer.activity.savedArgs.putString("url", outer.activity.pendingText);
					outer.activity.savedArgs.putString("radio", "3");
					if(outer.activity.userSession.isLoggedIn()){
						outer.activity.targetIntent = new Intent(outer.activity, ThirdpartyActivity.class);
						// String.replace substitutes every occurrence; for example,
						// "?userId=@userId&isNewUser=@isNewUser" with sequence 123 and flag "0"
						// becomes "?userId=123&isNewUser=0".
						outer.activity.pendingText = outer.activity.pendingText.replace("@userId", outer.activity.userSession.getUserSeq()).replace("@isNewUser",outer.activity.userSession.getIsNewUser());
						outer.activity.savedArgs.putString("url", outer.activity.pendingText);
						outer.activity.targetIntent.putExtras(outer.activity.savedArgs);
						outer.activity.startActivity(outer.activity.targetIntent);
					}
					else{
						outer.activity.checkLockAndLaunch(outer.activity, outer.activity.savedArgs);
					}
				} else if (outer.activity.defaultLimit == 7) {
					//加油卡等带标题的第三方页面
					outer.activity.savedArgs= new Bundle();
					outer.activity.savedArgs.putString("radio", "3");
					outer.activity.savedArgs.putString("url", outer.activity.pendingText);
					outer.activity.savedArgs.putInt("title", outer.pageIndex);
					outer.activity.savedArgs.putString("third", "third");
					if (outer.activity.userSession.isLoggedIn()){
						Intent intent = new Intent(outer.activity.host, ThirdpartyActivity.class);
						// Here the values come from the UserSession singleton rather than from the
						// activity's userSession field.
						outer.activity.pendingText = outer.activity.pendingText.replace("@userId", UserSession.getInstance().getUserSeq()).replace("@isNewUser",UserSession.getInstance().getIsNewUser());
						Bundle bundle = new Bundle();
						bundle.putInt("title", outer.pageIndex);
						bundle.putString("url", outer.activity.pendingText);
						intent.putExtras(bundle);
						outer.activity.startActivity(intent);
					}
					else{
						outer.activity.checkLockAndLaunch(outer.activity, outer.activity.savedArgs);
					}
				} else if (outer.activity.defaultLimit == 8) {
					//二维码扫描
					outer.activity.savedArgs= new Bundle();
					// The "Code" marker only reaches the login flow; the scanner intent carries no
					// extras.
					outer.activity.savedArgs.putString("Code", "Code");
					if (outer.activity.userSession.isLoggedIn()){
						Intent intent = new Intent(outer.activity.host, ScanCodeActivity.class);
						// The scanner is started from the host's grandparent activity.
						outer.activity.host.getParent().getParent().startActivity(intent);
					}
					else{
						outer.activity.checkLockAndLaunch(outer.activity, outer.activity.savedArgs);
					}
				}else if (linkUrl != null && linkUrl.equals("LIFE_CENGCENGLI_URL")) {
					// With no network, nothing happens.
					if (outer.activity.isNetworkAvailable()) {
						Bundle b = new Bundle();
						b.putString("radio", "3");
						b.putString("CCL", "CCL");
						// A stored mobile number opens the web page; otherwise the login flow
						// receives the bundle with url set to "CCL".
						if (outer.activity.userPrefs.contains("USER_MOBILEPHOEN")
								&& outer.activity.userPrefs.getString("USER_MOBILEPHOEN", "") != null) {
							outer.activity.targetIntent = new Intent(outer.activity, WebViewActivity.class);
							outer.activity.targetIntent.putExtras(b);
							outer.activity.startActivity(outer.activity.targetIntent);
						} else {
							b.putString("url", "CCL");
							outer.activity.checkLockAndLaunch(outer.activity, b);
						}
					}
				}else if (linkUrl != null && linkUrl.contains("DyMenu")) {
					// Dynamic entries follow the itemCount fixed items, so position minus
					// itemCount indexes savedItems; for example, with 10 fixed items, position 12
					// reads savedItems index 2.
					MenuItem menuData = outer.activity.savedItems.get(position - outer.activity.itemCount);
					Bundle b = new Bundle();
					outer.activity.targetIntent = new Intent(outer.activity, ThirdpartyActivity.class);
					b.putString("radio", "3");
					b.putString("url", menuData.getUrl());
					// The title is passed only when the flag is exactly "1"; a null flag leaves it
					// out.
					if (menuData.getShowTitleFlag() != null && menuData.getShowTitleFlag().equals("1")) {
						b.putString("showTitle", menuData.getTitle());
					}
					outer.activity.targetIntent.putExtras(b);
					outer.activity.startActivity(outer.activity.targetIntent);
				}
			}
		}
	}
}
