// The app's name for its image loader: hands every call on to Universal Image Loader's ImageLoader.
package com.a.a.b;

import android.widget.ImageView;

import com.a.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {

	private static final d_2 instance = new d_2();

	private final ImageLoader loader = ImageLoader.getInstance();

	/** The shared loader. */
	public static d_2 a() {
		return instance;
	}

	/** Displays the image at uri in view. */
	public void a(String uri, ImageView view, c_2 options, c listener) {
		loader.displayImage(uri, view, options.options, listener);
	}

	/** Stops loading. */
	public void b() {
		loader.stop();
	}
}
