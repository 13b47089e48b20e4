/*
 * News article holder with string dates and ids, links to a frame and a lens, and like data.
 */
package mobi.evvibex.seikoeyes.entity;

/**
 * praiseCount and praiseStatus default to 0 until set, so a new object reads as no likes.
 */
public class News {
    /**
     * id
     */
    public String id;
    /**
     * 文章标题
     */
    public String cTitle;
    /**
     * 创建时间
     */
    public String dCreateDate;
    /**
     * 文章描述
     */
    public String cDesc;
    /**
     * 图片内容
     */
    public String cContent;
    /**
     * 更新时间
     */
    public String dUpdateDate;

    /**
     * 镜框ID
     */
    public String iFrameId;
    /**
     * 镜片ID
     */
    public String iLensId;
    /**
     * 图片Url
     */
    public String cImageUrl;
    /**
     * 内容url
     */
    public String cContentUrl;

    /**
     * 点赞数量
     */
    public int praiseCount;

    /**
     * 点赞状态 0:无点赞 1:有点赞
     */
    public int praiseStatus;
}
