// Stand-in for the game player's bridge (the host that loads this plug-in): the game's media flag.
package org.garlebex.sharp;

public class ILBridge {
    private static int mediaFlag;

    public static int getMediaFlag() {
        return mediaFlag;
    }

    // the game sets it
    public static void setMediaFlag(int flag) {
        mediaFlag = flag;
    }
}
