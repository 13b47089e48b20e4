/*
 * One line of a mall order, linked by iOrderId; price, quantity and ids are strings, so any total
 * such as price times quantity must parse them first.
 */
package mobi.evvibex.seikoeyes.entity;

public class MallOrderDetail {
    /**
     * id
     */
    public String id;
    /**
     * 订单id
     */
    public String iOrderId;
    /**
     * 积分商品名称
     */
    public String cStoreName;
    /**
     * 图片链接
     */
    public String cStoreImageUrl;
    /**
     * 所需积分
     */
    public String iPrice;
    /**
     * 积分商品介绍
     */
    public String cStoreDescription;
    /**
     * 兑换数量
     */
    public String iQuantity;
    /**
     * 积分商品id
     */
    public String iStoreId;
    /**
     * 订单创建日期
     */
    public String dCreateDate;

}
