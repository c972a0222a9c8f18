// Stand-in for UpdateAppUtils (model.UpdateConfig): update options.
package model;

public class UpdateConfig {
    private boolean checkWifi;
    private boolean needCheckMd5;
    private int notifyImgRes;
    private boolean force;

    /** 为 true 时只在 Wi-Fi 下下载 */
    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    /** 为 true 时下载完校验 APK 签名 MD5 */
    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    /** 通知栏图标（本替身不发通知，只保存） */
    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    /** 是否强制更新：强制时更新弹窗没有关闭按钮 */
    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isCheckWifi() {
        return checkWifi;
    }

    public boolean isNeedCheckMd5() {
        return needCheckMd5;
    }

    public boolean isForce() {
        return force;
    }
}
