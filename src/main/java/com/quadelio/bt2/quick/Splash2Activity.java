/*
 * Shows the splash2 layout for about one second, then opens MainActivity and closes itself.
 */
package com.quadelio.bt2.quick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yw.ydsg.htc.R;

public class Splash2Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash2);
        // The sleep runs on a separate thread so the UI thread stays free to draw the layout.
        // SplashStop is then called from that thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    SplashStop();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    protected void SplashStop() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish();
    }
}
