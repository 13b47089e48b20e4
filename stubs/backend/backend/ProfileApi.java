/*
 * Backend stand-in (test class path only): the profile area, the session calls that change the
 * user — user/update (multipart: nickname, sex, birthday, a phone that just passed its SMS check, the
 * head image kept under /files/ and served back), user/updatePassword (with the SMS code sent to the
 * user's phone), user/changeRecommecdWeChatIdAndName (an approved referrer's WeChat) and
 * user/cancelUser (the account is removed and its sessions end). State lives in Accounts.
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

public final class ProfileApi implements Area {
    private final BackendServer server;
    private final Accounts accounts;

    ProfileApi(BackendServer server) {
        this.server = server;
        this.accounts = server.accounts();
    }

    @Override
    public void register(Routes r) {
        r.api("user/update", this::update);
        r.api("user/updatePassword", this::updatePassword);
        r.api("user/changeRecommecdWeChatIdAndName", this::changeWeChat);
        r.api("user/cancelUser", this::cancelUser);
    }

    /** id, and any of cNickName, iSex (1/2), dBirthday (yyyy-MM-dd, not in the future), cMobile, file. */
    Reply update(Req req) {
        Account a = own(req, "id");
        String nick = req.has("cNickName") ? req.str("cNickName") : null;
        int sex = req.intParam("iSex", a.iSex);
        if (req.has("iSex") && sex != 1 && sex != 2) throw new ApiError(Codes.BAD_PARAM, "参数格式错误 iSex");
        String birthday = req.has("dBirthday") ? birthday(req.str("dBirthday")) : null;
        String phone = req.has("cMobile") ? newPhone(req.str("cMobile"), a) : null;
        Req.Part file = req.file("file");

        if (nick != null) a.cNickName = nick;
        a.iSex = sex;
        if (birthday != null) a.dBirthday = birthday;
        if (phone != null) {
            a.cMobile = phone;
            accounts.clearVerified(phone);
        }
        if (file != null) a.cHeadImg = server.files().upload("head", file);
        a.dUpdateDate = server.nowText();
        return Reply.ok(a.toJson(server)).msg("修改成功");
    }

    /** id, cPassword, cPassword_again, iCode (the SMS code sent to the user's phone). */
    Reply updatePassword(Req req) {
        Account a = own(req, "id");
        String password = req.need("cPassword");
        if (password.length() < 6) throw new ApiError(Codes.BAD_PARAM, "密码至少6位");
        if (!password.equals(req.str("cPassword_again"))) throw new ApiError(Codes.BAD_PARAM, "密码不一致");
        String code = req.need("iCode");
        if (!accounts.hasPendingCode(a.cMobile)) throw new ApiError(Codes.BAD_CODE, "请先获取验证码");
        if (accounts.useCode(a.cMobile, code) == null) throw new ApiError(Codes.BAD_CODE, "验证码错误");
        accounts.clearVerified(a.cMobile);
        a.setPassword(password);
        a.dUpdateDate = server.nowText();
        return Reply.ok().msg("密码修改成功");
    }

    /** id, wechatId, wechatName: the WeChat an approved referrer is reached by. */
    Reply changeWeChat(Req req) {
        Account a = own(req, "id");
        if (a.iReferralApplyStaus != 3) throw new ApiError(Codes.FORBIDDEN, "您还不是推荐人");
        a.cRecommendedWeChatId = req.need("wechatId");
        a.cRecommendedWeChatNo = req.need("wechatName");
        a.dUpdateDate = server.nowText();
        return Reply.ok().msg("更改成功");
    }

    /** userId: removes the account; its sessions end and its phone can register again. */
    Reply cancelUser(Req req) {
        Account a = own(req, "userId");
        accounts.remove(a);
        return Reply.ok().msg("注销成功");
    }

    private static Account own(Req req, String idParam) {
        Account a = req.requireUser();
        if (!req.str(idParam).equals(a.id)) throw new ApiError(Codes.FORBIDDEN, "无权操作该用户");
        return a;
    }

    private String birthday(String text) {
        LocalDate day;
        try {
            day = LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new ApiError(Codes.BAD_PARAM, "参数格式错误 dBirthday");
        }
        if (day.isAfter(LocalDate.ofInstant(server.now(), Seed.ZONE))) throw new ApiError(Codes.BAD_PARAM, "请选择正确的出生日期");
        return day.toString();
    }

    /** A phone that passed an SMS check and has no other account. */
    private String newPhone(String phone, Account a) {
        if (!Accounts.isMobile(phone)) throw new ApiError(Codes.BAD_PHONE, "请输入正确的手机号");
        Account other = accounts.byPhone(phone);
        if (other != null && other != a) throw new ApiError(Codes.EXISTS, "该手机号已注册");
        if (!accounts.isVerified(phone)) throw new ApiError(Codes.NOT_VERIFIED, "请先验证手机号");
        return phone;
    }
}
