package mobi.evvibex.seikoeyes.entity;

/**
     * TryonOrderAudit : {  id : "string", //id iOrderId : int, //订单id cActualOrderImageUrl : "string",//实际订单图 iSubimtUserId : int,//提交人id iStatus : int,//审核状态（0-未审核，1-审核通过，2-审核不通过） iAuditor : int,//审核人id cAuditFailedReason : "string",//审核不通过原因 dCreateDate : 1415432580000,//创建时间 dUpdateDate : 1415432580000,//上株时间 dSubmitDate : 1415432580000,//提交时间 dAuditDate : 1415432580000//审核时间}
     */
public class TryOnOrderAudit {

    public String id;
    public String iOrderId;
    public String cActualOrderImageUrl;
    public String iSubimtUserId;
    public String iStatus;
    public String iAuditor;
    public String cAuditFailedReason;
    public String dCreateDate;
    public String dUpdateDate;
    public String dSubmitDate;
    public String dAuditDate;
}
