/*
 * Holds a gallery item's ImageView in the view tag, so ProductGalleryAdapter can reuse it.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.widget.ImageView;

class GalleryViewHolder{
	
	ImageView imageView;
	
}
