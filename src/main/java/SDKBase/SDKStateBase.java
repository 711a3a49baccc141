package SDKBase;

import org.json.JSONObject;

/**
 * Handles the requests of one operate type.
 */
public abstract class SDKStateBase {

    protected SDKManagerBase mSdkManager;

    public abstract void RecvMsgFromUnity(JSONObject theJsonMsg);
}
