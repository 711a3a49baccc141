package DorvaFen;

import SDKBase.SDKManagerBase;
import SDKBase.SDKStateBase;

import com.dropbox.mfsdk.MFSdk;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Exit request from Unity is handled as an MFSdk logout.
 */
public class DorvaFen_ExitGame extends SDKStateBase {

    public DorvaFen_ExitGame(SDKManagerBase theSdkManager) {
        mSdkManager=theSdkManager;
    }

    @Override
    public void RecvMsgFromUnity(JSONObject theJsonMsg) {
        // The result comes back through the listener set in DorvaFen_Init as what == 4.
        MFSdk.getInstance().Logout(UnityPlayer.currentActivity);
    }

}
