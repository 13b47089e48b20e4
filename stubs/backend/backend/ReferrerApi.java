/*
 * Backend stand-in (test class path only): the referrer programme — the reward rules text
 * (seed.json "referrer".pointRuleText), the companies a shop belongs to ("companies"), and the
 * referrer applications (entity/PersonReferralApply), one per user, kept with their status.
 * user/becomeReferralUser2 with iReferralApplyStaus 1 makes the user a free referrer (status 1);
 * with 2 it files an industry application and puts the user's status under review (2).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReferrerApi implements Area {
    /** A company (entity/Company). */
    public static final class Company {
        public int id;
        public String cCompanyName;
    }

    /** An application (entity/PersonReferralApply); iStatus 1 not submitted, 2 submitted, 3 approved, 4 refused. */
    public static final class Apply {
        public int id;
        public int iApplyerId;
        public String cApplyerName, cMobile, cShopName, cProv, cCity, cDistrict, cAddress, cTel;
        public int iAuditorId;
        public int iStatus;
        public String cAuditContent, cCompanyName, cWeiXinId, cWeiXinName;
    }

    private final BackendServer server;
    private final String ruleText;
    public final List<Company> companies;
    /** user id -> the user's application. */
    public final Map<String, Apply> applies = new ConcurrentHashMap<>();
    private int nextId = 1;

    ReferrerApi(BackendServer server) {
        this.server = server;
        JsonObject referrer = server.seed().object("referrer");
        ruleText = referrer.has("pointRuleText") ? referrer.get("pointRuleText").getAsString() : "";
        companies = server.seed().list("companies", Company.class);
    }

    @Override
    public void register(Routes r) {
        r.api("pointRuleText/getPointRuleText", this::getPointRuleText);
        r.api("company/findAllCompany", this::findAllCompany);
        r.api("user/getPersonReferralApply", this::getPersonReferralApply);
        r.api("user/becomeReferralUser2", this::becomeReferralUser2);
    }

    Reply getPointRuleText(Req req) {
        return Reply.ok(ruleText);
    }

    Reply findAllCompany(Req req) {
        req.requireUser();
        return Reply.ok(companies);
    }

    /** id: the session's user. 1085 when the user has filed no application. */
    Reply getPersonReferralApply(Req req) {
        Account a = req.requireUser("id");
        Apply apply = applies.get(a.id);
        if (apply == null) throw new ApiError(Codes.NO_REFERRAL_APPLY, "暂无推荐人申请");
        return Reply.ok(apply);
    }

    /** Multipart id, iReferralApplyStaus (1 free, 2 industry) and, for 2, the application's fields. */
    synchronized Reply becomeReferralUser2(Req req) {
        Account a = req.requireUser("id");
        if (a.iReferralApplyStaus == 3) throw new ApiError(Codes.BAD_PARAM, "您已是推荐人");
        String kind = req.need("iReferralApplyStaus");
        if (kind.equals("1")) {
            a.iBeforeApplyStaus = a.iReferralApplyStaus;
            a.iReferralApplyStaus = 1;
            a.dUpdateDate = server.nowText();
            return Reply.ok().msg("您已成为自由推荐人");
        }
        if (!kind.equals("2")) throw new ApiError(Codes.BAD_PARAM, "参数格式错误 iReferralApplyStaus");
        if (a.iReferralApplyStaus == 2) throw new ApiError(Codes.BAD_PARAM, "推荐人资格审核中");
        Apply apply = new Apply();
        apply.cApplyerName = required(req, "cApplyerName", "姓名不能为空");
        apply.cWeiXinName = required(req, "cWeiXinName", "请进行微信验证");
        apply.cWeiXinId = required(req, "cWeiXinId", "请进行微信验证");
        apply.cShopName = required(req, "cShopName", "眼镜店名称不能为空");
        Company company = company(req.intParam("iCompanyId", 0));
        apply.cProv = required(req, "cProv", "请选择所在地区");
        apply.cCity = required(req, "cCity", "请选择所在地区");
        apply.cDistrict = required(req, "cDistrict", "请选择所在地区");
        apply.cAddress = required(req, "cAddress", "详细地址不能为空");
        apply.cMobile = req.has("cMobile") ? req.str("cMobile") : a.cMobile;
        apply.cTel = req.str("cTel");
        apply.cCompanyName = company.cCompanyName;
        Apply before = applies.get(a.id);
        apply.id = before != null ? before.id : nextId++;
        apply.iApplyerId = Integer.parseInt(a.id);
        apply.iStatus = 2;
        applies.put(a.id, apply);
        a.iBeforeApplyStaus = a.iReferralApplyStaus;
        a.iReferralApplyStaus = 2;
        a.dUpdateDate = server.nowText();
        return Reply.ok().msg("申请已提交，请等待审核");
    }

    private Company company(int id) {
        for (Company c : companies) if (c.id == id) return c;
        throw new ApiError(Codes.BAD_PARAM, "请选择所属公司");
    }

    /** The parameter; a missing one, or the text "null" the app sends for an unset value, answers the message. */
    private static String required(Req req, String name, String message) {
        String v = req.str(name);
        if (v.isEmpty() || v.equals("null")) throw new ApiError(Codes.BAD_PARAM, message);
        return v;
    }
}
