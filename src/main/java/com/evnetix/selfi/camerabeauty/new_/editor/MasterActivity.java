package com.evnetix.selfi.camerabeauty.new_.editor;

import android.app.Activity;

/**
 * The collage editor's screen. The picker opens it with the extras "selected Images" and
 * "selected image id".
 */
public class MasterActivity extends Activity {
}
