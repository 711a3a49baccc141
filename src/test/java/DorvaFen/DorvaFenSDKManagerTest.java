/*
 * Checks dispatch by operate type, refusal of the End marker, and what init takes from the
 * manifest and the server.
 */
package DorvaFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dropbox.mfsdk.MFSdk;
import com.dropbox.mfsdk.utils.SharedStorage;

import org.junit.Test;

public class DorvaFenSDKManagerTest extends PluginTestBase {

    @Test
    public void dispatchesARequestToTheStateOfItsTypeAndRefusesTheEndMarker() throws Exception {
        init();
        send("{\"enSDKOperateType\":\"enOperateType_AG_ExitGame\"}");
        awaitResult("ExitGame", "OK");

        send("{\"enSDKOperateType\":\"enOperateType_AG_End\"}");
        // End's index is 8, and the exception text names that number.
        await("Unity", "RecvException: DorvaFenSDKManager.RecvMsgFromUnity,不存在sdkOperateType:8");
    }

    @Test
    public void initReportsOkWithTheManifestsAppIdAndKeyAndStoresTheServersToken() throws Exception {
        init();
        assertEquals("dorvafen", MFSdk.mfContext.appId);
        assertEquals("dorvafen-app-key", MFSdk.mfContext.appSecret);

        await("MFServer", "path=/token");
        // A reply logged with messageCode 1200 is awaited, after which a non-empty xtj_token must
        // be stored.
        await("MFSdk", "\"messageCode\":1200");
        assertTrue(SharedStorage.getInstance(game).getString("xtj_token").length() > 0);
    }
}
