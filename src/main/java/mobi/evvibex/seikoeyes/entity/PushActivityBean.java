/*
 * Push message holder covering both article and activity pushes, which iType tells apart; dates
 * are long values, while ids and links are strings.
 */
package mobi.evvibex.seikoeyes.entity;

/**
 * Fields shared with ActivityHot keep the same names, but this class adds cPushTitle and iState.
 */
public class PushActivityBean {
    /**
     * id
     */
    public String id;
    /**
     * 活动标题
     */
    public String cTitle;
    /**
     * 推送标题
     */
    public String cPushTitle;
    /**
     * 活动描述
     */
    public String cDesc;
    /**
     * 显示图片
     */
    public String cImageUrl;
    /**
     * 图片内容
     */
    public String cContent;
    /**
     * 创建时间
     */
    public long dCreateDate;
    /**
     * 更新时间
     */
    public long dUpdateDate;

    /**
     * 状态 0：未发送 1：已发送
     */
    public int iState;

    /**
     * 是否首推 0:否 1:是
     */
    public int isRecommend;

    /**
     * 跳转链接
     */
    public String cJumpUrl;

    /**
     * 内容链接
     */
    public String cContentUrl;
    /**
     * 类型 0：普通推送(文章相关) 1：活动推送
     */
    public int iType;

    /**
     * 活动开始时间
     */

    public long dStartTime;
    /**
     * 活动结束时间
     */
    public long dEndTime;



}
