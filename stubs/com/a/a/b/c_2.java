// The app's name for its display options: hands on to Universal Image Loader's DisplayImageOptions.Builder.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class c_2 {

	final DisplayImageOptions options;

	c_2(DisplayImageOptions options) {
		this.options = options;
	}

	public static class a {

		private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

		/** Resets the view before loading. */
		public a a() {
			builder.resetViewBeforeLoading(true);
			return this;
		}

		/** Caches in memory. */
		public a b() {
			builder.cacheInMemory(true);
			return this;
		}

		/** Considers EXIF orientation. */
		public a c() {
			builder.considerExifParams(true);
			return this;
		}

		/** Decodes as RGB_565. */
		public a d() {
			builder.bitmapConfig(Bitmap.Config.RGB_565);
			return this;
		}

		/** Builds the options. */
		public c_2 e() {
			return new c_2(builder.build());
		}
	}
}
