// Stand-in for the Quick SDK's LogoutNotifier (sign-in and billing are not rebuilt).
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
