/*
 * Contract for a runtime permission request: the permissions, the request code, and the success
 * and failure callbacks.
 */
package mobi.evvibex.seikoeyes.util;

public interface PermissionInterface {
    //获取权限组
    String[] getPermissions();

    //请求码
    int getPermissionsRequestCode();

    //请求权限成功的回调
    void requestPermissionsSuccess();

    //请求权限失败的回调
    void requestPermissionsFail();
}
