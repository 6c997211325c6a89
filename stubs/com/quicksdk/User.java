// Stand-in for the Quick SDK's User (sign-in is not rebuilt): signs in the account named by the
// system property quicksdk.user, with a fresh token each login, and fails when none is set.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final String TAG = "QuickSDK";
	private static final User INSTANCE = new User();

	public static User getInstance() {
		return INSTANCE;
	}

	public void login(Activity activity) {
		String name = System.getProperty("quicksdk.user");
		if (name == null || name.isEmpty()) {
			QuickSDK.getInstance().loginNotifier.onFailed("no account", "quicksdk.user is not set");
			return;
		}
		QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(name, name, UUID.randomUUID().toString()));
	}

	public void logout(Activity activity) {
		Log.i(TAG, "logout");
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		Log.i(TAG, "setGameRoleInfo create=" + isCreateRole + " " + roleInfo);
	}
}
