/*
 * One points-mall good as the mall list shows it: its name, its price in points (text, as the
 * server sends it) and the URL of its first image ("" when it has none).
 */
package mobi.evvibex.seikoeyes.entity;

public class PointsBean {
    /**
     * 积分商品名称
     */
    private String name;
    /**
     * 所需积分
     */
    private String iPoint;
    /**
     * 商品首图
     */
    private String cImageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getiPoint() {
        return iPoint;
    }

    public void setiPoint(String iPoint) {
        this.iPoint = iPoint;
    }

    public String getcImageUrl() {
        return cImageUrl;
    }

    public void setcImageUrl(String cImageUrl) {
        this.cImageUrl = cImageUrl;
    }
}
