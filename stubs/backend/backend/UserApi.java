/*
 * Backend stand-in (test class path only): the accounts area, user/*. Log in by phone and password
 * or by a third-party id, log in by SMS code, SMS codes per phone and type, register, complete a
 * third-party or code-login account (bind the phone, set password and nickname), reset the password,
 * log out, read the profile, keep the push registration id. State lives in Accounts.
 */
package backend;

public final class UserApi implements Area {
    private final BackendServer server;
    private final Accounts accounts;

    UserApi(BackendServer server) {
        this.server = server;
        this.accounts = server.accounts();
    }

    @Override
    public void register(Routes r) {
        r.api("user/getVerifyCode", this::getVerifyCode);
        r.api("user/getVerifyCodes", this::getVerifyCodes);
        r.api("user/checkVerifyCode", this::checkVerifyCode);
        r.api("user/login", this::login);
        r.api("user/loginByVerifyCode", this::loginByVerifyCode);
        r.api("user/registered", this::registered);
        r.api("user/perfectInfo", this::perfectInfo);
        r.api("user/backPassword", this::backPassword);
        r.api("user/logout", this::logout);
        r.api("user/getInfo", this::getInfo);
        r.api("user/setRegistrationId", this::setRegistrationId);
    }

    // ---- SMS codes

    /** cMobile, type (1 register / code login, 3 new phone, 4 change password, 6 forgotten password, ...). */
    Reply getVerifyCode(Req req) {
        sendCode(req);
        return Reply.ok().msg("验证码已发送");
    }

    /** As getVerifyCode; data is the phone's account when it has one. */
    Reply getVerifyCodes(Req req) {
        Account a = sendCode(req);
        return Reply.ok(a == null ? null : a.toJson(server)).msg("验证码已发送");
    }

    private Account sendCode(Req req) {
        String phone = phone(req);
        String type = req.has("type") ? req.str("type") : "1";
        if (!type.matches("\\d+")) throw new ApiError(Codes.BAD_PARAM, "参数格式错误 type");
        Account a = accounts.byPhone(phone);
        if (a == null && (type.equals("4") || type.equals("6"))) throw new ApiError(Codes.NO_ACCOUNT, "该手机号未注册");
        accounts.newCode(phone, type);
        return a;
    }

    /** cMobile, iCode: uses up the phone's code and lets it register / complete / reset for a while. */
    Reply checkVerifyCode(Req req) {
        String phone = phone(req);
        useCode(phone, req.need("iCode"));
        return Reply.ok().msg("验证成功");
    }

    private void useCode(String phone, String code) {
        if (!accounts.hasPendingCode(phone)) throw new ApiError(Codes.BAD_CODE, "请先获取验证码");
        if (accounts.useCode(phone, code) == null) throw new ApiError(Codes.BAD_CODE, "验证码错误");
    }

    // ---- log in

    /**
     * cMobile + cPassword, or one of cWeChatId / cTencentId / cWeiboId (a first third-party log in
     * makes the account). An account without a phone gets no token: the app then asks to complete it.
     * With none of these the answer is an empty session (200, no user, no token).
     */
    Reply login(Req req) {
        Account a;
        if (req.has("cMobile")) {
            String phone = phone(req);
            a = accounts.byPhone(phone);
            if (a == null) throw new ApiError(Codes.NO_ACCOUNT, "该手机号未注册");
            if (!req.has("cPassword")) throw new ApiError(Codes.BAD_PARAM, "请输入密码");
            if (!a.hasPassword()) throw new ApiError(Codes.BAD_PASSWORD, "该账号未设置密码，请使用验证码登录");
            if (!a.checkPassword(req.str("cPassword"))) throw new ApiError(Codes.BAD_PASSWORD, "密码错误");
        } else {
            String field = thirdPartyField(req);
            if (field == null) return Reply.ok().msg("未登录").isComplete("0");
            a = accounts.byThirdParty(field, req.str(field));
            if (a == null) {
                a = accounts.create();
                a.setThirdPartyId(field, req.str(field));
                a.cNickName = field.equals("cWeChatId") ? "微信用户" : field.equals("cTencentId") ? "QQ用户" : "微博用户";
                if (field.equals("cWeChatId")) a.dWeChatCreateDate = server.nowText();
            }
        }
        device(req, a);
        Reply r = Reply.ok(a.toJson(server)).msg("登录成功").isComplete(a.isComplete());
        if (Account.notEmpty(a.cMobile)) r.token(accounts.issueToken(a));
        return r;
    }

    /** cMobile, iCode, cRegistrationId, iDeviceType: a phone without an account gets a new, incomplete one. */
    Reply loginByVerifyCode(Req req) {
        String phone = phone(req);
        useCode(phone, req.need("iCode"));
        Account a = accounts.byPhone(phone);
        if (a == null) {
            a = accounts.create();
            a.cMobile = phone;
        }
        device(req, a);
        return Reply.ok(a.toJson(server)).msg("登录成功").token(accounts.issueToken(a)).isComplete(a.isComplete());
    }

    // ---- register, complete, reset

