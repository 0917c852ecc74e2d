// Stand-in for ShareSDK's sharing platform: the sharing service is not rebuilt, so share() logs what it was handed, never shares, and reports an error to the action listener.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Platform {
	public static final int SHARE_WEBPAGE = 1;
	public static final int ACTION_SHARE = 1;
	private final Context context;
	private final String name;
	private PlatformActionListener listener;

	/**
	 * What is handed to a platform, by name ("text", "title", "imagePath", "imageUrl", "url",
	 * "shareType" and whatever else the sharer puts in).
	 */
	public static class ShareParams {
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public ShareParams() {
		}

		public ShareParams(HashMap<String, Object> params) {
			this.params.putAll(params);
		}

		public String getText() {
			return (String) params.get("text");
		}

		public void setText(String text) {
			params.put("text", text);
		}

		public void setTitle(String title) {
			params.put("title", title);
		}

		public void setImagePath(String imagePath) {
			params.put("imagePath", imagePath);
		}

		public void setImageUrl(String imageUrl) {
			params.put("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			params.put("url", url);
		}

		public void setShareType(int shareType) {
			params.put("shareType", shareType);
		}

		@Override
		public String toString() {
			return params.toString();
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
		Log.i("ShareSDK", name + " was handed " + params);
		UnsupportedOperationException error = new UnsupportedOperationException(
				"Sharing to " + name + " is not available: no ShareSDK service here");
		if (listener != null) {
			listener.onError(this, ACTION_SHARE, error);
		} else {
			Log.w("ShareSDK", error.getMessage());
		}
	}
}
