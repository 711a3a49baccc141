package SDKBase;

import android.content.Intent;

import org.json.JSONObject;

/**
 * Base of an SDK manager: Unity hands it every request and the activity's lifecycle.
 */
public abstract class SDKManagerBase {

    // One state a operate type, indexed by enSDKOperateType.getIndex().
    protected SDKStateBase[] arrSdkStateBases;

    public abstract void RecvMsgFromUnity(JSONObject theJsonMsg);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();

    public abstract void onNewIntent(Intent intent);

    public abstract void onPause();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();
}
