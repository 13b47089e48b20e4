/*
 * Guide image record whose public fields also have get and set pairs that read and write them
 * directly, with no checks.
 */
package mobi.evvibex.seikoeyes.entity;

public class GuideData {
    public int id;
    public String cImgUrl;
    public String cImgName;
    public int iChangeStatus;  //换肤标志 1：改变 2：不改变
    /**
     * Unlike the other fields this one is private, so outside code can reach it only through
     * getMd5Stamp and setMd5Stamp.
     */
    private String md5Stamp;  //更换后的皮肤标示

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getcImgUrl() {
        return cImgUrl;
    }

    public void setcImgUrl(String cImgUrl) {
        this.cImgUrl = cImgUrl;
    }

    public String getcImgName() {
        return cImgName;
    }

    public void setcImgName(String cImgName) {
        this.cImgName = cImgName;
    }

    public int getiChangeStatus() {
        return iChangeStatus;
    }

    public void setiChangeStatus(int iChangeStatus) {
        this.iChangeStatus = iChangeStatus;
    }

    public String getMd5Stamp() {
        return md5Stamp;
    }

    public void setMd5Stamp(String md5Stamp) {
        this.md5Stamp = md5Stamp;
    }
}