    /** cMobile (verified), cPassword, cNickName, iReferralUserId. */
    Reply registered(Req req) {
        String phone = verifiedPhone(req);
        String password = password(req);
        String nick = req.need("cNickName");
        Account a = accounts.byPhone(phone);
        if (a != null && a.hasPassword()) throw new ApiError(Codes.EXISTS, "该手机号已注册");
        if (a == null) {
            a = accounts.create();
            a.cMobile = phone;
        }
        a.setPassword(password);
        a.cNickName = nick;
        referrer(req, a);
        a.dUpdateDate = server.nowText();
        accounts.clearVerified(phone);
        device(req, a);
        return Reply.ok(a.toJson(server)).msg("注册成功").token(accounts.issueToken(a)).isComplete(a.isComplete());
    }

    /**
     * cMobile (verified) with the third-party id(s) of the account to bind it to; optionally
     * cPassword + cPassword_again, cNickName, iReferralUserId. A third-party account and an existing
     * account of the same phone become one (the phone's). Without an account to change, the answer only
     * confirms the phone. Setting the password uses up the phone's verification.
     */
    Reply perfectInfo(Req req) {
        String phone = verifiedPhone(req);
        String field = thirdPartyField(req);
        Account byPhone = accounts.byPhone(phone);
        Account byThird = field == null ? null : accounts.byThirdParty(field, req.str(field));
        Account a;
        if (byThird != null && byPhone != null && byThird != byPhone) {
            a = byPhone;
            for (String f : Accounts.THIRD_PARTY_FIELDS) {
                if (Account.notEmpty(byThird.thirdPartyId(f))) a.setThirdPartyId(f, byThird.thirdPartyId(f));
            }
            if (!Account.notEmpty(a.cNickName)) a.cNickName = byThird.cNickName;
            if (!Account.notEmpty(a.cHeadImg)) a.cHeadImg = byThird.cHeadImg;
            accounts.remove(byThird);
        } else if (byThird != null) {
            a = byThird;
            a.cMobile = phone;
        } else if (byPhone != null) {
            a = byPhone;
            if (field != null) a.setThirdPartyId(field, req.str(field));
        } else if (field != null || req.has("cPassword")) {
            a = accounts.create();
            a.cMobile = phone;
            if (field != null) a.setThirdPartyId(field, req.str(field));
        } else {
            return Reply.ok().msg("手机号已验证").isComplete("0");
        }
        if (req.has("cPassword")) {
            a.setPassword(password(req));
            accounts.clearVerified(phone);
        }
        if (req.has("cNickName")) a.cNickName = req.str("cNickName");
        referrer(req, a);
        a.dUpdateDate = server.nowText();
        return Reply.ok(a.toJson(server)).msg("完善信息成功").isComplete(a.isComplete());
    }

    /** cMobile (verified), cPassword. */
    Reply backPassword(Req req) {
        String phone = phone(req);
        Account a = accounts.byPhone(phone);
        if (a == null) throw new ApiError(Codes.NO_ACCOUNT, "该手机号未注册");
        if (!accounts.isVerified(phone)) throw new ApiError(Codes.NOT_VERIFIED, "请先验证手机号");
        a.setPassword(password(req));
        a.dUpdateDate = server.nowText();
        accounts.clearVerified(phone);
        return Reply.ok().msg("密码设置成功");
    }

    // ---- session calls (token header)

    /** Ends the session of the token; iUserId must be the session's user. */
    Reply logout(Req req) {
        req.requireUser("iUserId");
        accounts.revoke(req.token());
        return Reply.ok().msg("退出成功");
    }

    /** The session user's profile (id, when sent, must be the session's user). */
    Reply getInfo(Req req) {
        Account a = req.requireUser("id");
        return Reply.ok(a.toJson(server));
    }

    /** iUserId, cRegistrationId, iDeviceType. */
    Reply setRegistrationId(Req req) {
        Account a = req.requireUser("iUserId");
        device(req, a);
        return Reply.ok().msg("设置成功");
    }

    // ---- helpers

    private static String phone(Req req) {
        String phone = req.need("cMobile");
        if (!Accounts.isMobile(phone)) throw new ApiError(Codes.BAD_PHONE, "请输入正确的手机号");
        return phone;
    }

    private String verifiedPhone(Req req) {
        String phone = phone(req);
        if (!accounts.isVerified(phone)) throw new ApiError(Codes.NOT_VERIFIED, "请先验证手机号");
        return phone;
    }

    private static String password(Req req) {
        String p = req.need("cPassword");
        if (p.length() < 6) throw new ApiError(Codes.BAD_PARAM, "密码至少6位");
        if (req.param("cPassword_again") != null && !p.equals(req.str("cPassword_again"))) {
            throw new ApiError(Codes.BAD_PARAM, "密码不一致");
        }
        return p;
    }

    private static String thirdPartyField(Req req) {
        for (String f : Accounts.THIRD_PARTY_FIELDS) if (req.has(f)) return f;
        return null;
    }

    private void referrer(Req req, Account a) {
        if (!req.has("iReferralUserId")) return;
        Account ref = accounts.byId(req.str("iReferralUserId"));
        if (ref == null || ref == a) throw new ApiError(Codes.NO_ACCOUNT, "推荐人不存在");
        a.iReferralUserId = Integer.parseInt(ref.id);
        a.dRecommendedCreateDate = server.nowText();
    }

    private static void device(Req req, Account a) {
        if (req.has("cRegistrationId")) a.cRegistrationId = req.str("cRegistrationId");
        if (req.has("iDeviceType")) a.iDeviceType = req.str("iDeviceType");
    }
}
