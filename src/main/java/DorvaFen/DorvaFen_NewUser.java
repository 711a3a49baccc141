/*
 * Reports a finished tutorial for a new user to two analytics SDKs: Facebook app events as
 * fb_mobile_tutorial_completion and AppsFlyer as af_tutorial_completion with no extra values. The
 * content of the Unity message is not read.
 */
package DorvaFen;

import SDKBase.SDKManagerBase;
import SDKBase.SDKStateBase;

import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class DorvaFen_NewUser extends SDKStateBase {

    public DorvaFen_NewUser(SDKManagerBase theSdkManager) {
        mSdkManager=theSdkManager;
    }

    @Override
    public void RecvMsgFromUnity(JSONObject theJsonMsg) {

        AppEventsLogger logger=AppEventsLogger.newLogger(UnityPlayer.currentActivity, FacebookSdk.getApplicationId());
        logger.logEvent("fb_mobile_tutorial_completion");
        AppsFlyerLib.getInstance().trackEvent(UnityPlayer.currentActivity, "af_tutorial_completion",null);
        Log.d("MF", FacebookSdk.getApplicationId());
    }

}
