// Stand-in for Unity's player (the game engine): receives messages sent to the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Only logs the call, unlike Unity, which sends the message to the named object's method.
     */
    public static void UnitySendMessage(String object, String method, String arg) {
        Log.d("UnityPlayer", "UnitySendMessage " + object + "." + method + "(" + arg + ")");
    }
}
