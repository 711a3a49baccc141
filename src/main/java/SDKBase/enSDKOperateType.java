/*
 * Request kinds from Unity; getIndex is the ordinal, so Start is 0, End 8, and reordering shifts
 * every index.
 */
package SDKBase;

//SDK操作类型, End marks the count
public enum enSDKOperateType {
    enOperateType_AG_Start,
    enOperateType_AG_Init,
    enOperateType_AG_Login,
    enOperateType_AG_UserInfo,
    enOperateType_AG_ExitGame,
    enOperateType_AG_Recharge,
    enOperateType_AG_NewUser,
    enOperateType_AG_CustomEvent,
    enOperateType_AG_End;

    public int getIndex() {
        return ordinal();
    }
}
