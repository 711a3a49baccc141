/*
 * Drives the plug-in with Unity JSON messages and waits for log lines under tags such as Unity,
 * MFServer and AppsFlyer, checking guest login, token login, logout, role info and event
 * reporting.
 */
package DorvaFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dropbox.mfsdk.utils.Crypto;
import com.dropbox.mfsdk.utils.SharedStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

public class AccountJobsTest extends PluginTestBase {

    private static final String LOGIN = "{\"enSDKOperateType\":\"enOperateType_AG_Login\"}";

    @Test
    public void newPlayerGetsAGuestAccountAndASignedLogin() throws Exception {
        init();
        send(LOGIN);
        await("Unity", "RecvLogMsg: DorvaFen_Login");
        JSONObject data = awaitResult("Login", "OK");

        SharedStorage storage = SharedStorage.getInstance(game);
        // A first login on a fresh device gets the guest account guest1 and stores it with the
        // server's password and the token it returned.
        assertEquals("guest1", data.getString("username"));
        assertEquals("guest1", storage.getString("username"));
        assertEquals("TRY_LOGIN_PASSWORD", storage.getString("password"));
        assertEquals(storage.getString("token"), data.getString("token"));
        // The result is signed with the app secret over exactly user_id, username and token, the
        // same scheme HttpSender requests use.
        Map<String, Object> signed = new HashMap<String, Object>();
        signed.put("user_id", data.getString("user_id"));
        signed.put("username", "guest1");
        signed.put("token", data.getString("token"));
        assertEquals(Crypto.signObjectMap(signed), data.getString("signature"));
        // A brand-new account also fires the AppsFlyer registration event.
        await("AppsFlyer", "af_complete_registration");
    }

    @Test
    public void returningPlayerLogsInWithTheStoredTokenAndARefusedTokenFails() throws Exception {
        init();
        send(LOGIN);
        awaitResult("Login", "OK");
        ShadowLog.clear();

        send(LOGIN);
        assertEquals("guest1", awaitResult("Login", "OK").getString("username"));
        // The second login reuses the stored token, so no try_login request reaches the server.
        assertFalse(logs("MFServer").toString().contains("try_login"));

        // A token the test server refuses turns the auto-login into a Fail result.
        SharedStorage.getInstance(game).putString("token", "refused");
        send(LOGIN);
        awaitResult("Login", "Fail");
    }

    @Test
    public void logoutForgetsTheTokenAndTheNextLoginFindsTheSameAccount() throws Exception {
        init();
        send(LOGIN);
        awaitResult("Login", "OK");
        send("{\"enSDKOperateType\":\"enOperateType_AG_ExitGame\"}");
        awaitResult("ExitGame", "OK");
        assertNull(SharedStorage.getInstance(game).getString("token"));
        ShadowLog.clear();

        send(LOGIN);
        // With no token, the next login goes through try_login again and still gets guest1,
        // without a second registration event.
        await("MFServer", "path=/user/try_login");
        assertEquals("guest1", awaitResult("Login", "OK").getString("username"));
        assertFalse(logs("AppsFlyer").toString().contains("af_complete_registration"));
    }

    @Test
    public void roleInfoReachesTheServerAsSent() throws Exception {
        init();
        // isNewRole is sent as the text true and must reach the server as isNewRole=true.
        send("{\"enSDKOperateType\":\"enOperateType_AG_UserInfo\",\"serverId\":\"s7\",\"serverName\":\"Dawn\","
                + "\"playerName\":\"Aria\",\"isNewRole\":\"true\"}");
        await("Unity", "RecvLogMsg: noperateType");
        String record = await("MFServer", "path=/user/info");
        for (String field : new String[]{"serverId=s7", "serverName=Dawn", "playerName=Aria", "isNewRole=true"}) {
            assertTrue(record, record.contains(field));
        }
    }

    @Test
    public void customEventReachesTheServer() throws Exception {
        init();
        // The message field EventName becomes the server's event_name parameter.
        send("{\"enSDKOperateType\":\"enOperateType_AG_CustomEvent\",\"EventName\":\"boss_down\"}");
        await("MFServer", "event_name=boss_down");
    }

    @Test
    public void newUserIsReportedToFacebookAndAppsFlyer() throws Exception {
        // Sent without init, and expected under both analytics log tags.
        send("{\"enSDKOperateType\":\"enOperateType_AG_NewUser\"}");
        await("Facebook", "fb-dorvafen fb_mobile_tutorial_completion");
        await("AppsFlyer", "af_tutorial_completion");
    }
}
