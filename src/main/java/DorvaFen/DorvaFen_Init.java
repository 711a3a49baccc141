/*
 * Initializes MFSdk with the app id and key from the application's manifest meta-data and
 * registers the one listener through which the SDK reports later outcomes. The listener maps the
 * SDK's what code to an operation type and sends Unity an SDKResultData marked OK or Fail. Login,
 * Recharge and ExitGame only start their SDK calls, so their replies reach Unity only through the
 * listener set here.
 */
package DorvaFen;

import SDKBase.SDKManagerBase;
import SDKBase.SDKResultData;
import SDKBase.SDKStateBase;
import SDKBase.enSDKOperateResult;
import SDKBase.enSDKOperateType;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.dropbox.mfsdk.IMFListenter;
import com.dropbox.mfsdk.MFSdk;
import com.pfdmw.dorvafen.UnityBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class DorvaFen_Init extends SDKStateBase {

    public DorvaFen_Init(SDKManagerBase theSdkManager) {
        mSdkManager=theSdkManager;
    }

    @Override
    public void RecvMsgFromUnity(JSONObject theJsonMsg) {

        //获取SDKManager
        final DorvaFenSDKManager sdkManager=(DorvaFenSDKManager)mSdkManager;
        if(null==sdkManager){
            UnityBridge.SendException2Unity("DorvaFen_Init.RecvMsgFromUnity,SDK管理器为NULL");
            return;
        }

        //获取appID appKey的初始化方法
        Bundle bundle = null;
        try {
            // Reads the meta-data entries declared on the application element; the
            // NameNotFoundException branch only logs, which leaves bundle null.
            bundle = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("MF", "获取appId错误,包名不正确:"+UnityPlayer.currentActivity.getPackageName());
            e.printStackTrace();
        }
        // The keys dorvafen_app_id and dorvafen_app_key are looked up as manifest meta-data, and a
        // missing key gives null.
        String appId = bundle.getString("dorvafen_app_id");
        String appKey = bundle.getString("dorvafen_app_key");
        MFSdk.getInstance().MFInit(UnityPlayer.currentActivity, appId, appKey ,
                new IMFListenter() {

                    // what: 1 初始化, 2 登录, 3 支付, 4 登出
                    @Override
                    public void onSuccess(int what, String message) {
                        Log.d("MF", "初始化成功:"+message);
                        // AG_Start is the fallback for a what code outside 1 to 4, so such a
                        // success still goes to Unity, tagged AG_Start with a null payload.
                        enSDKOperateType operateType= enSDKOperateType.enOperateType_AG_Start;
                        try{
                            JSONObject jsonObj=null;
                            // Init, payment and logout send an empty payload (payment's message is
                            // the word "success"); login forwards the SDK message, a JSON object.
                            if(what==1) {
                                operateType= enSDKOperateType.enOperateType_AG_Init;
                                jsonObj=new JSONObject();
                            } else if(what==2) {
                                operateType= enSDKOperateType.enOperateType_AG_Login;
                                // Login is the only case whose payload comes from the SDK message,
                                // so Unity receives whatever fields the SDK put in it.
                                jsonObj=new JSONObject(message);
                            } else if(what==3) {
                                operateType= enSDKOperateType.enOperateType_AG_Recharge;

                                jsonObj=new JSONObject();
                            } else if(what==4) {
                                operateType= enSDKOperateType.enOperateType_AG_ExitGame;
                                jsonObj = new JSONObject();
                            }

                            // Wraps the operation type, the OK result and the payload into the
                            // JSON string Unity parses, e.g. what == 3 sends AG_Recharge with an
                            // empty object.
                            UnityBridge.SendSDKMsg2Unity(new SDKResultData(operateType, enSDKOperateResult.enOperateResult_OK,jsonObj).GetJson());

                        }
                        catch (JSONException e) {
                            // A non-JSON login message is only logged, so Unity gets no reply for it.
                            Log.e("MF", "SDK返回的jason数据格式不正确:"+message);
                        }
                    }

                    @Override
                    public void onFaild(int what, int messageCode, String message) {
                        Log.d("MF", "初始化失败" + "what=" + what + "," + "messageCode=" + messageCode + "message=" + message);
                        // Unity gets the failure's messageCode and message.
                        JSONObject jsonObj=new JSONObject();
                        try {
                            jsonObj.put("messageCode",messageCode);
                            jsonObj.put("message",message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Same mapping as onSuccess, with AG_Start for unknown codes, but the
                        // payload is never null: e.g. what == 2, messageCode 5, message "x" sends
                        // AG_Login, Fail, {"messageCode":5,"message":"x"}.
                        enSDKOperateType operateType= enSDKOperateType.enOperateType_AG_Start;

                        if(what==1) {
                            operateType= enSDKOperateType.enOperateType_AG_Init;
                        } else if(what==2) {
                            operateType= enSDKOperateType.enOperateType_AG_Login;
                        } else if(what==3) {
                            operateType= enSDKOperateType.enOperateType_AG_Recharge;
                        } else if(what==4) {
                            operateType= enSDKOperateType.enOperateType_AG_ExitGame;
                        }

                        UnityBridge.SendSDKMsg2Unity(new SDKResultData(operateType, enSDKOperateResult.enOperateResult_Fail,jsonObj).GetJson());
                    }
                });

    }

}
