/*
 * Rule that grants points for one item; iPoint and iRuleStatus are ints while the dates stay
 * strings.
 */
package mobi.evvibex.seikoeyes.entity;

public class PointsRule {
    /**
     * id
     */
    public int id;
    /**
     * 规则项目
     */
    public String cItem;
    /**
     * 积分规则状态
     */
    public int iRuleStatus;
    /**
     * 获得积分
     */
    public int iPoint;
    /**
     * 创建时间
     */
    public String dCreateDate;
    /**
     * 更新时间
     */
    public String dUpdateDate;
}
