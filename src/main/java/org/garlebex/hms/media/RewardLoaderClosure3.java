package org.garlebex.hms.media;

import android.widget.Toast;

class RewardLoaderClosure3 implements Runnable {
    String msg;
    RewardLoader outer;

    RewardLoaderClosure3(RewardLoader outer, String text) {
        this.outer = outer;
        msg = text;
    }

    @Override
    public void run() {
        Toast.makeText(RewardLoader.access$100(outer), msg, Toast.LENGTH_LONG).show();
    }
}
