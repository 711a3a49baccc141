/*
 * Reads one key from a JSONObject. When the key is missing or its value can't be converted, it
 * sends the exception message to Unity and returns null or 0, so callers cannot tell a missing int
 * from a real 0.
 */
package DorvaFen;

import com.pfdmw.dorvafen.UnityBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    public static String getString(JSONObject jsonObj, String key)
    {
        try {
            return jsonObj.getString(key);
        } catch (JSONException e) {
            UnityBridge.SendException2Unity(e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    public static int getInt(JSONObject jsonObj, String key)
    {
        try {
            return jsonObj.getInt(key);
        } catch (JSONException e) {
            UnityBridge.SendException2Unity(e.getMessage());
            e.printStackTrace();
        }

        return 0;
    }
}
