// Stand-in for the Quick SDK's InitNotifier (sign-in and billing are not rebuilt).
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
