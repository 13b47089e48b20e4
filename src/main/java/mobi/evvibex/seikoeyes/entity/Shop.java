/*
 * Store record for listings, with location, grade and contact fields, all kept as strings except
 * isTop.
 */
package mobi.evvibex.seikoeyes.entity;

/**
 * Latitude and longitude are strings, so any distance or map use must parse them and handle null
 * or empty text; isTop starts false for every new object.
 */
public class Shop {
    /**
     * id
     */
    public String id;
    /**
     * 店铺名
     */
    public String cShopName;
    /**
     * 纬度
     */
    public String cLatitude;
    /**
     * 经度
     */
    public String cLongitude;
    /**
     * 坐标
     */
    public String cCoordinates;
    /**
     * 联系人
     */
    public String cContactor;
    /**
     * 电话号码
     */
    public String cTel;
    /**
     * 营业等级（从高到低 1金色 金 2中间金色 普通金 3普通金）
     */
    public String iGradeId;
    /**
     * 营业等级（从高到低 金色 普通金 普通金）
     */
    public String cGradeName;
    /**
     * 地址
     */
    public String cAddress;
    /**
     * 开业时间
     */
    public String cOpenTime;
    /**
     * 等级颜色(0:金色 1:普通金 2:普通金)
     */
    public String cGradeColor;
    /**
     * 省
     */
    public String cProv;
    /**
     * 市
     */
    public String cCity;
    /**
     * 区
     */
    public String cDistrict;
    /**
     * 创建时间
     */
    public String dCreateDate;
    /**
     * 更新时间
     */
    public String dUpdateDate;

    /**
     * 店铺图片url
     */
    public String cImg;

    /**
     * 是否置顶
     */
    public boolean isTop=false;
}
