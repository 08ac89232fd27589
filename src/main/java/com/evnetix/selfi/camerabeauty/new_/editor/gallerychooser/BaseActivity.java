package com.evnetix.selfi.camerabeauty.new_.editor.gallerychooser;

import android.app.Activity;

import com.a.a.b.d_2;

public abstract class BaseActivity extends Activity {

  /**
   * Initialized when the activity is constructed, so subclasses can use it from onCreate onward.
   */
  protected d_2 imageLoader = d_2.a();
}
