/*
 * Checks the app's classes against the stubs. Each test starts a fresh MainActivity and reads
 * outcomes back from Robolectric's captured logs, toasts and latest alert dialog. Scripts sent to
 * the engine appear under the tag ConchJNI, SDK calls under QuickSDK and login results under
 * LayaPlatformCallback. State held in statics outlives each activity, so startMain resets it
 * first: JSBridge.isLoaded, the quicksdk.user property and the SDK's init notifier.
 */
package com.quadelio.bt2.quick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * ROLE is left open so that SUBMIT and PAY can extend it. SUBMIT stops after "type":, so tests
	 * append the value and the closing brace, as in SUBMIT + "1}".
	 */
	private static final String ROLE = "{\"serverId\":\"1\",\"serverName\":\"S\",\"roleName\":\"Hero\",\"roleId\":\"7\",\"gameRoleLevel\":\"3\",";
	private static final String SUBMIT = ROLE + "\"vipLevel\":\"0\",\"gameRolePower\":\"9\",\"type\":";
	private static final String PAY = ROLE + "\"vip\":\"0\",\"cpOrderId\":\"c1\",\"goodsName\":\"G\",\"goodsId\":\"g\",\"price\":6,\"goodsDes\":\"d\",\"remark\":\"r\"}";

	private MainActivity main;

	/**
	 * The stub Sdk.init calls the init notifier directly, so clearing it makes setup throw
	 * NullPointerException unless MainActivity registers a notifier before init.
	 */
	@Before
	public void startMain() {
		JSBridge.isLoaded = false;
		System.clearProperty("quicksdk.user");
		QuickSDK.getInstance().setInitNotifier(null);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Idles the main looper first so posted work has logged, then returns the messages for that
	 * tag in the order they were logged.
	 */
	private static List<String> logs(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static boolean logged(String tag, String part) {
		return logs(tag).stream().anyMatch(msg -> msg.contains(part));
	}

	@Test
	public void launchOpensMainActivityAfterOneSecondAndFinishes() throws Exception {
		Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
		assertNotNull(shadowOf(splash).getContentView());
		assertFalse(splash.isFinishing());
		Intent next;
		// Allows up to 5 s because the splash starts MainActivity from a delayed task that runs
		// while this thread sleeps.
		long end = System.currentTimeMillis() + 5000;
		do {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		} while ((next == null || next.getComponent() == null) && System.currentTimeMillis() < end);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainStartShowsSplashAsksPermissionsAndInits() {
		assertSame(main, JSBridge.mMainActivity);
		assertTrue(MainActivity.mSplashDialog.isShowing());
		// No permission is granted at this point, so startup must request permissions with
		// QuickGame's request code.
		assertEquals(QuickGame.REQUESTCODE, shadowOf(main).getLastRequestedPermission().requestCode);
		assertTrue(logged("zf2", "QuickSdk init success"));
	}

	@Test
	public void grantedPermissionsAreNotAskedAgain() {
		// With both permissions already granted, a second MainActivity makes no request at all.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());
	}

	/**
	 * The init success handler shows the splash again only while isLoaded is false. Once
	 * closeSplashDialog sets isLoaded, a later init leaves the splash closed.
	 */
	@Test
	public void initSuccessReshowsSplashOnlyWhileLoading() {
		MainActivity.mSplashDialog.dismissSplash();
		QuickGame.QuickInit();
		assertTrue(MainActivity.mSplashDialog.isShowing());
		JSBridge.closeSplashDialog();
		QuickGame.QuickInit();
		assertFalse(MainActivity.mSplashDialog.isShowing());
	}

	@Test
	public void getChannelSendsChannelScript() {
		JSBridge.getChannel();
		assertEquals(Arrays.asList("changePackChannel('zf2',YOUR_PRODUCT_CODE,'android')"), logs("ConchJNI"));
	}

	@Test
	public void closeSplashDialogClosesSplashAndMarksLoaded() {
		JSBridge.closeSplashDialog();
		assertFalse(MainActivity.mSplashDialog.isShowing());
		assertTrue(JSBridge.isLoaded);
	}

	/**
	 * Calls made before closeSplashDialog send no script. After it, each call sends one script, in
	 * call order.
	 */
	@Test
	public void renderAndVisibilityAreDroppedUntilLoaded() {
		JSBridge.setGameRenderEnable(true);
		JSBridge.setVisChange(true);
		assertTrue(logs("ConchJNI").isEmpty());
		JSBridge.closeSplashDialog();
		JSBridge.setGameRenderEnable(false);
		JSBridge.setVisChange(true);
		assertEquals(Arrays.asList("setGameRenderEnable(false)", "onVisChange(true)"), logs("ConchJNI"));
	}

	@Test
	public void loginHandsUserToGameAndToasts() {
		System.setProperty("quicksdk.user", "alice");
		QuickGame.QuickLogin();
		// Only the JSON up to the token is matched, because the stub User gives each login a fresh
		// random token.
		assertTrue(logged("LayaPlatformCallback", "{\"userId\":\"alice\",\"userName\":\"alice\",\"token\":\""));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The stub fails login when quicksdk.user is unset. The failure is only logged: no callback
	 * reaches the game and no toast is shown.
	 */
	@Test
	public void loginWithNoAccountIsOnlyLogged() {
		QuickGame.QuickLogin();
		assertTrue(logged("zf2", "QuickSdk login failed"));
		assertTrue(logs("LayaPlatformCallback").isEmpty());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void submitSetsCreateFlagOnlyForTypeOne() {
		QuickGame.QuickSubmit(SUBMIT + "1}");
		QuickGame.QuickSubmit(SUBMIT + "2}");
		// Only setGameRoleInfo lines are kept, because the QuickSDK tag also carries the init log.
		List<String> sent = logs("QuickSDK").stream().filter(msg -> msg.startsWith("setGameRoleInfo")).collect(Collectors.toList());
		assertEquals(2, sent.size());
		assertTrue(sent.get(0).startsWith("setGameRoleInfo create=true") && sent.get(0).contains("gameRoleName=Hero"));
		assertTrue(sent.get(1).startsWith("setGameRoleInfo create=false"));
	}

	/**
	 * The stub Payment answers onFailed at once, and the test then sends onSuccess and onCancel.
	 * Three closeWaitingLayer scripts show that each of the three answers closes the layer once.
	 */
	@Test
	public void payHandsOrderToBillingAndEveryAnswerClosesWaitingLayer() {
		QuickGame.QuickPay(PAY);
		assertTrue(logged("QuickSDK", "cpOrderID=c1"));
		QuickSDK.getInstance().getPayNotifier().onSuccess("o1", "c1", "r");
		QuickSDK.getInstance().getPayNotifier().onCancel("c1");
		assertEquals(Arrays.asList("closeWaitingLayer();", "closeWaitingLayer();", "closeWaitingLayer();"), logs("ConchJNI"));
	}

	/**
	 * Renaming roleName and vip leaves a required key missing. Both calls then stop before
	 * reaching the SDK and send no script.
	 */
	@Test
	public void missingKeySendsNoRoleAndStartsNoPayment() {
		QuickGame.QuickSubmit(SUBMIT.replace("\"roleName\"", "\"name\"") + "1}");
		QuickGame.QuickPay(PAY.replace("\"vip\"", "\"vipLevel\""));
		assertFalse(logged("QuickSDK", "setGameRoleInfo"));
		assertFalse(logged("QuickSDK", "pay"));
		assertTrue(logs("ConchJNI").isEmpty());
	}

	/**
	 * The stub logout answers onSuccess at once. A switch-account success, here with a null user,
	 * leads to the same loginoutLogin() script.
	 */
	@Test
	public void logoutAndSwitchAccountReturnToLogin() {
		QuickGame.QuickLogout();
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(null);
		assertEquals(Arrays.asList("loginoutLogin()", "loginoutLogin()"), logs("ConchJNI"));
	}

	/**
	 * Opens the exit dialog, checks its title and message, presses the given button and idles so
	 * the click's posted work runs. It returns the dialog for further checks.
	 */
	private AlertDialog exitDialog(int button) {
		QuickGame.QuickExit();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void exitAsksAndConfirmFinishesGame() {
		exitDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitCancelOnlyClosesDialog() {
		assertFalse(exitDialog(DialogInterface.BUTTON_NEGATIVE).isShowing());
		assertFalse(main.isFinishing());
	}
}
