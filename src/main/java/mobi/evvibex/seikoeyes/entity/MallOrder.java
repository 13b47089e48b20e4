/*
 * Points-mall order with recipient, address and status fields, with its line items kept in
 * orderDetailList.
 */
package mobi.evvibex.seikoeyes.entity;

import java.util.List;

/**
 * The point total and dates are strings and iStatus is an int; nothing here enforces the listed
 * status values.
 */
public class MallOrder {
    /**
     * id
     */
    public String id;
    /**
     * 使用者id
     */
    public String iUserId;
    /**
     * 订单编号
     */
    public String cOrderNo;
    /**
     * 订单积分
     */
    public String iPointTotal;
    /**
     * 订单状态 (0:待审核；1：已通过；2：已拒绝 3:待发货 4:待收货 5:已收货〉
     */
    public int iStatus;
    /**
     * 收件人名称
     */
    public String cConsignee;
    /**
     * 收件人电话
     */
    public String cTel;
    /**
     * 收件人省
     */
    public String cProv;
    /**
     * 收件人市
     */
    public String cCity;
    /**
     * 收件人区
     */
    public String cDistrict;
    /**
     * 收件人详细地址
     */
    public String cAddress;
    /**
     * 订单创建日期
     */
    public String dOrderCreateDate;
    /**
     * 配送方式
     */
    public String iDistribution;
    /**
     * 审核人id
     */
    public String iAuditorId;
    /**
     * 创建时间
     */
    public String dCreateDate;
    /**
     * 更新时间
     */
    public String dUpdateDate;


    /**
     * Holds the MallOrderDetail rows for this order; it stays null unless set, so callers must
     * check it before looping.
     */
    public List<MallOrderDetail> orderDetailList;
}
