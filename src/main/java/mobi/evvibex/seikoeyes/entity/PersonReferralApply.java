/*
 * Referral application record whose public fields are also reached through get and set pairs. Each
 * getter returns the field and each setter stores the argument as given, so both paths always see
 * the same value. No setter checks its input, so empty text or a null phone number is kept.
 */
package mobi.evvibex.seikoeyes.entity;

public class PersonReferralApply {
    public int id;
    public int  iApplyerId;//记者业务员Id（保存为用户Id)
    public String cApplyerName;//记者业务名称
    public String cMobile;//记者电话
    public String cShopName;//门店名称
    public String cProv;//省名称
    public String cCity;//市名称
    public String cDistrict;//区名称
    public String cAddress;//详情地址
    public String cTel;//快递联系电话
    public int iAuditorId;//审核人Id
    public int iStatus;//审核状态 (1：未提交 2: 已提交 3：已通过 4：已拒绝）
    public String cAuditContent;//审核拒绝原因
    public String cCompanyName;//公司名称
    public String cWeiXinId;//微信号
    public String cWeiXinName;//微信名

    public String getcWeiXinId() {
        return cWeiXinId;
    }

    public void setcWeiXinId(String cWeiXinId) {
        this.cWeiXinId = cWeiXinId;
    }

    public String getcWeiXinName() {
        return cWeiXinName;
    }

    public void setcWeiXinName(String cWeiXinName) {
        this.cWeiXinName = cWeiXinName;
    }

    /**
     * id and iApplyerId are ints, so an unset value reads as 0, not null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getiApplyerId() {
        return iApplyerId;
    }

    public void setiApplyerId(int iApplyerId) {
        this.iApplyerId = iApplyerId;
    }

    public String getcApplyerName() {
        return cApplyerName;
    }

    public void setcApplyerName(String cApplyerName) {
        this.cApplyerName = cApplyerName;
    }

    public String getcMobile() {
        return cMobile;
    }

    /**
     * Keeps the mobile number as given, with no format check.
     */
    public void setcMobile(String cMobile) {
        this.cMobile = cMobile;
    }

    public String getcShopName() {
        return cShopName;
    }

    public void setcShopName(String cShopName) {
        this.cShopName = cShopName;
    }

    public String getcProv() {
        return cProv;
    }

    public void setcProv(String cProv) {
        this.cProv = cProv;
    }

    public String getcCity() {
        return cCity;
    }

    public void setcCity(String cCity) {
        this.cCity = cCity;
    }

    public String getcDistrict() {
        return cDistrict;
    }

    public void setcDistrict(String cDistrict) {
        this.cDistrict = cDistrict;
    }

    public String getcAddress() {
        return cAddress;
    }

    public void setcAddress(String cAddress) {
        this.cAddress = cAddress;
    }

    public String getcTel() {
        return cTel;
    }

    /**
     * cTel is a separate field from cMobile; setting one leaves the other unchanged.
     */
    public void setcTel(String cTel) {
        this.cTel = cTel;
    }

    public int getiAuditorId() {
        return iAuditorId;
    }

    /**
     * Any int is stored; the value is 0 until set.
     */
    public void setiAuditorId(int iAuditorId) {
        this.iAuditorId = iAuditorId;
    }

    public int getiStatus() {
        return iStatus;
    }

    /**
     * Stores any int; a value outside 1 to 4, such as 5, is kept without error.
     */
    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    /**
     * Returns the refusal text, which stays null until set.
     */
    public String getcAuditContent() {
        return cAuditContent;
    }

    public void setcAuditContent(String cAuditContent) {
        this.cAuditContent = cAuditContent;
    }

    public String getcCompanyName() {
        return cCompanyName;
    }

    /**
     * Stores the name as given; nothing here links it to Company records.
     */
    public void setcCompanyName(String cCompanyName) {
        this.cCompanyName = cCompanyName;
    }


}
