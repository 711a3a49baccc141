/*
 * Handler for the AG_Start operation; it ignores the message and sends nothing back to Unity.
 */
package DorvaFen;

import SDKBase.SDKManagerBase;
import SDKBase.SDKStateBase;

import org.json.JSONObject;

//启动SDK
public class DorvaFen_LaunchInit extends SDKStateBase {

    public DorvaFen_LaunchInit(SDKManagerBase theSdkManager) {
        mSdkManager=theSdkManager;
    }

    @Override
    public void RecvMsgFromUnity(JSONObject theJsonMsg) {

    }
}
