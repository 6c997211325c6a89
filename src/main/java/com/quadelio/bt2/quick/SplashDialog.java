package com.quadelio.bt2.quick;

import android.app.Dialog;
import android.content.Context;

import com.yw.ydsg.htc.R;

/**
 * Full-screen splash shown over the game while it loads. JSBridge.closeSplashDialog dismisses it.
 */
public class SplashDialog extends Dialog {

	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		setContentView(R.layout.splash2);
	}

	public void showSplash() {
		show();
	}

	/**
	 * Dismissing a dialog that is not showing does nothing, so a second call is harmless.
	 */
	public void dismissSplash() {
		dismiss();
	}
}
