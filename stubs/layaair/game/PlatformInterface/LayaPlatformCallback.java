// Stand-in for the LayaAir engine's platform callback (the engine is not rebuilt): logs what the game would receive.
package layaair.game.PlatformInterface;

import android.util.Log;

public class LayaPlatformCallback {
	private static final String TAG = "LayaPlatformCallback";
	private static final LayaPlatformCallback INSTANCE = new LayaPlatformCallback();

	public static LayaPlatformCallback GetInstance() {
		return INSTANCE;
	}

	public void LP_LoginCallback(String result) {
		Log.i(TAG, "LP_LoginCallback " + result);
	}
}
