// Stand-in for the Quick SDK's ExitNotifier (sign-in and billing are not rebuilt).
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
