package mobi.evvibex.seikoeyes.http;

import java.util.List;

import mobi.evvibex.seikoeyes.entity.ActivityHot;
import mobi.evvibex.seikoeyes.entity.Article;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.CheckCode;
import mobi.evvibex.seikoeyes.entity.Company;
import mobi.evvibex.seikoeyes.entity.Encyclopedia;
import mobi.evvibex.seikoeyes.entity.FrameById;
import mobi.evvibex.seikoeyes.entity.FrameByIds;
import mobi.evvibex.seikoeyes.entity.FrameSeries;
import mobi.evvibex.seikoeyes.entity.Frames;
import mobi.evvibex.seikoeyes.entity.GuideData;
import mobi.evvibex.seikoeyes.entity.Lens;
import mobi.evvibex.seikoeyes.entity.MallOrder;
import mobi.evvibex.seikoeyes.entity.MyCard;
import mobi.evvibex.seikoeyes.entity.MySale;
import mobi.evvibex.seikoeyes.entity.News;
import mobi.evvibex.seikoeyes.entity.PersonReferralApply;
import mobi.evvibex.seikoeyes.entity.PointDetails;
import mobi.evvibex.seikoeyes.entity.PointMall;
import mobi.evvibex.seikoeyes.entity.PointsRule;
import mobi.evvibex.seikoeyes.entity.Problem;
import mobi.evvibex.seikoeyes.entity.ProblemDetails;
import mobi.evvibex.seikoeyes.entity.PushActivityBean;
import mobi.evvibex.seikoeyes.entity.PushBean;
import mobi.evvibex.seikoeyes.entity.Shop;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.entity.TryOnOrder;
import mobi.evvibex.seikoeyes.entity.TryPhoto;
import mobi.evvibex.seikoeyes.entity.User;
import mobi.evvibex.seikoeyes.entity.VerInfo;
import mobi.evvibex.seikoeyes.entity.WarrantyList;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface APIFactory {


    /**
     * 验证码验证
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     * query	验证码
     */
    @POST("check/checkCode")
    Call<BaseResponseEntity<CheckCode>> checkCode(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iUserId") String id,@Query("code") String code);

    /**
     * 意见反馈添加
     */
    @POST("qa/addQAFeedback")
    Call<BaseResponseEntity> addQAFeedback(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iQAId") String qAId,@Query("iUserId") String id, @Query("iResult") String result);

    /**
     * 评论列表
     */
    @POST("check/findByPage")
    Call<BaseResponseEntity<List<CheckCode>>> checkFindByPage(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iUserId") String id,@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize);

    /**
     * 添加评论
     */
    @POST("home/addIndexPraise")
    Call<BaseResponseEntity> addIndexPraise(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iIdexId") String iIdexId, @Query("iPraiseUserId") String uPraiseUserId);

    /**
     * 提交订单  header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     * query	客户名字
     * query	联系电话
     * query	省
     * query	市
     * query	区
     * query	详细地址
     * query	商品id
     * query	商品数量
     */
    @POST("order/addOrder")
    Call<BaseResponseEntity> addOrder(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iUserId") String id,@Query("cConsignee") String consignee, @Query("cTel") String cTel, @Query("cProv") String cProv, @Query("cCity") String cCity, @Query("cDistrict") String cDistrict, @Query("cAddress") String cAddress, @Query("iStoreId") String iStoreId, @Query("iQuantity") int iQuantity);

    /**
     * 添加用户试戴记录
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @Multipart
    @POST("tryOn/addTryOn")
    Call<BaseResponseEntity> addTryOn(@Header("iUserId") String iUserId, @Header("token") String token,@Part List<MultipartBody.Part> params);

    /**
     * 添加用户试戴记录2
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @Multipart
    @POST("tryOn/addTryOn2")
    Call<BaseResponseEntity> addTryOn2(@Header("iUserId") String iUserId, @Header("token") String token,@Part List<MultipartBody.Part> params);

    /**
     * 添加试戴的订单
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	试戴记录唯一编号
     */
    @POST("tryOn/addTryOnOrder")
    Call<BaseResponseEntity<TryOnOrder>> addTryOnOrder(@Header("iUserId") String iUserId, @Header("token") String token,@Query("cTryOnNo") String cTryOnNo);

    /**
     * 添加试戴订单的验光单
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	订单id
     * query	提单人ID
     * query[]	验光单图片
     */
    @Multipart
    @POST("tryOn/addTryOnOrderAudit")
    Call<BaseResponseEntity> addTryOnOrderAudit(@Header("iUserId") String iUserId, @Header("token") String token,@Query("iOrderId") String iOrderId, @Query("iSubimtUserId") String iSubimtUserId, @Part List<MultipartBody.Part> params);

    /**
     * 添加点赞
     */
    @POST("home/addWikiPraise")
    Call<BaseResponseEntity> addWikiPraise(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iArticleId") String iArticleId,@Query("iPraiseUserId")String iPraiseUserId);

    /**
     * APP端扫描二维码请求，app扫描二维码之后，将架子id、镜片id发送给后台，后台返回该产品在门店的库存信息，以供前端显示库存地点
     *
     * header	secret
     *
     * query	镜片id
     * query	镜框id
     */
    @POST("qrcode/appScanQrCode")
    Call<BaseResponseEntity> appScanQrCode(@Query("iUserId") String iUserId, @Query("iLensId") String iLensId, @Query("iFrameId") String iFrameId,@Query("userId")String userId, @Query("iSource")String iSource);


    /**
     * 找回密码
     */
    @POST("user/backPassword")
    Call<BaseResponseEntity> backPassword(@Query("cMobile") String cMobile, @Query("cPassword") String cPassword);

    /**
     * 修改参与变迁
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     */
    @POST("user/cancelUser")
    Call<BaseResponseEntity> cancelUser(@Header("iUserId") String iUserId, @Header("token") String token, @Query("userId") String userId);

    /**
     *提交成为推荐人的申请资料
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	推荐人这次申请的活动ID
     * query	推荐人简历/工作信息
     * query	简历图片
     * query	用户护照姓名
     * query	身份证正面
     * query	身份证反面
     * query	申请人联系电话
     * query	微信号
     * query	微信昵称
     * query	邮箱
     * query	申请解释
     * query	Facebook，istagram，微信（朋友圈），微博，twitter，line,以及其他社交平台出现的ID名称和ID主页链接
     * return StatusID 表示状态码，0表示成功
     */
    @Multipart
    @POST("user/becomeReferralUser2")
    Call<BaseResponseEntity> becomeReferralUser(@Header("iUserId") String iUserId, @Header("token") String token, @Part List<MultipartBody.Part> params);

    /**
     * 获取验证码
     * header	secret（app标识）
     * query	当前手机号码
     * query	1代表注册，2代表登录，3代表忘记密码
     */
    @POST("user/getVerifyCode")
    Call<BaseResponseEntity> sendConde(@Query("cMobile") String cMobile, @Query("type") String type);
    /**
     * 信息卡封面图片
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @GET("card/getCardInfo")
    Call<BaseResponseEntity> getCardInfo(@Header("iUserId") String iUserId, @Header("token") String token);

    /**
     * 意见反馈添加
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @Multipart
    @POST("feedback/add")
    Call<BaseResponseEntity> add(@Header("iUserId") String iUserId, @Header("token") String token,@Part List<MultipartBody.Part> params);

    /**
     * App推出
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	当前登录用户的iUserId，用于两者比对，防止被替换iUserId
     */
    @POST("user/logout")
    Call<BaseResponseEntity> logout(@Header("iUserId") String iUserId, @Header("token") String token,@Query("iUserId") String UserId);

    /**
     * 获取镜框镜片
     * header	secret
     * query	镜片id
     * query	镜框id
     */
    @POST("frame/findModal")
    Call<BaseResponseEntity> findModal(@Query("iLensId") String iLensId, @Query("iFrameId") int iFrameId);


    /**
     * 获取专属卡信息
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户的iUserId
     */
    @POST("card/getMyCard")
    Call<BaseResponseEntity<MyCard>> myCard(@Header("iUserId") String iUserId, @Header("token") String token,@Query("iUserId") String cUserId);

    /**
     * 登录
     */
    @POST("user/login")
    Call<BaseResponseEntity<User>> login(@Query("cMobile") String cMobile, @Query("cWeChatId") String cWeChatId, @Query("cTencentId") String cTencentId,@Query("cWeiboId")String cWeiboId, @Query("cPassword") String cPassword,@Query("iDeviceType")String iDeviceType,@Query("cRegistrationId")String cRegistrationId);

    /**
     * 登录（表单提交）
     */
    @Multipart
    @POST("user/login")
    Call<BaseResponseEntity<User>> logins(@Part List<MultipartBody.Part> params);


    /**
     *推送
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	1礼物 2活动 3惊喜礼物 4积分 5二维码推荐 6保险审核(已拒绝）  7个人信息 8保险进度提醒 9领兑
     * query	如果是保险，则传保险id
     * query	消息所属用户Id
     */
    @POST("pushRecord/getPushData")
    Call<BaseResponseEntity<PushBean>> getPushData(@Header("iUserId") String iUserId, @Header("token") String token, @Query("type") int type,@Query("id")int id,@Query("iUserID") String iUserID);

    /**
     *推送（集成了活动的推送）
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	1礼物 2活动 3惊喜礼物 4积分 5二维码推荐 6保险审核(已拒绝）  7个人信息 8保险进度提醒 9领兑
     * query	如果是保险，则传保险id
     * query	消息所属用户Id
     */
    @POST("pushRecord/getPushData")
    Call<BaseResponseEntity<PushActivityBean>> getPushActvityData(@Header("iUserId") String iUserId, @Header("token") String token, @Query("type") int type,@Query("id")int id,@Query("iUserID") String iUserID);

    /**
     *发送验证码
     * 参数: cMobile: 手机号
     * type 1代表注册，2代表登录，3代表忘记密码
     */
    @POST("user/getVerifyCodes")
    Call<BaseResponseEntity<User>> sendCondes(@Query("cMobile") String cMobile, @Query("type") String type);

    /**
     * 获取版本信息
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	平台类型(1 ios,2 android)
     */
    @POST("version/getVersion")
    Call<BaseResponseEntity<VerInfo>> getVersion(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iType") String iType);

    /**
     * 版本管理获取推荐人二维码
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     */
    @POST("user/getPersonReferralApply")
    Call<BaseResponseEntity<PersonReferralApply>> getPersonReferralApply(@Header("iUserId") String iUserId, @Header("token") String token, @Query("id") String id);

    /**
     * 获取公司
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @GET("company/findAllCompany")
    Call<BaseResponseEntity<List<Company>>> findAllCompany(@Header("iUserId") String iUserId, @Header("token") String token);

    /**
     * 获取门店列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @POST("shop/findByPage")
    Call<BaseResponseEntity<List<Shop>>> findByPage(@Header("iUserId") String iUserId, @Header("token") String token);

    /**
     * 获取门店列表带模糊查询
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	模糊查询关键字
     */
    @POST("shop/findByPage")
    Call<BaseResponseEntity<List<Shop>>> findByPage(@Header("iUserId") String iUserId, @Header("token") String token,@Query("keyword") String keyword);


    /**
     * 获取用户积分
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query[]	图片
     * query	模块id说明（1,试戴模块，2,订单模块，3,游戏模块）
     * query	说明类型（1,拍照，2，转化成镜片）
     * query	分享类型（0,取消分享，1,分享微信，2分享QQ空间，3,分享微博）
     */
    @Multipart
    @POST("userPoint/findByPage")
    Call<BaseResponseEntity<List<PointDetails>>> findByPage(@Header("iUserId") String iUserId, @Header("token") String token,@Part List<MultipartBody.Part> params);

    /**
     * 获取订单列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     * query	订单状态
     * query	页数（可以不写，默认值为1）
     * query	每页显示条数（可以不写，默认10条）
     */
    @POST("order/findByPage")
    Call<BaseResponseEntity<List<MallOrder>>> findByPageOrder(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iUserId")String id,@Query("iStatus") String iStatus, @Query("pageIndex") int iPageIndex, @Query("pageSize") int iPageSize);

    /**
     * 场景类型（0,分享试戴对象，1,分享拍照好友，2,邀请好友拍照）
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	图片地域类型（2,眼睛区域，4，脸部区域）
     * query	场景类型（0,分享试戴对象，1,分享拍照好友，2,邀请好友拍照）
     */
    @POST("dataimg/findDataImg")
    Call<BaseResponseEntity<List<TryPhoto>>> findDataImg(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iAreaType") String iAreaType,@Query("iScene") String iScene);


    /**
     *获取直营订单
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query[]	镜框图片
     * query	镜片id
     * query	镜框id
     */
    @Multipart
    @POST("tryOn/findEntityOrder")
    Call<BaseResponseEntity<List<TryBean>>> findEntityOrder(@Header("iUserId") String iUserId, @Header("token") String token,@Part List<MultipartBody.Part> params);

    /**
     * 获取热门活动
     * query	活动类型 0已参加 传0是待审核，1待参与 2已失败
     * query[]	图片
     */
    @POST("activity/getActivityList")
    Call<BaseResponseEntity<List<ActivityHot>>> getActivityList(@Query("iType")int iPageIndex,  @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 优惠券列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     */
    @Multipart
    @POST("sale/listMySale")
    Call<BaseResponseEntity<List<MySale>>> findMySale(@Header("iUserId") String iUserId, @Header("token") String token,@Part List<MultipartBody.Part> params);

    /**
     * 镜框搜索
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	条件
     */
    @POST("frame/findFrame")
    Call<BaseResponseEntity<List<Frames>>> findFrame(@Header("iUserId") String iUserId, @Header("token") String token, @Query("cCondition") String str);

    /**
     * 镜框推荐
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	条件
     * query	（男：1，女：2）
     */
    @POST("frame/findFrameRecommend")
    Call<BaseResponseEntity<List<Frames>>> findFrameRecommend(@Header("iUserId") String iUserId, @Header("token") String token, @Query("cCondition") String str, @Query("iSex") int iSex);

    /**
     * 镜框搜索
     */
    @POST("frame/findFrameRecommend")
    Call<BaseResponseEntity<List<Frames>>> findFrameRecommends(@Header("iUserId") String iUserId, @Query("cCondition") String str, @Query("iSex") String isex);

    /**
     * 按关键字搜索推荐镜框
     */
    @POST("frame/findFrameRecommend")
    Call<BaseResponseEntity<List<Frames>>> searechFrameRecommend(@Header("iUserId") String iUserId, @Query("keyword") String keyword);

    /**
     * 获取镜框系列
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @POST("frame/findFrameSeries")
    Call<BaseResponseEntity<List<FrameSeries>>> findFrameSeries(@Header("iUserId") String iUserId, @Header("token") String token, @Query("cCondition") String str);

    /**
     * 根据镜框I推荐片查询镜片
     * header	secret
     * query	镜框id
     * query	镜片类型
     */
    @POST("lens/findLens")
    Call<BaseResponseEntity<List<Lens>>> findLen(@Header("iUserId") String iUserId,@Query("iLensType")int iLensType,@Query("iFrameId") String iFrameId);

    /**
     * 镜片搜索列表2
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	镜片类型（1,单光，2渐进）
     * query	镜框id
     */
    @POST("lens/findLens")
    Call<BaseResponseEntity<List<Lens>>> findLenss(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iLensType") String str, @Query("iFrameId") String iFrameId);

    /**
     * 镜片搜索列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	镜片id
     */
    @POST("lens/findLens")
    Call<BaseResponseEntity<List<Lens>>> findLens(@Header("iUserId") String iUserId, @Header("token") String token, @Query("cLensProductName") String str, @Query("iFrameId") String iFrameId);

    /**
     * 镜片的推荐搜索列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	镜片id
     */
    @POST("lens/findLensRecommend")
    Call<BaseResponseEntity<List<Lens>>> findLensRecommend(@Header("iUserId") String iUserId, @Header("token") String token, @Query("cCondition") String str, @Query("iFrameId") String iFrameId);


    /**
     * 根据镜片I推荐片查询镜片
     * header	secret
     * query	单光镜片ID
     */
    @POST("lens/findLens")
    Call<BaseResponseEntity<List<Lens>>> findLens(@Header("iUserId") String iUserId,  @Query("iLensType")int iLensType);

    /**
     * 获取积分规则
     */
    @POST("point/findPointRule")
    Call<BaseResponseEntity<List<PointsRule>>> findPointRule(@Header("iUserId") String iUserId, @Header("token") String str);

    /**
     * 商城列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	页数（可以不写，默认值为1）
     * query	每页显示条数（可以不写，默认10条）
     */
    @POST("point/findPointStore")
    Call<BaseResponseEntity<List<PointMall>>> findPointStore(@Header("iUserId") String iUserId, @Header("token") String str, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 常见问题的反馈查看列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	少用返回 0
     * query	常见问题id
     */
    @POST("qa/findQA")
    Call<BaseResponseEntity<List<ProblemDetails>>> findQA(@Header("iUserId") String iUserId, @Header("token") String str, @Query("iCategoryId") String iCategoryId,@Query("iUserId")String id);

    /**
     * 常见问题的反馈查看列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @POST("qa/findQACategory")
    Call<BaseResponseEntity<List<Problem>>> findQACategory(@Header("iUserId") String iUserId, @Header("token") String str);


    /**
     * 优惠券的积分说明
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	积分类型  优惠券参数为2
     */
    @GET("pointRule/findSalePointRule")
    Call<BaseResponseEntity<List<PointsRule>>> findSalePointRule(@Header("iUserId") String iUserId, @Header("token") String str, @Query("iUserId") String userId);

    /**
     * 获取用户试戴列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query[]	个人用户的record对象集合
     */
    @Multipart
    @POST("tryOn/findTryOn")
    Call<BaseResponseEntity<List<TryBean>>> findTryOn(@Header("iUserId") String iUserId, @Header("token") String token,@Part List<MultipartBody.Part> params);

    /**
     * 热门百科
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	内容id
     * query	内容模块
     * query[]	图片
     */
    @POST("home/getArticlelist")
    Call<BaseResponseEntity<List<Article>>>  getArticlelist(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,@Query("iCategoryId")  String iCategoryId,@Query("iPraiseUserId")String iPraiseUserId);
    /**
     * 获取分类列表
     * header	secret
     * header	当前登录的iUserId
     */
    @POST("home/getCategorylist")
    Call<BaseResponseEntity<List<Encyclopedia>>>  getCategorylist(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 保单服务列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	0未处理 1待审核 2审核完成
     * query	页数（可以不写，默认值为1）
     * query	每页显示条数（可以不写，默认10条）
     */
    @POST("card/listMyApply")
    Call<BaseResponseEntity<List<WarrantyList>>> getWarrantyList(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iCardId") int iCardId, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);


    /**
     * 修改用户信息
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     * query	用户id
     * query	头像
     */
    @Multipart
    @POST("user/update")
    Call<BaseResponseEntity<User>> update(@Header("iUserID") String Id, @Header("token") String toKen, @Part List<MultipartBody.Part> params);

    /**
     * 修改密码
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     * query	密码
     * query	确认密码
     * query	验证码
     */
    @POST("user/updatePassword")
    Call<BaseResponseEntity> updatePassword(@Header("iUserId") String iUserId, @Header("token") String token,@Query("id")String id,@Query("cPassword") String cPassword,@Query("cPassword_again")String cPassword_again,@Query("iCode")String iCode);

    /**
     * 获取配置红点
     * header	secret（app标识）
     */
    @POST("home/getShow")
    Call<BaseResponseEntity<String>> getShow();

    /**
     * 加入活动   0参与   1等待审核
     * query	活动id
     */
    @POST("activity/getPersonHotActivity")
    Call<BaseResponseEntity<ActivityHot>> getPersonHot(@Query("id") String id);

    /**
     * 获取用户信息
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     */
    @POST("user/getInfo")
    Call<BaseResponseEntity<User>> getInfos(@Header("iUserId") String iUserId, @Header("token") String token, @Query("id") String id);

    /**
     * 领券
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	创建人id
     * query	生成的持久化对象id
     */
    @Multipart
    @POST("sale/saveMySale")
    Call<BaseResponseEntity> upLoadSaleImg(@Header("iUserId") String iUserId, @Header("token") String token, @Part List<MultipartBody.Part> params);

    /**
     * 修改用户领券
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	创建人id
     * query	要修改的持久化对象id
     * query   图片
     */
    @Multipart
    @POST("sale/updateMySale")
    Call<BaseResponseEntity>upLoadSaleImgs(@Header("iUserId") String iUserId, @Header("token") String token, @Part List<MultipartBody.Part> params);

    /**
     * 删除用户领券
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	要删除的持久化对象id
     */
    @POST("sale/delMySale")
    Call<BaseResponseEntity> delMySale(@Header("iUserId") String iUserId, @Header("token") String token, @Query("saleId") int saleId);

    /**
     * 保单反馈
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	创建人id
     * query	生成的持久化对象id
     * query   图片
     */
    @Multipart
    @POST("card/saveMyApply")
    Call<BaseResponseEntity> upLoadImg(@Header("iUserId") String iUserId, @Header("token") String token, @Part List<MultipartBody.Part> params);

    /**
     * 意见反馈删除
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	要删除的持久化对象id
     */
    @POST("card/delMyApply")
    Call<BaseResponseEntity> delMyApply(@Header("iUserId") String iUserId, @Header("token") String token, @Query("applyId") int applyId);

    /**
     * 意见反馈删除
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	用户id
     * query	模板id
     */
    @POST("card/delMyApply")
    Call<BaseResponseEntity> delMyApplyTwo(@Header("iUserId") String iUserId, @Header("token") String token, @Query("applyId") int applyId,@Query("contentId") int contentId);

    /**
     * 轮播
     * header	secret（app标识）
     * query	手机分辨率
     */
    @POST("welcome/getWelcomeImgList")
    Call<BaseResponseEntity<List<GuideData>>> getWelcomeImgList(@Query("phone_resolution") String phone_resolution);

    /**
     * 首页列表
     * query	页数
     * query	每页显示条数
     * query	点赞用户id
     */
    @POST("home/getindexlist")
    Call<BaseResponseEntity<List<News>>> getindexlist(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,@Query("iPraiseUserId") String iPraiseUserId);

    /**
     * 更新客户端推送的注册ID 和 设备类型。
     * query	推送的注册ID(唯一标识用户登录的设备)
     * query 设备类型 1ios 2 android
     */
    @POST("user/setRegistrationId")
    Call<BaseResponseEntity> setRegistrationId(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iUserId") String id, @Query("cRegistrationId") String cRegistrationId,@Query("iDeviceType") String iDeviceType);

    /**
     * 分享朋友圈
     */
    @POST("userPoint/shareMoments")
    Call<BaseResponseEntity>  shareMoments(@Header("iUserId") String iUserId, @Header("token") String token, @Query("id") String id);

    /**
     * 积分签到
     */
    @POST("userPoint/signIn")
    Call<BaseResponseEntity<Float>>  signIn(@Header("iUserId") String iUserId, @Header("token") String token, @Query("id") String id);

    /**
     * 每日签到得积分的接口，查询用户当前最新积分规则
     * header	secret（app标识, 和iUserId对应）
     */
    @GET("pointRuleText/getPointRuleText")
    Call<BaseResponseEntity> getPointRuleText(@Header("iUserId") String iUserId, @Header("token") String toKen);

    /**
     * 当前时间
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     */
    @POST("dataimg/getNowDate")
    Call<BaseResponseEntity<String>> getNowDate(@Header("iUserId") String iUserId, @Header("token") String token);

    /**
     * 微信登录的修改微信ID和名字
     * wechatId
     * wechatName
     */
    @POST("user/changeRecommecdWeChatIdAndName")
    Call<BaseResponseEntity> getChangeRecommecdWeChatIdAndName(@Header("iUserId") String iUserId, @Header("token") String token, @Query("id") String id,@Query("wechatId") String wechatId,@Query("wechatName") String wechatName);

    /**
     * 用户参加活动接口
     * iUserId
     * iActivityId
     */
    @POST("activity/joinActivity")
    Call<BaseResponseEntity> joinActivity(@Header("iUserId") String iUserId, @Header("token") String token, @Query("iUserId") String userId,@Query("iActivityId") String iActivityId);

    /**
     * 试戴订单推送通知
     * query	订单id
     */
    @POST("tryOn/pushInform")
    Call<BaseResponseEntity>  pushInform(@Header("iUserId") String iUserId, @Header("token") String token, @Query("orderId") String orderId);

    /**
     * 第三方账号完善信息
     */
    @POST("user/perfectInfo")
    Call<BaseResponseEntity<User>>  perfectInfos(@Query("cMobile") String cMobile, @Query("cWeChatId") String cWeChatId, @Query("cTencentId") String cTencentId, @Query("cWeiboId") String cWeiboId);

    /**
     * 完善用户信息
     */
    @POST("user/perfectInfo")
    Call<BaseResponseEntity<User>>  perfectInfo(@Query("cPassword") String cPassword, @Query("cPassword_again") String cPassword_again, @Query("cNickName") String cNickName, @Query("cMobile") String cMobile, @Query("cWeChatId") String cWeChatId, @Query("cTencentId") String cTencentId, @Query("cWeiboId") String cWeiboId,@Query("iReferralUserId")String refferaluserid);

    /**
     * 注册
     */
    @POST("user/registered")
    Call<BaseResponseEntity<User>>  registered(@Query("cMobile") String cMobile, @Query("cPassword") String cPassword, @Query("cNickName") String cNickName,@Query("iReferralUserId")String refferaluserid);

    /**
     * 验证码登录
     */
    @POST("user/loginByVerifyCode")
    Call< BaseResponseEntity< User>>  checkPhoneCode(@Query("cMobile") String phone, @Query("iCode") String code,@Query("cRegistrationId") String cRegistrationId,@Query("iDeviceType") String iDeviceType);

    /**
     * 校验验证码
     */
    @POST("user/checkVerifyCode")
    Call<BaseResponseEntity> checkVerifyCode(@Query("cMobile") String cMobile, @Query("iCode") String iCode);

    /**
     *投影获取试戴列表
     * header	secret
     * header	当前登录的iUserId
     * header	当前登录的toKen
     * query	试戴ID
     */
    @POST("tryOn/getTryOn")
    Call<BaseResponseEntity<TryBean>> getTryOn(@Header("iUserId") String iUserId, @Header("token") String token,@Query("cTryOnNo") String cTryOnNo);

    /**
     * 保存试戴订单
     * query	试戴记录唯一编号
     * query	订单编号
     */
    @POST("tryOn/saveTryOnOrder")
    Call<BaseResponseEntity<TryOnOrder>> saveTryOnOrder(@Header("iUserId") String iUserId, @Header("token") String token, @Query("cTryOnNo") String cTryOnNo, @Query("cOrderNo") String cOrderNo);

    /**
     * 根据镜框和镜片查询用户
     */
    @POST("tryOn/getLensAndFrameById")
    Call<BaseResponseEntity<FrameById>> getLensAndFrameById(@Query("lensId") String lensId,@Query("frameId") String frameId);


    /**
     * 根据镜框和镜片查询用户
     */
    @POST("tryOn/getLensAndFrameById")
    Call<BaseResponseEntity<FrameByIds>> getLensAndFrameByIds(@Query("frameId") String frameId);

    @Headers("Content-Type: application/json")
    @POST("iHCbNc")
    Call<BaseResponseEntity> upPhone(@Header("api_key") String api_key,@Header("api_secret") String api_secret,@Query("field_2") String field_2);


}
