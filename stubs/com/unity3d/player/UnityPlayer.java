package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player, which is not rebuilt here: a message to a game object
 * is written to the log under the tag "Unity", so a run can read which object got which call.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        // Only logs here; the real UnityPlayer delivers the call to that game object's method in
        // the running scene.
        Log.i("Unity", gameObject + "." + method + "(" + arg + ")");
    }
}
