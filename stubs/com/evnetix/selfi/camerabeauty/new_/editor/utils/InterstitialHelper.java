// Stand-in for the interstitial-ad service, which is not rebuilt here: it shows no ad.
package com.evnetix.selfi.camerabeauty.new_.editor.utils;

import android.app.Activity;

public class InterstitialHelper {

	public InterstitialHelper(Activity activity) {
	}

	public void onResume() {
	}

	public void onFinish() {
	}
}
