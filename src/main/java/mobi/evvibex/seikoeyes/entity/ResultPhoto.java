/*
 * Titled image link with an int id and a string creation date.
 */
package mobi.evvibex.seikoeyes.entity;

public class ResultPhoto {
    /**
     * id
     */
    public int id;
    /**
     * 标题
     */
    public String cTitle;
    /**
     * 图片连接
     */
    public String cImgUrl;
    /**
     * 创建时间
     */
    public String dCreateDate;
}
