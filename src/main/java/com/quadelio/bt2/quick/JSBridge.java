/*
 * Passes native-side events to the game's JavaScript through ConchJNI.RunJS and closes the splash
 * when loading starts. closeSplashDialog sets isLoaded, which gates the render and visibility
 * calls; QuickGame reads mMainActivity and isLoaded from here.
 */
package com.quadelio.bt2.quick;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ConchJNI;

public class JSBridge {
	private static final String TAG = "JSBridge";

	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	/**
	 * Shared activity that every QuickGame call dereferences, so it has to be assigned before any
	 * of them runs.
	 */
	public static Activity mMainActivity = null;
	public static boolean isLoaded = false;

	//获取包号渠道等信息
	public static void getChannel() {

		Log.d(TAG, ">>>>>>>>>>>>>>>>JFSdk getChannel jfgame_android");
		ConchJNI.RunJS("changePackChannel(\'" + QuickGame.CHANNEL + "\'," + QuickGame.Product_Code + ",\'" + QuickGame.SUBCHANNEL + "\')");

	}

	//关闭splash启动页
	public static void closeSplashDialog() {
		Log.d(TAG, ">>>>>>>>>>>>>>>>close SplashDialog when start loading");
		MainActivity.mSplashDialog.dismissSplash();

		// The script calls in setGameRenderEnable and setVisChange go through only from here on.
		isLoaded = true;
	}


	//设置游戏画面是否渲染
	public static void setGameRenderEnable(boolean enable) {
		Log.d(TAG, ">>>>>>>>>>>>>>>>close setGameRenderEnable: "+enable);
		if (isLoaded) {
			ConchJNI.RunJS("setGameRenderEnable(" + enable + ")");
		}
	}

	public static void setVisChange(boolean enable) {
		if (isLoaded) {
			Log.d(TAG, ">>>>>>>>>>>>>>>>close setVisChange: "+enable);
			ConchJNI.RunJS("onVisChange(" + enable + ")");
		}
	}




}
