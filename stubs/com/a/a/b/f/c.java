// The app's name for its loading listener: Universal Image Loader's listener, with a() called on load.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(imageUri, view, loadedImage);
	}

	/** Called once the image has loaded. */
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
