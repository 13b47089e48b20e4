/*
 * Card record tying a card number to a user id, with its creation time as a long.
 */
package mobi.evvibex.seikoeyes.entity;

public class MyCard {
    /**
     * id
     */
    public int id;

    /**
     * 关联用户Id（iUserId）
     */
    public int iUserId;
    /**
     * 储值卡卡号
     */
    public String cCardNo;

    /**
     * 创建时间
     */
    public long dCreateDate;

}
