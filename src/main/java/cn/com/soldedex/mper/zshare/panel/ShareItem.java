/*
 * A plain holder pairing a label and icon with the click handler for one entry.
 */
package cn.com.soldedex.mper.zshare.panel;

import android.graphics.Bitmap;
import android.view.View;

public class ShareItem {
	public String title;
	public Bitmap icon;
	public View.OnClickListener clickListener;
}
