/*
 * Points-mall item that holds its images and name-value attributes as lists. iPoint and iStatus
 * are strings, so checking a status needs string equality, such as "0".equals(iStatus).
 */
package mobi.evvibex.seikoeyes.entity;

import java.util.List;

public class PointMall {
    /**
     * id
     */
    public int id;
    /**
     * 积分商品名称
     */
    public String cName;
    /**
     * 积分商品介绍
     */
    public String cDescription;
    /**
     * 所需积分
     */
    public String iPoint;
    /**
     * 上架/下架（0：上架 1:下架)
     */
    public String iStatus;
    /**
     * 创建时间
     */
    public String dCreateDate;
    /**
     * 更新时间
     */
    public String dUpdateDate;
    /**
     * 下架时间
     */
    public String dWithDrawDate;

    /**
     * 商品图片
     */
    public List<MallPhoto> pointStoreImagesList;
    /**
     * 商品属性
     */
    public List<MallAttribute> pointStoreAttributeList;
}
