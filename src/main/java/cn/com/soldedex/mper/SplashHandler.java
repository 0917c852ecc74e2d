/*
 * Runs the startup steps on the main thread as a chain of message codes. Code 3 shows an optional
 * or forced upgrade dialog or goes on to 6. Code 6 fetches market data, whose answer arrives as 7,
 * 8 or 11. Codes 7 and 8 build the home menu and send 9, which fetches the dynamic menu and gets
 * back 10 or 12. Codes 10, 11 and 12 all end in 0, which opens the main screen and closes the
 * splash, while 2, 4 and 5 download or install the package.
 */
package cn.com.soldedex.mper;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.model2.MarketInfoList;
import cn.com.soldedex.mper.model2.MenuEntry;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.model2.MenuList;
import cn.com.soldedex.mper.config.MenuRegistry;
import cn.com.soldedex.mper.util.Logger;

import java.util.ArrayList;
import java.util.List;

class SplashHandler extends Handler {
	final Splash owner;

	SplashHandler(Splash activity) {
		this.owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Needs splashAnim to have been set by AnimationStarter; the reference is dropped after
		// the main screen is started and before finishing.
		case 0:// 销毁当前activity
			this.owner.splashAnim.stop();
			this.owner.startActivity(new Intent(this.owner,
							NewMainActivity.class));
			this.owner.splashAnim = null;
			this.owner.finish();
			break;
		case 1: {
			// A failure to start the animation is only logged, and startup goes on without it.
			try {
				this.owner.splashAnim.start();
			} catch (Exception err) {
				Logger.logInfo("", err.toString());

			}
			break;
		}

		case 2: {
			/* 下载程序 */
			new DownloadTask(this.owner).execute(this.owner.updateUrl);
			break;
		}

		case 3: {
			/* 判断是否要升级 */
			String upgrade = AppConfig.currentContent.getCode();
			String updateMess = AppConfig.currentContent.getMessage();// 升级信息

			// The extra info becomes the download URL that messages 2 and 5 pass to DownloadTask.
			this.owner.updateUrl = AppConfig.currentContent.getExtraInfo();
			// One builder is created per activity and reused, so the view and buttons set here
			// override those of an earlier call.
			if (this.owner.dialogBuilder == null) {
				this.owner.dialogBuilder = new AlertDialog.Builder(
						this.owner);
			}
			if ("2".equals(upgrade)) {
				this.owner.app.setHasNewVersion(true);
				LayoutInflater inflater = LayoutInflater.from(this.owner);
				View builderView = inflater.inflate(
						R.layout.builder_item, null);
				this.owner.dialogBuilder.setView(builderView);
				TextView mesText = (TextView) builderView
						.findViewById(R.id.tv_message_builder);

				mesText.setText(updateMess);
				this.owner.dialogBuilder.setTitle(R.string.alertMsg);
				this.owner.dialogBuilder.setPositiveButton(
						R.string.alert_ok_btn, new DownloadClickListener(
								this));

				this.owner.dialogBuilder
						.setNegativeButton(
								R.string.alert_cancel_btn,
								new SkipClickListener(this))
						.setCancelable(false);
				AlertDialog dialog = this.owner.dialogBuilder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				break;
			} else if ("3".equals(upgrade)) {
				// With no message from the server, the forced dialog falls back to the
				// alert_updateversion string.
				if (AppUtils.isEmpty(updateMess)) {
					updateMess = this.owner.getResources()
							.getString(R.string.alert_updateversion);
				}
				LayoutInflater inflater = LayoutInflater.from(this.owner);
				View builderView = inflater.inflate(
						R.layout.builder_item, null);
				this.owner.dialogBuilder.setView(builderView);
				TextView mesText = (TextView) builderView
						.findViewById(R.id.tv_message_builder);
				mesText.setText(updateMess);
				this.owner.dialogBuilder.setTitle(R.string.alertMsg);
				this.owner.dialogBuilder.setPositiveButton(
						R.string.alert_ok_btn, new UpdateClickListener(
								this));
				// The forced dialog has only a confirm button and cannot be cancelled, so the only
				// way forward is message 2.
				this.owner.dialogBuilder.setCancelable(false);
				this.owner.dialogBuilder.show();
				break;
			}
			else {
				this.owner.splashHandler
						.sendEmptyMessageDelayed(
								6,
								0);
				break;

			}
		}
		case 4: {
			// Finishes the splash, then asks installApk to open the installer for apkFile.
			this.owner.finish();
			this.owner.installApk();
			break;
		}
		case 5: {

			new DownloadTask(this.owner).execute(this.owner.updateUrl);
			// Unlike message 2, this path makes the progress dialog cancelable.
			this.owner.progressDialog.setCancelable(true);
			break;
		}
		case 6:
			Thread thread1 = new MarketFetchThread(this);
			thread1.start();
			break;
		case 7: {
			String jsonString = this.owner.marketPrefs.getString("Content", null);
			// MarketFetchThread sends 7 only when the list has an entry.
			MarketInfo oldMarketInfo = this.owner.marketConfig.getMarketInfos()
					.get(0);
			// Example: a stored version "v1" against a fetched "v2" sets marketUpdated and keeps
			// the fetched image URLs. Equal versions copy the stored image URLs onto the fetched
			// entry instead.
			if (jsonString != null) {
				MarketInfo newMarketInfo = MarketInfoList
						.parseMarketInfo(jsonString);
				// 如果当前版本号不一样
				if (!newMarketInfo.getMarketVersion().equals(
						oldMarketInfo.getMarketVersion())) {
					AppConfig.marketUpdated = true;
				} else {
					AppConfig.marketUpdated = false;
					oldMarketInfo.setIconOneImageUrl(newMarketInfo
							.getIconOneImageUrl());
					oldMarketInfo.setAdvImageUrl(newMarketInfo
							.getAdvImageUrl());
				}
			}
			this.owner.app.setMarketEnabled(true);

			this.owner.app.setMarketInfo(oldMarketInfo);
			/** 保存活动信息字符串 */

			// 将marketInfo对象转换为json字符串
			String json = MarketInfoList.toJsonString(oldMarketInfo);
			// The merged entry replaces the stored JSON, so the next comparison uses this version.
			this.owner.marketPrefs.edit().putString("Content", json).commit();

			this.owner.initItems(true);
			this.owner.splashHandler.sendEmptyMessage(9);
			break;
		}

		case 8: {
			this.owner.app.setMarketEnabled(false);
			this.owner.app.setMarketInfo(null);
			// Storing null removes the key, so a later failure path (11) finds no cached market
			// and disables it.
			this.owner.marketPrefs.edit().putString("Content", null).commit();
			this.owner.initItems(false);
			this.owner.splashHandler.sendEmptyMessage(9);
			break;
		}
		case 9:

			Thread menuLoadThread = new DynamicMenuThread(this);
			menuLoadThread.start();// 启动获取菜单线程
			break;
		case 10: {
			this.owner.menuItems = this.owner.dynamicMenu.getMenus();// 获取菜单

			// Entries that match a stored entry on both title and id are marked unchanged (their
			// cached icon is used) and keep the stored link URL. The table is then cleared and
			// rewritten with the new list.
			if (this.owner.menuLoader.loadMenuItems() != null) {
				List<MenuEntry> oldMenuEntries = this.owner.menuLoader
						.loadMenuItems();

				for (int i = 0; i < this.owner.menuItems.size(); i++) {
					for (int j = 0; j < oldMenuEntries.size(); j++) {
						if ((oldMenuEntries.get(j)).getTitle().equals(
								(this.owner.menuItems.get(i)).getTitle())
								&& (oldMenuEntries.get(j)).getId().equals(
										(this.owner.menuItems.get(i))
												.getId())) {
							MenuEntry newMenuEntry = this.owner.menuItems
									.get(i);
							newMenuEntry.setVisible(false);
							newMenuEntry.setLinkUrl((oldMenuEntries.get(j))
									.getLinkUrl());
							this.owner.menuItems.set(i, newMenuEntry);
						}
					}
				}
				// The table is cleared only when an old list was loaded. The loop below then
				// inserts every new entry, including those marked unchanged.
				this.owner.menuLoader.clearMenuItems();
			}
			for (int i = 0; i < this.owner.menuItems.size(); i++) {

				this.owner.menuLoader
						.insertMenuItem((this.owner.menuItems.get(i)));

			}

			ArrayList<MenuItem> tempMenu = MenuList
					.convertToMenuItems(this.owner.menuItems);// 转换

			// Earlier server entries are dropped first, so running this again lists them once.
			MenuRegistry.removeDynamicItems();
			MenuRegistry.menuItems.addAll(tempMenu);// 保存非静态菜单
			this.owner.app.setDefaultMenuList(tempMenu);
			this.owner.splashHandler.sendEmptyMessage(0);
			break;
		}

		case 11:
			// Fallback when the market fetch threw. The cached market JSON, if any, is used with
			// marketUpdated false, and the menu comes from the local table instead of the server,
			// skipping messages 9 and 10.
			String jsonString = this.owner.marketPrefs.getString("Content",
					null);
			// 当存本地活动信息不为空
			if (jsonString != null) {
				// 查询本地活动信息
				MarketInfo mMarketInfo2 = MarketInfoList
						.parseMarketInfo(jsonString);
				AppConfig.marketUpdated = false;
				this.owner.app.setMarketEnabled(true);
				this.owner.app.setMarketInfo(mMarketInfo2);
				this.owner.initItems(true);
			} else {
				this.owner.app.setMarketEnabled(false);
				this.owner.initItems(false);
			}

			this.owner.menuItems = this.owner.menuLoader.loadMenuItems();
			// With no stored menu, MenuRegistry keeps its current dynamic items and the splash
			// simply closes.
			if (this.owner.menuItems != null) {
				ArrayList<MenuItem> tempMenu = MenuList
						.convertToMenuItems(this.owner.menuItems);// 转换

				MenuRegistry.removeDynamicItems();
				MenuRegistry.menuItems.addAll(tempMenu);// 保存非静态菜单
				this.owner.app.setDefaultMenuList(tempMenu);
			}
			this.owner.splashHandler.sendEmptyMessage(0);
			break;
		case 12:
			// A failed menu fetch empties the stored menu table but leaves MenuRegistry as it is,
			// then closes the splash.
			this.owner.menuLoader.clearMenuItems();
			this.owner.splashHandler.sendEmptyMessage(0);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
