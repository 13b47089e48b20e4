package mobi.evvibex.seikoeyes.entity;

/**
     * id,string,Photo唯一ID
     * cTitle,string,标题
     * cPictureUrl,string,小图片Url
     * cBigPictureUrl,string,大图片Url
     * iAreaType,string,显示区域（默认 0-推荐 1-头部 2-底部）
     * dCreateDate,long,添加时间
     * dUpdateDate,long,更新时间
     */
public class TryPhoto {
    public String id;
    public String cTitle;
    public String cPictureUrl;
    public String cBigPictureUrl;
    public String iAreaType;
    public String dCreateDate;
    public String dUpdateDate;

}
