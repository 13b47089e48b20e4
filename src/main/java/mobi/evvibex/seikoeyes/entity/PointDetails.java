/*
 * One point entry with its rule id and source text; iPoint is an int while the user and rule ids
 * are strings.
 */
package mobi.evvibex.seikoeyes.entity;

public class PointDetails {
    /**
     * id
     */
    public int id;
    /**
     * 使用者id
     */
    public String iUserId;
    /**
     * 积分蒋规则id
     */
    public String iPointRuleId;
    /**
     * 创建时间
     */
    public long dCreateDate;
    /**
     * 使用积分
     */

    public int iPoint;
    /**
     * 积分来源
     */
    public String cPointSource;
}
