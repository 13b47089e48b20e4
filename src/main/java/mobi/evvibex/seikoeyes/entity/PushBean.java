/*
 * Article push holder with long dates, an int creator id and like data.
 */
package mobi.evvibex.seikoeyes.entity;

/**
 * Unlike PushActivityBean, it has no iType, jump link or start and end times; the praise fields
 * default to 0 until set.
 */
public class PushBean {
    /**
     * id
     */
    public String id;
    /**
     * 文章标题
     */
    public String cTitle;
    /**
     * 推送标题
     */
    public String cPushTitle;
    /**
     * 创建时间
     */
    public long dCreateDate;
    /**
     * 创建用户ID
     */
    public int iCreateUserId;
    /**
     * 创建用户名
     */
    public String cCreateUserName;
    /**
     * 图片链接
     */
    public String cImageUrl;
    /**
     * 文章描述
     */
    public String cDesc;
    /**
     * 文章内容
     */
    public String cContent;
    /**
     * 更新时间
     */
    public long dUpdateDate;

    /**
     * 点赞数量
     */
    public int praiseCount;

    /**
     * 点赞状态 0:无点赞 1:有点赞
     */
    public int praiseStatus;

    /**
     * 文章内容链接
     */
    public String cContentUrl;
}
