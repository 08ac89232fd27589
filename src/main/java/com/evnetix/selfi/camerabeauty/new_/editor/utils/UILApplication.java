/*
 * Application that initializes the shared Universal Image Loader with its default configuration
 * once at process start, before any activity displays, and holds the list of selected image ids a
 * caller hands in.
 */
package com.evnetix.selfi.camerabeauty.new_.editor.utils;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class UILApplication extends Application {

	private ArrayList<Long> selectedImageIds;

	@Override
	public void onCreate() {
		super.onCreate();
		// The shared loader that every activity takes must be initialized before it displays.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public void setSelectedImageIds(ArrayList<Long> selectedImageIds) {
		this.selectedImageIds = selectedImageIds;
	}
}
