package cn.com.soldedex.mper.zshare.panel;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * One-key share: holds what is to be shared, lists the platforms in a PlatformListHost panel (or
 * goes straight to the platform set with setPlatform) and shares to the chosen one. The
 * ShareConfigurer adjusts what each platform gets; the result shows in a toast, or in a
 * notification once one is set, unless the share is silent.
 */
public class ShareContent implements PlatformActionListener {
	/**
	 * What is shared, under the names of Platform.ShareParams.
	 */
	private HashMap<String, Object> content = new HashMap<String, Object>();
	/**
	 * Names of the platforms the panel leaves out, as keys.
	 */
	HashMap<String, String> hiddenPlatforms = new HashMap<String, String>();
	/**
	 * When set, show skips the panel and shares at once.
	 */
	private String platform;
	private boolean silent;
	boolean showContent;
	private boolean dialogMode;
	private int notificationIcon;
	private String notificationTitle;
	private ShareConfigurer configurer;
	private View viewToShare;
	private Context context;
	private View panel;
	private Dialog panelDialog;

	public void setTitle(String title) {
		content.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		content.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		content.put("text", text);
	}

	String getText() {
		return (String) content.get("text");
	}

	public void setUrl(String url) {
		content.put("url", url);
	}

	public void setDescription(String description) {
		content.put("description", description);
	}

	public void setComment(String comment) {
		content.put("comment", comment);
	}

	public void setSite(String site) {
		content.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		content.put("siteUrl", siteUrl);
	}

	public void setVenueName(String venueName) {
		content.put("venueName", venueName);
	}

	public void setVenueDescription(String venueDescription) {
		content.put("venueDescription", venueDescription);
	}

	public void setLatitude(float latitude) {
		content.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		content.put("longitude", longitude);
	}

	public void setExtraData(String extraData) {
		content.put("extraData", extraData);
	}

	/**
	 * The local path of the image to share.
	 */
	public String getShareImage() {
		return (String) content.get("imagePath");
	}

	public void setShareImage(String imagePath) {
		content.put("imagePath", imagePath);
	}

	public void addHiddenPlatform(String name) {
		// The name is both key and value, so adding it twice changes nothing.
		hiddenPlatforms.put(name, name);
	}

	/**
	 * Shares straight to this platform, without the panel.
	 */
	public void setPlatform(String name) {
		platform = name;
	}

	/**
	 * A silent share shows no result.
	 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	/**
	 * The panel shows the text above the platforms.
	 */
	public void setShowContent(boolean showContent) {
		this.showContent = showContent;
	}

	/**
	 * Asks the platforms not to sign in through their own apps.
	 */
	public void disableSso() {
		// Kept in the content map, so it reaches the platform inside ShareParams.
		content.put("disableSso", true);
	}

	/**
	 * The panel shows in a dialog of its own rather than in the view to share.
	 */
	public void setDialogMode() {
		dialogMode = true;
	}

	/**
	 * The result shows as a notification with this icon and title.
	 */
	public void setNotification(int icon, String title) {
		notificationIcon = icon;
		notificationTitle = title;
	}

	public void setShareConfigurer(ShareConfigurer configurer) {
		this.configurer = configurer;
	}

	/**
	 * The view the panel is put in, unless it shows in a dialog.
	 */
	public void setViewToShare(View view) {
		viewToShare = view;
	}

	public void show(Context context) {
		// Kept for the result messages, which arrive after show returns.
		this.context = context;
		// A set platform wins: dialogMode, viewToShare and the panel are then unused.
		if (platform != null) {
			share(ShareSDK.getPlatform(platform));
			return;
		}
		panel = new PlatformListHost(context, this);
		// Outside dialog mode the panel goes into viewToShare, which must be a ViewGroup set
		// before show.
		if (dialogMode) {
			panelDialog = new Dialog(context);
			panelDialog.setTitle(R.string.share);
			panelDialog.setContentView(panel);
			panelDialog.show();
		} else {
			((ViewGroup) viewToShare).addView(panel);
		}
	}

	/**
	 * Closes the panel and hands the content to the platform.
	 */
	void share(Platform platform) {
		// A dialog panel is dismissed, an embedded one removed; after setPlatform neither exists
		// and nothing is closed.
		if (panelDialog != null) {
			panelDialog.dismiss();
		} else if (panel != null) {
			((ViewGroup) viewToShare).removeView(panel);
		}
		// Built from the map at share time, so every setter called before this counts.
		Platform.ShareParams sp = new Platform.ShareParams(content);
		if (configurer != null) {
			// The configurer can change the params per platform before they are sent.
			configurer.configure(platform, sp);
		}
		platform.setPlatformActionListener(this);
		platform.share(sp);
	}

	public void onError(Platform platform, int action, Throwable throwable) {
		// A silent share drops errors too.
		if (silent) {
			return;
		}
		String result = context.getString(R.string.share_failed, platform.getName(), throwable.getMessage());
		// The notification id is the icon resource, so a later result replaces the earlier one.
		if (notificationTitle != null) {
			Notification notification = new Notification.Builder(context).setSmallIcon(notificationIcon)
					.setContentTitle(notificationTitle).setContentText(result).build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
					notificationIcon, notification);
		} else {
			Toast.makeText(context, result, Toast.LENGTH_LONG).show();
		}
	}
}
