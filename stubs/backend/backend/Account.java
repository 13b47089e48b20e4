/*
 * Backend stand-in (test class path only): one user account. Its public fields carry the names of
 * the app's entity/User and are what the JSON shows (toJson); the password is kept only as a hash.
 * Areas may add fields of their own to a user's JSON through extra.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

public final class Account {
    public String id;
    public String cMobile;
    public String cNickName;
    /** A path under /files/ or a full URL; shown as a full URL. */
    public String cHeadImg;
    public int iSex;
    /** yyyy-MM-dd (local time); shown as epoch milliseconds, which UserInfoAct reads. */
    public String dBirthday;
    public int iLevel;
    public int iPoints;
    public String iDeviceType;
    public String iUserStatus = "1";
    public String cWeChatId;
    public String cTencentId;
    public String cWeiboId;
    public String cRecommendedWeChatId;
    public String cRecommendedWeChatNo;
    public int iReferralUserId;
    /** 0 none, 1 in review, 2 ..., 3 approved referrer (FragmentMy and HomeAct switch on it). */
    public int iReferralApplyStaus;
    public int iBeforeApplyStaus;
    public String iPointStatus = "1";
    public String dCreateDate;
    public String dFreeDate;
    public String dUpdateDate;
    public String dWeChatCreateDate;
    public String dRecommendedCreateDate;
    public boolean iHaveSale;
    public boolean iHaveCard;

    /** The push registration id and device type last sent by the app (not shown). */
    public transient String cRegistrationId;
    transient String passwordHash;
    /** Fields other areas add to this user's JSON. */
    public final transient JsonObject extra = new JsonObject();

    public boolean hasPassword() {
        return passwordHash != null;
    }

    public void setPassword(String password) {
        passwordHash = password == null ? null : hash(password);
    }

    public boolean checkPassword(String password) {
        return passwordHash != null && password != null && passwordHash.equals(hash(password));
    }

    /** "1" when the account has a phone, a password and a nickname; "0" sends the app on to RegAct. */
    public String isComplete() {
        return notEmpty(cMobile) && hasPassword() && notEmpty(cNickName) ? "1" : "0";
    }

    /** The third-party id kept under a login field name (cWeChatId, cTencentId, cWeiboId). */
    public String thirdPartyId(String field) {
        switch (field) {
            case "cWeChatId": return cWeChatId;
            case "cTencentId": return cTencentId;
            case "cWeiboId": return cWeiboId;
            default: throw new IllegalArgumentException(field);
        }
    }

    public void setThirdPartyId(String field, String value) {
        switch (field) {
            case "cWeChatId": cWeChatId = value; break;
            case "cTencentId": cTencentId = value; break;
            case "cWeiboId": cWeiboId = value; break;
            default: throw new IllegalArgumentException(field);
        }
    }

    public JsonObject toJson(BackendServer server) {
        JsonObject o = server.gson().toJsonTree(this).getAsJsonObject();
        o.addProperty("iPoints", String.valueOf(iPoints));
        if (cHeadImg != null) o.addProperty("cHeadImg", server.abs(cHeadImg));
        if (notEmpty(dBirthday)) o.addProperty("dBirthday", String.valueOf(Seed.millis(dBirthday)));
        for (String k : extra.keySet()) {
            JsonElement v = extra.get(k);
            o.add(k, v);
        }
        return o;
    }

    static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    static String hash(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest(("seikoeyes-backend:" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
