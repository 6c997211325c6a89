// Stand-in for the LayaAir engine's script bridge (the engine is not rebuilt): logs each script it is given.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
	private static final String TAG = "ConchJNI";

	public static void RunJS(String script) {
		Log.i(TAG, script);
	}
}
