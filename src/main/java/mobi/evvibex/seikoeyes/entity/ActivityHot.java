/*
 * Public-field holder for one activity item, with ids and links kept as strings and its create and
 * update dates as long values.
 */
package mobi.evvibex.seikoeyes.entity;

public class ActivityHot {
    /**
     * id
     */
    public String id;
    /**
     * 活动标题
     */
    public String cTitle;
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
     * 是否首推 0:否 1:是
     */
    public int isRecommend;

    /**
     * 镜框id
     */
    public String iFrameId;
    /**
     * 镜片id
     */
    public String iLensId;

    /**
     * 跳转链接
     */
    public String cJumpUrl;

    /**
     * 内容链接
     */
    public String cContentUrl;

    /**
     * Also a long, like the create and update dates; nothing here fixes its unit.
     */
    public long dStartTime;

    public long dEndTime;

    /**
     * Plain int with no range check; any value set is kept as given.
     */
    public int iType;
}
