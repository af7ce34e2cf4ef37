// Stand-in for Unity's player: no engine here, so a message to a scene object is only logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Writes "gameObject.method(message)" under the "Unity" tag, the form the tests compare;
        // Unity itself calls the named method on the scene object instead.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
