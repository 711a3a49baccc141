package DorvaFen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.amazon.device.iap.AppstoreForTests;
import com.facebook.FacebookSdk;
import com.google.billing.v3.PlayStoreForTests;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import server.MFServer;

/**
 * Unity's part, as the host joins the plug-in: a game activity, the server stand-in where
 * mf_server_url points, the Facebook SDK set up, and one DorvaFenSDKManager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginTestBase {

    protected Activity game;
    protected MFServer server;
    protected DorvaFenSDKManager manager;

    @Before
    public void startHost() throws Exception {
        PlayStoreForTests.paid(false);
        AppstoreForTests.paid(false);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = game;
        server = new MFServer(game.getPackageManager().getApplicationInfo(game.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("mf_server_url"));
        FacebookSdk.sdkInitialize(game);
        manager = new DorvaFenSDKManager();
    }

    @After
    public void stopHost() {
        server.stop();
    }

    protected void send(String json) throws Exception {
        manager.RecvMsgFromUnity(new JSONObject(json));
    }

    protected void init() throws Exception {
        send("{\"enSDKOperateType\":\"enOperateType_AG_Init\"}");
        awaitResult("Init", "OK");
    }

    // The data Unity got with the first result of that type, e.g. ("Login", "OK").
    protected JSONObject awaitResult(String type, String result) throws Exception {
        String msg = await("Unity", "\"enOperateType_AG_" + type + "\",\"enSDKOperateResult\":\"enOperateResult_" + result + "\"");
        return new JSONObject(msg.substring(msg.indexOf('{'))).getJSONObject("data");
    }

    protected static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    // Runs the main looper until a message under the tag holds the text.
    protected String await(String tag, String text) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String msg : logs(tag)) {
                if (msg.contains(text)) {
                    return msg;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + tag + " message with " + text + " in " + logs(tag));
    }

    // Does the system's part for an activity the plug-in started: creates, starts and resumes it.
    protected static Activity launch(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    // Runs the main looper until the plug-in starts an activity, and runs that activity.
    protected Activity launchStarted() throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return launch(intent);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }
}
