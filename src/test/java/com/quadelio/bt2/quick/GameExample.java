/*
 * Drives the app end to end under Robolectric. It waits for Splash2Activity to start its next
 * activity, builds MainActivity from that intent, then replays a text file one line at a time. A
 * line either presses a button on the latest alert dialog or calls a public static method of a
 * class in this package, written as "Class.method argument". After each line it drains the main
 * looper and prints the splash, dialog, toast and finishing state.
 */
package com.quadelio.bt2.quick;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start (see README): launches the game's shell under Robolectric, then plays the LayaAir
 * engine's part with the calls file. Run: mvn -q test -Dtest=GameExample -Dquicksdk.user=NAME
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		System.out.println("> launch Splash2Activity");
		Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
		Intent next;
		// Polls every 50 ms with no time limit until the splash has started an activity.
		do {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		} while (next == null);
		System.out.println("> Splash2Activity finishing: " + splash.isFinishing() + ", starts " + next.getComponent().getClassName());
		// MainActivity is built from the very intent the splash started, so it sees that intent's
		// extras and component.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The file path comes from the system property calls and falls back to examples/calls.txt,
		// relative to the working directory.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
			System.out.println("> " + line);
			// The limit of 2 keeps spaces inside the argument, so "QuickGame.QuickPay {...}" keeps
			// its whole JSON as call[1].
			String[] call = line.split(" ", 2);
			if (call[0].equals("press")) {
				// Any word after press other than positive presses the negative button.
				ShadowAlertDialog.getLatestAlertDialog().getButton(call[1].equals("positive") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			} else {
				invoke(call[0], call.length > 1 ? call[1] : null);
			}
			// Runs work posted to the main thread, such as toasts and dialogs, before the state is
			// printed.
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println("  splash " + (MainActivity.mSplashDialog.isShowing() ? "shown" : "closed")
					+ (dialog != null && dialog.isShowing() ? ", dialog " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() : "")
					+ (ShadowToast.getLatestToast() != null ? ", toast " + ShadowToast.getTextOfLatestToast() : "")
					+ ", MainActivity " + (main.isFinishing() ? "finishing" : "running"));
			// Clearing the toast means the next line only reports a toast raised by its own call.
			ShadowToast.reset();
		}
	}

	/**
	 * Takes the first public method whose name matches, so overloads are not told apart. A name
	 * without a dot fails on parts[1] with ArrayIndexOutOfBoundsException. Only the first
	 * parameter is filled: a boolean is parsed with Boolean.valueOf, so anything but "true" in any
	 * case gives false, and any other type gets the raw string, or null when the line has no
	 * argument.
	 */
	private static void invoke(String name, String argument) throws Exception {
		String[] parts = name.split("\\.");
		for (Method method : Class.forName("com.quadelio.bt2.quick." + parts[0]).getMethods()) {
			if (method.getName().equals(parts[1])) {
				Class<?>[] parameters = method.getParameterTypes();
				method.invoke(null, parameters.length == 0 ? new Object[0]
						: new Object[] {parameters[0] == boolean.class ? (Object) Boolean.valueOf(argument) : argument});
				return;
			}
		}
		// Reached when the class has no public method of that name.
		throw new NoSuchMethodException(name);
	}
}
