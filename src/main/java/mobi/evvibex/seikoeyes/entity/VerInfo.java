/*
 * Holds one app-version record; every field, even the id, type and mandatory flag, is a public
 * String read or set directly.
 */
package mobi.evvibex.seikoeyes.entity;

/**
     * id,int,id
     * cVersion,string,版本号
     * cDesc,string,版本代码描述
     * cUrl,string,下载URL(如果为安卓，有值)
     * iType,string,设备类型（1-IOS设备 2-Android设备）
     * iMandatory,string,是否强制更新（0-否 1-是）
     */
public class VerInfo {
    
    public String id;
    public String cVersion;
    public String cDesc;
    public String cUrl;
    public String iType;
    public String iMandatory;

    public String dCreateDate;

}
