/*
 * One question and answer within a category; iResult is a string, so its 1 or 0 flag must be
 * compared as text, such as "1".
 */
package mobi.evvibex.seikoeyes.entity;

public class ProblemDetails {
    /**
     * id
     */
    public String id;
    /**
     * 问题分类id
     */
    public String iCategoryId;
    /**
     * 问题
     */
    public String cQuestion;
    /**
     * 答案
     */
    public String cAnswer;
    /**
     * 创建时间
     */
    public String dCreateDate;
    /**
     * 更新时间
     */
    public String dUpdateDate;
    /**
     * 问题结果是否为最终答案 （1：是 0：否）
     */

    public String iResult;
}
