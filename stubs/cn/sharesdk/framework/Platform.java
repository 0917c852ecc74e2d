// Stand-in for ShareSDK's sharing platform: the sharing service is not rebuilt, so share() never shares and reports an error to the action listener.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class Platform {
	public static final int SHARE_WEBPAGE = 1;
	public static final int ACTION_SHARE = 1;
	private final Context context;
	private final String name;
	private PlatformActionListener listener;

	public static class ShareParams {
		private String text;
		private String title;
		private String imagePath;
		private String imageUrl;
		private String url;
		private int shareType;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}

	protected Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Context getContext() {
		return context;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		UnsupportedOperationException error = new UnsupportedOperationException(
				"Sharing to " + name + " is not available: no ShareSDK service here");
		if (listener != null) {
			listener.onError(this, ACTION_SHARE, error);
		} else {
			Log.w("ShareSDK", error.getMessage());
		}
	}
}
