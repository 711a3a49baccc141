/*
 * Handles AG_Recharge after checking both the message and the shared manager; if either is null it
 * sends Unity an exception text and stops.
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
 * Opens the MFSdk pay center for the product Unity names; the result returns through the
 * DorvaFen_Init listener as what == 3.
 */
public class DorvaFen_Recharge extends SDKStateBase {

    public DorvaFen_Recharge(SDKManagerBase theSdkManager) {
        mSdkManager=theSdkManager;
    }

    @Override
    public void RecvMsgFromUnity(final JSONObject theJsonMsg) {
            if(null==theJsonMsg){
                UnityBridge.SendException2Unity("DorvaFen_Recharge.RecvMsgFromUnity,unity消息为NULL");
                return;
            }

            //获取SDKManager
            final DorvaFenSDKManager sdkManager=(DorvaFenSDKManager)mSdkManager;
            if(null==sdkManager){
                UnityBridge.SendException2Unity("DorvaFen_Recharge.RecvMsgFromUnity,SDK管理器为NULL");
                return;
            }
            Log.d("MF", "RecvMsgFromUnity: OpenPayCenter");

            // The manager already runs handlers on the UI thread, so this posts the pay call to
            // run after the current UI task instead of at once.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                       Log.d("MF", "RecvMsgFromUnity: OpenPayCenter" + " productId=" + JSONUtil.getString(theJsonMsg, "productId"));
                       // All four fields are read here: productId, price and extInfo as strings
                       // and level as an int. A missing field is reported to Unity and passed on
                       // as null or 0.
                       MFSdk.getInstance().OpenPayCenter(UnityPlayer.currentActivity, JSONUtil.getString(theJsonMsg, "productId"),
                               JSONUtil.getString(theJsonMsg, "price"),
                               JSONUtil.getInt(theJsonMsg, "level"), JSONUtil.getString(theJsonMsg, "extInfo"));
                }
            });
    }
}
