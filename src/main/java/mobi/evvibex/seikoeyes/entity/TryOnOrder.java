/*
 * Try-on order with status, counts, recipient and referral fields, plus a nested audit object.
 */
package mobi.evvibex.seikoeyes.entity;

/**
 * Order and create times are longs but dUpdateDate is a string, so code that formats dates must
 * handle both; counts and points are strings too.
 */
public class TryOnOrder {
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
     * 订单状态(0：待提交，1：待审核，2拒绝，3审核通过，4配送中，5已完成，6已取消)
     */
    public int iStatus;
    /**
     * 试戴数编号 格式 :日期+流水号（流水号为ID主键）
     */
    public String cTryOnNo;
    /**
     * 关联试戴单ID
     */
    public String iFrameId;
    /**
     * 镜框试戴数量
     */
    public String iFrameQuantity;
    /**
     * 镜片试戴数量
     */
    public String iLensQuantity;
    /**
     * 积分
     */
    public String iPoint;
    /**
     * 收件人名字
     */
    public String cName;
    /**
     * 收件人电话
     */
    public String cTel;
    /**
     * 订单创建时间
     */
    public long dOrderCreateDate;
    /**
     * 审核人id
     */
    public String iAuditorId;
    /**
     * 创建时间
     */
    public long dCreateDate;
    /**
     * 更新时间
     */
    public String dUpdateDate;
    /**
     * 推荐人id
     */
    public String iReferralUserId;

    /**
     * 推荐人电话
     */
    public String referralTel;

    /**
     * Stays null unless set.
     */
    public TryOnOrderAudit tryOnOrderAudit;
}
