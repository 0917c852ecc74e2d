/*
 * Callback for the skin list's image loader. When it is invoked, it puts the loaded drawable on
 * the image view it was given.
 */
package cn.com.soldedex.mper.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.com.soldedex.mper.config.ImageCallback;

class SkinImageCallback implements ImageCallback {

    final SkinListAdapter adapter;

    SkinImageCallback(SkinListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Drawable imageDrawable,
            String imageUrl) {
        imageView.setImageDrawable(imageDrawable);
    }
}
