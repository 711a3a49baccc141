/*
 * Outcome of an operate type, sent to Unity by constant name.
 */
package SDKBase;

//SDK操作结果
public enum enSDKOperateResult {
    enOperateResult_OK,
    enOperateResult_Fail
}
