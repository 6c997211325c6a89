package com.quadelio.bt2.quick;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Hosts the game. JSBridge.mMainActivity is set first, since every QuickGame method uses it, and
 * the SDK listeners are registered before init so that its result has a handler.
 */
public class MainActivity extends Activity {
	private static final String TAG = "MainActivity";

	/**
	 * Static, so it holds only the splash of the latest MainActivity; each onCreate replaces it.
	 * Both test classes read it.
	 */
	public static SplashDialog mSplashDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, ">>>>>>>>>>>>>>>>MainActivity onCreate");
		JSBridge.mMainActivity = this;
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		QuickGame.QuickSetListener();
		QuickGame.QuickInit();
	}
}
