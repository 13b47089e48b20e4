/*
 * Invoice record with status, review date and awarded points; unlike most entities here, it
 * implements Serializable.
 */
package mobi.evvibex.seikoeyes.entity;

import java.io.Serializable;

public class MySale implements Serializable {

    public int id;
    public int iUserId;  //使用者id
    public String cNumber; //发票号
    public int iContent; //发票内容
    public long dAuditDate; //审核日期
    public long dCreateDate; //创建时间
    public String cImageUrl; //发票图片链接
    public int iStatus;  //状态
    public String cFailReason; //审核不通过原因
    public int iIntegral;  //兑换的积分



}
