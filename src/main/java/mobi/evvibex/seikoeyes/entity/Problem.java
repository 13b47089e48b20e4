/*
 * Question category with a name and string dates; ProblemDetails refers to it by iCategoryId.
 */
package mobi.evvibex.seikoeyes.entity;

public class Problem {
    /**
     * id
     */
    public String id;
    /**
     * 分类名称
     */
    public String cName;
    /**
     * 创建时间
     */
    public String dCreateDate;
    /**
     * 更新时间
     */
    public String dUpdateDate;
}
