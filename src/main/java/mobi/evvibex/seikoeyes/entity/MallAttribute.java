/*
 * One name-value attribute of a mall item, linked by iStoreId and listed in
 * PointMall.pointStoreAttributeList.
 */
package mobi.evvibex.seikoeyes.entity;

public class MallAttribute {
    /**
     * id
     */
    public int id;
    /**
     * 商城商品ID
     */
    public int iStoreId;
    /**
     * 商城商品 属性名
     */
    public String cAttrName;
    /**
     * 商城商品 属性值
     */
    public String cAttrValue;
    /**
     * 创建时间
     */
    public long dCreateDate;
}
