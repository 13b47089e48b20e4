/*
 * Lens record whose public fields are also reached through get and set pairs that read or write
 * the same field directly, with no checks or conversion. Because both paths share one field, a
 * write through either is seen by the other. Dates and links are strings, while type, status and
 * recommend type are ints.
 */
package mobi.evvibex.seikoeyes.entity;

import java.util.List;

public class Lens {

    /**
     * id : ac1f718a51354d8f83c23ade1ac86698
     * iLensType : 1
     * cLensProductName : 普通
     * cColor : 本白
     * cLensDesc : 简介
     * iStatus : 0
     * dUpdateDate :
     * cTryOnFlgureUrl : tryOnFlgureUrl
     */

    public String id;
    public int iLensType;
    public String cLensProductName;
    public String cColor;
    public String cLensDesc;
    public int iStatus;
    public String dWithDrawDate;
    public String dCreateDate;
    public String dUpdateDate;
    public String cTryOnFlgureUrl;
    public String cModelingFileUrl;
    public int iRecommendType;
    public List<LensBean> imagesList;
    /**
     * Starts at 0 on each new object and changes only through setIsSelect or a direct write.
     */
    public int isSelect = 0;

    /**
     * Returns the string id, unlike Frames where id is an int.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getcLensProductName() {
        return cLensProductName;
    }

    public void setcLensProductName(String cLensProductName) {
        this.cLensProductName = cLensProductName;
    }

    public String getcColor() {
        return cColor;
    }

    public void setcColor(String cColor) {
        this.cColor = cColor;
    }

    public String getcLensDesc() {
        return cLensDesc;
    }

    public void setcLensDesc(String cLensDesc) {
        this.cLensDesc = cLensDesc;
    }

    public int getiLensType() {
        return iLensType;
    }

    /**
     * Takes any int; no range is checked.
     */
    public void setiLensType(int iLensType) {
        this.iLensType = iLensType;
    }

    public int getiStatus() {
        return iStatus;
    }

    /**
     * Any int is stored as given; no status values are defined here.
     */
    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }

    public String getdWithDrawDate() {
        return dWithDrawDate;
    }

    public void setdWithDrawDate(String dWithDrawDate) {
        this.dWithDrawDate = dWithDrawDate;
    }

    public String getdCreateDate() {
        return dCreateDate;
    }

    public void setdCreateDate(String dCreateDate) {
        this.dCreateDate = dCreateDate;
    }

    public String getdUpdateDate() {
        return dUpdateDate;
    }

    public void setdUpdateDate(String dUpdateDate) {
        this.dUpdateDate = dUpdateDate;
    }

    public String getcTryOnFlgureUrl() {
        return cTryOnFlgureUrl;
    }

    public void setcTryOnFlgureUrl(String cTryOnFlgureUrl) {
        this.cTryOnFlgureUrl = cTryOnFlgureUrl;
    }

    /**
     * Returns the int as stored; 0 if never set.
     */
    public int getiRecommendType() {
        return iRecommendType;
    }

    public void setiRecommendType(int iRecommendType) {
        this.iRecommendType = iRecommendType;
    }

    /**
     * Returns the stored list itself, so changes to it show in this object; null if never set.
     */
    public List<LensBean> getImagesList() {
        return imagesList;
    }

    /**
     * Keeps the given reference, not a copy.
     */
    public void setImagesList(List<LensBean> imagesList) {
        this.imagesList = imagesList;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public String getcModelingFileUrl() {
        return cModelingFileUrl;
    }

    public void setcModelingFileUrl(String cModelingFileUrl) {
        this.cModelingFileUrl = cModelingFileUrl;
    }

}
