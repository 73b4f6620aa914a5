// Stand-in for the game player's main activity (the host that loads this plug-in): a frame for the ads.
package org.garlebex.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.garlebex.hms.media.HMSMediaManager;

public class PlayerMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        setContentView(frame);
        HMSMediaManager.initContext(this);
        HMSMediaManager.initLoader(this, frame);
    }
}
