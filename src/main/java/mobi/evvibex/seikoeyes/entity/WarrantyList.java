/*
 * Holds one warranty row joining an application, with its id, review status and failure reason, to
 * a content entry with its card, product and validity dates. Fields are public and also have plain
 * getter/setter pairs with no checks; Serializable lets the row be passed whole.
 */
package mobi.evvibex.seikoeyes.entity;

import java.io.Serializable;

public class WarrantyList implements Serializable {


    public int applyId; //申请id
    /**
     * Review state of the application; it is separate from contentIStatus below, which only marks
     * whether the content has expired.
     */
    public int applyIStatus; //申请结果（-1：未通过 0：未审核 1：审核中 2：通过）
    public String cFailReason; //失败原因
    public long dCreateDate; //创建时间
    public int contentId; //内容id
    public String cContent; //内容
    public String cImgUrl; //图片外链
    public int contentIStatus; //内容状态（0：未过期 1：已过期）
    public int iProductInfo; //产品详情id
    public int iCardId; //会员卡id
    /**
     * Start and end are long values, as is dCreateDate, unlike the String date fields of the other
     * entity classes.
     */
    public long dStartDate; //开始时间
    public long dEndDate; //结束时间


    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    /**
     * Accessor names keep the field's lowercase prefix, giving getiCardId rather than getICardId;
     * other prefixed fields follow the same pattern.
     */
    public int getiCardId() {
        return iCardId;
    }

    public void setiCardId(int iCardId) {
        this.iCardId = iCardId;
    }

    public String getcImgUrl() {
        return cImgUrl;
    }

    public void setcImgUrl(String cImgUrl) {
        this.cImgUrl = cImgUrl;
    }

    public long getdCreateDate() {
        return dCreateDate;
    }

    public void setdCreateDate(long dCreateDate) {
        this.dCreateDate = dCreateDate;
    }

    /**
     * Returns the raw status code; nothing here maps it to the listed meanings.
     */
    public int getApplyIStatus() {
        return applyIStatus;
    }

    public void setApplyIStatus(int applyIStatus) {
        this.applyIStatus = applyIStatus;
    }

    public String getcFailReason() {
        return cFailReason;
    }

    public void setcFailReason(String cFailReason) {
        this.cFailReason = cFailReason;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getiProductInfo() {
        return iProductInfo;
    }

    public void setiProductInfo(int iProductInfo) {
        this.iProductInfo = iProductInfo;
    }

    public String getcContent() {
        return cContent;
    }

    public void setcContent(String cContent) {
        this.cContent = cContent;
    }

    public int getContentIStatus() {
        return contentIStatus;
    }

    public void setContentIStatus(int contentIStatus) {
        this.contentIStatus = contentIStatus;
    }

    public long getdStartDate() {
        return dStartDate;
    }

    public void setdStartDate(long dStartDate) {
        this.dStartDate = dStartDate;
    }

    public long getdEndDate() {
        return dEndDate;
    }

    public void setdEndDate(long dEndDate) {
        this.dEndDate = dEndDate;
    }
}
