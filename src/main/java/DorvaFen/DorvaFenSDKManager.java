/*
 * Routes each Unity command to a per-operation handler. The constructor fills an array indexed by
 * enSDKOperateType.getIndex() with one handler per operation, and every handler shares this
 * manager. RecvMsgFromUnity picks the slot named in the message and runs that handler on the
 * Android UI thread. Replies reach Unity from the handlers or from the listener that DorvaFen_Init
 * registers, and the lifecycle callbacks here do nothing.
 */
package DorvaFen;

import SDKBase.SDKManagerBase;
import SDKBase.SDKStateBase;
import SDKBase.enSDKOperateType;

import android.content.Intent;

import com.pfdmw.dorvafen.UnityBridge;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class DorvaFenSDKManager extends SDKManagerBase {

    public boolean isinit = false;
    public DorvaFenSDKManager() {

        // The array length is the index of AG_End, so AG_End works as a count and has no slot of
        // its own.
        arrSdkStateBases = new SDKStateBase[enSDKOperateType.enOperateType_AG_End.getIndex()];

        arrSdkStateBases[enSDKOperateType.enOperateType_AG_Start.getIndex()]=new DorvaFen_LaunchInit(this);
        arrSdkStateBases[enSDKOperateType.enOperateType_AG_Init.getIndex()]=new DorvaFen_Init(this);
        arrSdkStateBases[enSDKOperateType.enOperateType_AG_Login.getIndex()]=new DorvaFen_Login(this);
        arrSdkStateBases[enSDKOperateType.enOperateType_AG_UserInfo.getIndex()]=new DorvaFen_SendUserInfo(this);
        arrSdkStateBases[enSDKOperateType.enOperateType_AG_ExitGame.getIndex()]=new DorvaFen_ExitGame(this);
        arrSdkStateBases[enSDKOperateType.enOperateType_AG_Recharge.getIndex()]=new DorvaFen_Recharge(this);
        arrSdkStateBases[enSDKOperateType.enOperateType_AG_NewUser.getIndex()]=new DorvaFen_NewUser(this);
        arrSdkStateBases[enSDKOperateType.enOperateType_AG_CustomEvent.getIndex()]=new DorvaFen_CustomEvent(this);//打印事件
    }

    @Override
    public void RecvMsgFromUnity(final JSONObject theJsonMsg)
    {
        //获取SDK操作类型
        enSDKOperateType operateType= Enum.valueOf(enSDKOperateType.class, JSONUtil.getString(theJsonMsg, "enSDKOperateType"));
        // The message names the operation by its constant name, e.g. "enOperateType_AG_Login";
        // Enum.valueOf throws IllegalArgumentException for any other text before this check is
        // reached.
        final int operateTypeInt=operateType.getIndex();
        if(operateTypeInt<0 || operateTypeInt>=arrSdkStateBases.length)
        {
            UnityBridge.SendException2Unity("DorvaFenSDKManager.RecvMsgFromUnity,不存在sdkOperateType:"+operateTypeInt);
            return;
        }
        // Handlers call the SDKs with the current activity, so they run on the UI thread; the
        // index is final so the Runnable can capture it.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                arrSdkStateBases[operateTypeInt].RecvMsgFromUnity(theJsonMsg);
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
    }


}
