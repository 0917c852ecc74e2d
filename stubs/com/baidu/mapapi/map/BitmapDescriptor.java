// Stand-in for the Baidu map SDK's marker image: a drawable resource, decoded when a map first shows it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
	private final int resourceId;
	private Bitmap bitmap;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	Bitmap getBitmap(Context context) {
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
		}
		return bitmap;
	}

	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
