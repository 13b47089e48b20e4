/*
 * Public-field holder for one article; unlike ActivityHot, its dates are strings, so any date
 * comparison or math must parse them first.
 */
package mobi.evvibex.seikoeyes.entity;

/**
 * praiseNum and praiseStatus default to 0 until set, which matches the documented 0 = not liked
 * state.
 */
public class Article {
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
     * 创建用户id
     */
    public String iCreateUserId;
    /**
     * 创建用户名
     */
    public String cCreateUserName;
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
     * 文章类别ID
     */
    public String iCategoryId;
    /**
     * 镜框ID
     */
    public String iFrameId;
    /**
     * 镜片ID
     */
    public String iLensId;
    /**
     * 类别名称
     */
    public String categoryName;

    /**
     * 图片Url
     */
    public String cImageUrl;

    /**
     * 内容url
     */
    public String cContentUrl;


    /**
     * 点赞数
     */
    public int praiseNum;

    /**
     * 点赞状态 0:未点赞 1:已点赞
     */
    public int praiseStatus;
}
