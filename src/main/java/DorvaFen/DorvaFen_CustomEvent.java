/*
 * Records a named analytics event: the message's EventName goes to MFSdk.LogEvent with the current
 * activity and is echoed to logcat under the tag MF.
 */
package DorvaFen;

import SDKBase.SDKManagerBase;
import SDKBase.SDKStateBase;

import android.util.Log;

import com.dropbox.mfsdk.MFSdk;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class DorvaFen_CustomEvent extends SDKStateBase {

    public DorvaFen_CustomEvent(SDKManagerBase theSdkManager) {
        mSdkManager=theSdkManager;
    }

    @Override
    public void RecvMsgFromUnity(JSONObject theJsonMsg) {
        MFSdk.getInstance().LogEvent (UnityPlayer.currentActivity, JSONUtil.getString(theJsonMsg,"EventName"));
        Log.d("MF",JSONUtil.getString(theJsonMsg,"EventName"));
    }

}
