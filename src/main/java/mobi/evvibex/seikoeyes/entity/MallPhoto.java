/*
 * One image of a mall item, linked by iStoreId and held in PointMall.pointStoreImagesList.
 */
package mobi.evvibex.seikoeyes.entity;

public class MallPhoto {
    /**
     * id
     */
    public int id;
    /**
     * 积分商品ID
     */
    public String iStoreId;
    /**
     * 图片链接
     */
    public String cImageUrl;
    /**
     * 创建时间
     */
    public String dCreateDate;
}
