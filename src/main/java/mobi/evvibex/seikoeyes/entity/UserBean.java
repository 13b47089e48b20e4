package mobi.evvibex.seikoeyes.entity;

/**
     *     id : 1
     *     cTencentId : 1
     *     cWeChatId : 1
     *     cWeiboId : 1
     *     cHeadImg : 1
     *     cNickName : 1
     *     cMobile : string
     *     cPassword : string
     *     iSex : 1
     *     dBirthday : 1
     *     iLevel : 1
     *     iPoints : 1
     *     iDeviceType : 1
     *     iUserStatus : 1
     *     cRegistrationId : 1
     *     iReferralUserId : 1
     *     dCreateDate : 1
     *     dUpdateDate : 1
     *     dFreeDate : 1
     *     iBeforeApplyStaus : 1
     *     iReferralApplyStaus : 1
     */

public class UserBean {

    public int id;
    public String cTencentId;        //腾讯ID
    public String cWeChatId;         //微信ID
    public String cWeiboId;          //微博ID
    public String cHeadImg;          //头像
    public String cNickName;         //昵称
    public String cMobile;           //手机号码
    public String cPassword;         //密码
    public int iSex;                 //性别（0-未知 1-男 2-女）
    public String dBirthday;         //出生日期
    public int iLevel;               //等级（0-普通 1-合作 2-经销 3-VIP）
    public int iPoints;           //积分
    public int iDeviceType;          //设备类型（0-未知 1-IOS设备 2-Android设备）
    public int iUserStatus;          //用户状态（0-未激活 1-已激活）
    public int cRegistrationId;      //用户激光registrationId
    public int iReferralUserId;      //推荐人ID
    public int iReferralApplyStaus;  //申请推荐人状态（-1-未申请 1-审核中 2-审核通过 -1-被拒）
    public int iBeforeApplyStaus;    //申请前用户等级（1-合作用户 2-经销用户）
    public long dCreateDate;         //激活时间
    public long dFreeDate;           //免费结束时间（在此之前订单都算免费订单）
    public long dUpdateDate;
    public boolean iHaveSale; //是否有营销（true：有  false：没有）
    public boolean iHaveCard; //是否有会员卡（true：有  false：没有）

}
