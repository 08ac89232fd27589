/*
 * Base class for this gallery chooser's activities, giving each subclass a shared image loader
 * field.
 */
package com.evnetix.selfi.camerabeauty.new_.editor.gallerychooser;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends Activity {

  protected ImageLoader imageLoader = ImageLoader.getInstance();
}
