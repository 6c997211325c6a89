/*
 * Connects the QuickSDK account, payment and exit flow to the game. The static Quick* methods turn
 * JSON strings into SDK entities and post each SDK call to the UI thread of
 * JSBridge.mMainActivity. QuickSetListener registers the notifiers whose callbacks report results
 * back, by running script through ConchJNI or through LayaPlatformCallback. The notifiers need to
 * be registered before QuickInit's SDK start completes for its success callback to be seen. Every
 * method assumes the shared activity is already set.
 */
package com.quadelio.bt2.quick;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import layaair.game.PlatformInterface.LayaPlatformCallback;
import layaair.game.browser.ConchJNI;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickGame {
	private static final String TAG = "zf2";
	/**
	 * Request code sent with the permission request; the permission result comes back to the
	 * activity carrying this same number.
	 */
	public static final int REQUESTCODE  = 10426;

	/**
	 * CHANNEL and SUBCHANNEL are sent to the script by JSBridge.getChannel, and Product_Code and
	 * Product_Key are passed to Sdk.init.
	 */
	public static final String CHANNEL = "zf2";
	public static final String Product_Code = "YOUR_PRODUCT_CODE";
	public static final String Product_Key = "YOUR_PRODUCT_KEY";
	public static final String SUBCHANNEL = "android";


	/**
	 * Asks for phone-state and storage permission if either one is missing, then starts the SDK on
	 * the UI thread without waiting for the permission result. If the check throws, the catch only
	 * repeats the request and the SDK is not started in this call.
	 */
	public static void QuickInit() {
		Log.e("Quick", "Init:" + JSBridge.mMainActivity);
		try {
			// Both permissions are requested together even when only one of them is missing.
			if (ContextCompat.checkSelfPermission(JSBridge.mMainActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
					|| ContextCompat.checkSelfPermission(JSBridge.mMainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(JSBridge.mMainActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, QuickGame.REQUESTCODE);
			}
			// The SDK reports the outcome of this start through the InitNotifier set in
			// QuickSetListener.
			JSBridge.mMainActivity.runOnUiThread(() -> Sdk.getInstance().init(JSBridge.mMainActivity, QuickGame.Product_Code, QuickGame.Product_Key));

		}catch(Exception e){
			ActivityCompat.requestPermissions(JSBridge.mMainActivity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, QuickGame.REQUESTCODE);
		}
	}

	/**
	 * The login result arrives later through the LoginNotifier, not as a return value.
	 */
	public static void QuickLogin() {
		Log.e("Quick", "Login:" + JSBridge.mMainActivity);
		JSBridge.mMainActivity.runOnUiThread(() -> User.getInstance().login(JSBridge.mMainActivity));

	}

	/**
	 * info must be JSON with serverId, serverName, roleName, roleId, vipLevel, gameRoleLevel,
	 * gameRolePower and type. A missing key or malformed text throws JSONException, which is
	 * caught below, so nothing reaches the SDK. Fields that are not in the JSON are filled with
	 * fixed values.
	 */
	public static void QuickSubmit(String info) {
		Log.e("Quick", "Submit");
		try {

			JSONObject gameRoleJson = new JSONObject(info);
			GameRoleInfo gameRole = new GameRoleInfo();
			//角色区ID
			gameRole.setServerID(gameRoleJson.getString("serverId"));

			//角色区域名称
			gameRole.setServerName(gameRoleJson.getString("serverName"));

			//角色名称
			gameRole.setGameRoleName(gameRoleJson.getString("roleName"));

			//角色ID
			gameRole.setGameRoleID(gameRoleJson.getString("roleId"));

			//vip等级
			gameRole.setVipLevel(gameRoleJson.getString("vipLevel"));

			//角色等级
			gameRole.setGameUserLevel(gameRoleJson.getString("gameRoleLevel"));

			//角色创建时间
			gameRole.setRoleCreateTime("1111111111"); // 10位数时间戳

			//公会名称
			gameRole.setPartyName("无");

			gameRole.setPartyId("1");

			//角色战力
			gameRole.setGameRolePower(gameRoleJson.getString("gameRolePower"));

			//玩家当前所拥有的货币
			gameRole.setGameBalance("0");

			//角色性别
			gameRole.setGameRoleGender("男");

			//公会职位ID
			gameRole.setPartyRoleId("1");

			//公会职位名称
			gameRole.setPartyRoleName("无");

			//职业ID
			gameRole.setProfessionId("1");

			//职业名称
			gameRole.setProfession("无");

			//好友关系列表
			gameRole.setFriendlist("无");

			// A type of 1 passes true as the third argument; any other value, for example 2,
			// passes false.
			if (gameRoleJson.getInt("type") == 1) {
				JSBridge.mMainActivity.runOnUiThread(() -> User.getInstance().setGameRoleInfo(JSBridge.mMainActivity, gameRole, true ));
			} else {
				JSBridge.mMainActivity.runOnUiThread(() -> User.getInstance().setGameRoleInfo(JSBridge.mMainActivity, gameRole, false ));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * payinfo reads the VIP level from "vip", not "vipLevel" as QuickSubmit does. "price" fills
	 * the count, the amount and the unit price alike: a price of 6 gives count 6, amount 6.0 and
	 * unit price 6.0, and a price of 6.5 gives count 6.
	 */
	public static void QuickPay(final String payinfo) {
		try {
			JSONObject gameRoleJson = new JSONObject(payinfo);
			GameRoleInfo gameRole = new GameRoleInfo();

			//角色区ID
			gameRole.setServerID(gameRoleJson.getString("serverId"));

			//角色区域名称
			gameRole.setServerName(gameRoleJson.getString("serverName"));

			//角色名称
			gameRole.setGameRoleName(gameRoleJson.getString("roleName"));

			//角色ID
			gameRole.setGameRoleID(gameRoleJson.getString("roleId"));

			//角色创建时间
			gameRole.setRoleCreateTime("1111111111"); // 10位数时间戳

			//角色等级
			gameRole.setGameUserLevel(gameRoleJson.getString("gameRoleLevel"));

			//vip等级
			gameRole.setVipLevel(gameRoleJson.getString("vip"));

			//玩家当前所拥有的货币
			gameRole.setGameBalance("0");

			// 帮派名称
			gameRole.setPartyName("无");

			//订单信息
			OrderInfo orderinfo = new OrderInfo();

			//cp订单号
			orderinfo.setCpOrderID(gameRoleJson.getString("cpOrderId"));

			//商品名称
			orderinfo.setGoodsName(gameRoleJson.getString("goodsName"));

			//商品ID
			orderinfo.setGoodsID(gameRoleJson.getString("goodsId"));

			//购买数量
			orderinfo.setCount(gameRoleJson.getInt("price"));

			//订单总金额
			orderinfo.setAmount(gameRoleJson.getDouble("price"));

			//商品描述
			orderinfo.setGoodsDesc(gameRoleJson.getString("goodsDes"));

			//商品单价
			orderinfo.setPrice(gameRoleJson.getDouble("price"));

			//游戏透传字段
			orderinfo.setExtrasParams(gameRoleJson.getString("remark"));

			// The outcome comes back through the PayNotifier, which closes the script's waiting
			// layer for success, cancel and failure.
			JSBridge.mMainActivity.runOnUiThread(() -> Payment.getInstance().pay(JSBridge.mMainActivity, orderinfo, gameRole));

		} catch (Exception e) {
			// When parsing fails, pay is never called, so no PayNotifier callback follows.
			e.printStackTrace();
		}
		// Logged whether or not the payment was started.
		Log.e("Quick", "Pay");
	}

	public static void QuickLogout() {
		Log.e("Quick", "Logout");
		JSBridge.mMainActivity.runOnUiThread(() -> User.getInstance().logout(JSBridge.mMainActivity));
	}

	/**
	 * When the SDK does not show its own exit dialog, a confirmation dialog is shown first. Either
	 * way, Sdk.exit leads to ExitNotifier.onSuccess, which finishes the activity.
	 */
	public static void QuickExit() {
		Log.e("Quick", "Exit");
		if (!QuickSDK.getInstance().isShowExitDialog()) {
			new AlertDialog.Builder(JSBridge.mMainActivity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					JSBridge.mMainActivity.runOnUiThread(() -> Sdk.getInstance().exit(JSBridge.mMainActivity));
				}
			}).setNegativeButton("取消", null).show();
		} else {
			JSBridge.mMainActivity.runOnUiThread(() -> Sdk.getInstance().exit(JSBridge.mMainActivity));
		}
	}

	/**
	 * Registers six notifiers on the QuickSDK singleton. Each callback turns an SDK event into a
	 * script call, a platform callback or an activity action.
	 */
	public static void QuickSetListener() {
		Log.e("Quick", "SetListener");
		// 设置初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {

				Log.d(TAG, ">>>>>>>>>>>>>>>>QuickSdk init success");
				// closeSplashDialog sets isLoaded, so an init success that arrives after loading
				// has begun does not reopen the splash.
				if (!JSBridge.isLoaded) {
					MainActivity.mSplashDialog.showSplash();
				}
			}

			@Override
			public void onFailed(String message, String trace) {
			}
		});
		// 设置登录回调
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo user) {
				// The userId, userName and token are sent as one JSON string to LP_LoginCallback.
				// If a put fails, the partly filled object is still sent.
				JSONObject result = new JSONObject();
				try {
					result.put("userId", user.getUID());
					result.put("userName", user.getUserName());
					result.put("token", user.getToken());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Log.d(TAG, ">>>>>>>>>>>>>>>>QuickSdk login success");
				LayaPlatformCallback.GetInstance().LP_LoginCallback(String.valueOf(result));
				Toast.makeText(JSBridge.mMainActivity, "登录成功", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void onFailed(final String message, String trace) {

				Log.e(TAG, ">>>>>>>>>>>>>>>>QuickSdk login failed:message = " + message + "&trace = " + trace);

			}

			@Override
			public void onCancel() {
			}
		});
		// 设置注销回调
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.d(TAG, ">>>>>>>>>>>>>>>>QuickSdk logoutLogin success");
				// Logout and account switch both run the same script function, so the game goes
				// back to its login state in both cases.
				ConchJNI.RunJS("loginoutLogin()");
			}

			@Override
			public void onFailed(String message, String trace) {
				// 注销失败，一般不用处理
			}
		});

		// 设置切换账号回调
		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.d(TAG, ">>>>>>>>>>>>>>>>QuickSdk switch account start");
				// 执行游戏注销操作
				ConchJNI.RunJS("loginoutLogin()");

			}

			@Override
			public void onCancel() {
			// 切换取消,不需要处理
			}

			@Override
			public void onFailed(String message, String trace) {
				// 切换失败时才会回调此方法,不需要处理
			}
		});

		// 设置支付回调
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String orderID, String cpOrderID, String extrasParams) {
				Log.d(TAG, ">>>>>>>>>>>>>>>>QuickSdk pay success");
				//通知完成
				ConchJNI.RunJS("closeWaitingLayer();");
			}

			@Override
			public void onCancel(String cpOrderID) {
				Log.e(TAG, ">>>>>>>>>>>>>>>>QuickSdk pay cancel");
				//通知完成
				ConchJNI.RunJS("closeWaitingLayer();");
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				Log.e(TAG, ">>>>>>>>>>>>>>>>QuickSdk pay failed: " + message);
				//通知完成
				ConchJNI.RunJS("closeWaitingLayer();");
			}

		});

		// 设置退出回调
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				Log.d(TAG, ">>>>>>>>>>>>>>>>QuickSdk exit success");
				// Finishing the shared activity closes the game screen.
				JSBridge.mMainActivity.finish();
			}

			@Override
			public void onFailed(String message, String trace) {
				// 不需要理会
			}
		});
	}

}
