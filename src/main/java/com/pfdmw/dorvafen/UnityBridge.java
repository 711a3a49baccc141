package com.pfdmw.dorvafen;

import com.unity3d.player.UnityPlayer;

/**
 * The game's side of the plug-in: every message goes to the game object that receives SDK replies.
 */
public class UnityBridge {

    private static final String GAME_OBJECT = "SDKManager";

    public static void SendSDKMsg2Unity(String msg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "RecvSDKMsg", msg);
    }

    public static void SendException2Unity(String msg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "RecvException", msg);
    }

    public static void SendLogMsg2Unity(String msg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, "RecvLogMsg", msg);
    }
}
