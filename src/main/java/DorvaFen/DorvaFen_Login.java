/*
 * Handles AG_Login by checking that the shared manager is present, starting the MFSdk login flow
 * on the current Unity activity and sending Unity a log line naming this handler.
 */
package DorvaFen;

import SDKBase.SDKManagerBase;
import SDKBase.SDKStateBase;

import android.util.Log;

import com.dropbox.mfsdk.MFSdk;
import com.pfdmw.dorvafen.UnityBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Starts the MFSdk login; the outcome arrives asynchronously through the listener in DorvaFen_Init
 * as what == 2.
 */
public class DorvaFen_Login extends SDKStateBase {

    public DorvaFen_Login(SDKManagerBase theSdkManager) {
        mSdkManager=theSdkManager;
    }

    @Override
    public void RecvMsgFromUnity(JSONObject theJsonMsg) {
        //获取SDKManager
        final DorvaFenSDKManager sdkManager=(DorvaFenSDKManager)mSdkManager;
        if(null==sdkManager){
            UnityBridge.SendException2Unity("DorvaFen_Login.RecvMsgFromUnity,SDK管理器为NULL");
            return;
        }
        Log.d("MorFunSDK", "Login Start");
        // Runs on the UI thread because the manager dispatches handlers there; the log message
        // below confirms only that the call was made, not that login succeeded.
        MFSdk.getInstance().Login(UnityPlayer.currentActivity);
        UnityBridge.SendLogMsg2Unity("DorvaFen_Login");
    }
}
