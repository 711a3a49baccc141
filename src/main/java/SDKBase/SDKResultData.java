/*
 * Packs one outcome for Unity and turns it into JSON text through GetJson.
 */
package SDKBase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One result for Unity: the operate type, its result and the data of it.
 */
public class SDKResultData {

    private final enSDKOperateType operateType;
    private final enSDKOperateResult operateResult;
    private final JSONObject data;

    public SDKResultData(enSDKOperateType theOperateType, enSDKOperateResult theOperateResult, JSONObject theData) {
        operateType = theOperateType;
        operateResult = theOperateResult;
        data = theData;
    }

    /**
     * Enums go out by constant name, such as enOperateResult_OK; a null data leaves the data key
     * out, and a JSONException is only printed, so whatever was put so far is still returned.
     */
    public String GetJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("enSDKOperateType", operateType.name());
            json.put("enSDKOperateResult", operateResult.name());
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
