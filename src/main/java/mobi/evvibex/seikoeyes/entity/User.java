package mobi.evvibex.seikoeyes.entity;

public class User {
    public String id;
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
    public String iPoints;           //积分
    public String iDeviceType;       //设备类型（0-未知 1-IOS设备 2-Android设备）
    public String iUserStatus;          //用户状态（0-未激活 1-已激活）
    public String cRecommendedWeChatId; //推荐人微信ID
    public String cRecommendedWeChatNo; //推荐人微信号
    public int iReferralUserId;      //推荐人ID
    public int iReferralApplyStaus;  //申请推荐人成功状态（2-审核通过 1-审核中 -1-驳回）
    public int iBeforeApplyStaus;    //申请前用户等级（1-合作用户 2-经销用户）
    public String iPointStatus;         //0-未激活 1-正常 2-锁定
    public String dCreateDate;       //激活时间
    public String dFreeDate;         //免费结束时间（在此之前订单都算免费订单）
    public String dUpdateDate;
    public String dWeChatCreateDate; //激活时间
    public String dRecommendedCreateDate; //推荐人操作时间
    public boolean iHaveSale; //是否有营销（true：有  false：没有）
    public boolean iHaveCard; //是否有会员卡（true：有  false：没有）
}
