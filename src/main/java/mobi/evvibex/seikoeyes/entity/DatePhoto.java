/*
 * Item type for sceneTypeList in BaseResponseEntity; every field, including iType, is kept as a
 * string.
 */
package mobi.evvibex.seikoeyes.entity;

public class DatePhoto {
    /**
     * id
     */
    public String id;
    /**
     * 标题
     */
    public String cTitle;
    /**
     * 创建时间
     */
    public String dCreateDate;
    /**
     * 更新时间
     */
    public String dUpdateDate;
    /**
     * 类型
     */
    public String iType;

    /**
     * 图片连接
     */
    public String imgurl;
}
