/*
 * Passes the server id, server name, player name and new-role flag from the Unity message to
 * MFSdk.updateUserInfo, after echoing the whole message to Unity and to stdout.
 */
package DorvaFen;

import SDKBase.SDKManagerBase;
import SDKBase.SDKStateBase;

import com.dropbox.mfsdk.MFSdk;
import com.pfdmw.dorvafen.UnityBridge;

import org.json.JSONObject;

public class DorvaFen_SendUserInfo extends SDKStateBase {

    public DorvaFen_SendUserInfo(SDKManagerBase theSdkManager) {
        mSdkManager=theSdkManager;
    }

    @Override
    public void RecvMsgFromUnity(JSONObject theJsonMsg) {
        //获取SDKManager
        DorvaFenSDKManager sdkManager = (DorvaFenSDKManager) mSdkManager;
        if (null == sdkManager) {
            UnityBridge.SendException2Unity("DorvaFen_SendUserInfo.RecvMsgFromUnity,SDK管理器为NULL");
            return;
        }
        UnityBridge.SendLogMsg2Unity("noperateType +------------------  " + theJsonMsg.toString());
        System.out.println("DorvaFen_SendUserInfo:"+theJsonMsg.toString());
        System.out.println("传入角色信息 执行");
        // Boolean.parseBoolean gives true only for the text "true" in any case, so "1", a missing
        // key (null) or any other text counts as not a new role.
        MFSdk.getInstance().updateUserInfo(JSONUtil.getString(theJsonMsg, "serverId"),JSONUtil.getString(theJsonMsg, "serverName"),
                JSONUtil.getString(theJsonMsg, "playerName"),Boolean.parseBoolean(JSONUtil.getString(theJsonMsg, "isNewRole")));
    }
}
