/*
 * Backend stand-in (test class path only): the accounts it keeps, the session tokens it issued, the
 * SMS codes it made (one per phone and type, kept until a check uses it, "sent" by printing it to the
 * log) and the phones that recently passed a code check. Seeded from seed.json's "users".
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {
    public static final String TOKEN_MESSAGE = "登录已失效，请重新登录";
    public static final String[] THIRD_PARTY_FIELDS = {"cWeChatId", "cTencentId", "cWeiboId"};
    /** How long a passed code check lets the phone register, complete its info or reset its password. */
    public static final Duration VERIFIED_FOR = Duration.ofMinutes(30);

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byId = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** phone -> type -> code, in the order made. */
    private final Map<String, LinkedHashMap<String, String>> codes = new HashMap<>();
    private final Map<String, Instant> verified = new HashMap<>();
    private final int codeLength;
    private int nextId = 10001;

    Accounts(BackendServer server, Seed seed) {
        this.server = server;
        this.codeLength = seed.settings().has("smsCodeLength") ? seed.settings().get("smsCodeLength").getAsInt() : 6;
        for (JsonElement e : seed.array("users")) {
            JsonObject o = e.getAsJsonObject();
            Account a = server.gson().fromJson(o, Account.class);
            if (a.id == null) a.id = String.valueOf(nextId);
            if (o.has("password")) a.setPassword(o.get("password").getAsString());
            if (a.dCreateDate == null) a.dCreateDate = server.nowText();
            add(a);
        }
    }

    public synchronized List<Account> all() {
        return new ArrayList<>(byId.values());
    }

    public synchronized Account byId(String id) {
        return id == null ? null : byId.get(id);
    }

    public synchronized Account byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (Account a : byId.values()) if (phone.equals(a.cMobile)) return a;
        return null;
    }

    public synchronized Account byThirdParty(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Account a : byId.values()) if (value.equals(a.thirdPartyId(field))) return a;
        return null;
    }

    /** A new account with the next free id and today's creation date. */
    public synchronized Account create() {
        Account a = new Account();
        a.id = String.valueOf(nextId);
        a.dCreateDate = server.nowText();
        return add(a);
    }

    private Account add(Account a) {
        if (byId.containsKey(a.id)) throw new IllegalStateException("two users with id " + a.id);
        byId.put(a.id, a);
        try {
            nextId = Math.max(nextId, Integer.parseInt(a.id) + 1);
        } catch (NumberFormatException ignored) {
        }
        return a;
    }

    public synchronized void remove(Account a) {
        byId.remove(a.id);
        revokeAll(a);
    }

    // ---- sessions

    /** A new token for the account; its earlier tokens stop working (a log in elsewhere ends them). */
    public synchronized String issueToken(Account a) {
        revokeAll(a);
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = java.util.HexFormat.of().formatHex(b);
        tokens.put(token, a.id);
        return token;
    }

    /** The account owning the token, or null when the token is unknown or expired. */
    public synchronized Account byToken(String token) {
        if (token == null) return null;
        String id = tokens.get(token);
        return id == null ? null : byId.get(id);
    }

    public synchronized void revoke(String token) {
        tokens.remove(token);
    }

    public synchronized void revokeAll(Account a) {
        tokens.values().removeIf(id -> id.equals(a.id));
    }

    /** The account's live token, or null. */
    public synchronized String tokenOf(Account a) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(a.id)) return e.getKey();
        return null;
    }

    // ---- SMS codes

    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** Makes a new code for the phone and type (replacing an unchecked one) and "sends" it to the log. */
    public synchronized String newCode(String phone, String type) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeLength; i++) sb.append(random.nextInt(10));
        String code = sb.toString();
        LinkedHashMap<String, String> byType = codes.computeIfAbsent(phone, p -> new LinkedHashMap<>());
        byType.remove(type);
        byType.put(type, code);
        System.out.println("[backend] SMS to " + phone + " (type " + type + "): your code is " + code);
        return code;
    }

    /** The unchecked code of that phone and type, or null. */
    public synchronized String pendingCode(String phone, String type) {
        Map<String, String> byType = codes.get(phone);
        return byType == null ? null : byType.get(type);
    }

    /** The most recent unchecked code of that phone (any type), or null. */
    public synchronized String pendingCode(String phone) {
        Map<String, String> byType = codes.get(phone);
        String last = null;
        if (byType != null) for (String c : byType.values()) last = c;
        return last;
    }

    public synchronized boolean hasPendingCode(String phone) {
        Map<String, String> byType = codes.get(phone);
        return byType != null && !byType.isEmpty();
    }

    /**
     * Checks a code the app sends without its type: it matches the phone's unchecked code of any type,
     * which is then used up and the phone counts as verified. Returns the matched type, or null.
     */
    public synchronized String useCode(String phone, String code) {
        Map<String, String> byType = codes.get(phone);
        if (byType == null || code == null) return null;
        for (Iterator<Map.Entry<String, String>> it = byType.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(code)) {
                it.remove();
                markVerified(phone);
                return e.getKey();
            }
        }
        return null;
    }

    public synchronized void markVerified(String phone) {
        verified.put(phone, server.now());
    }

    /** True when the phone passed a code check within VERIFIED_FOR. */
    public synchronized boolean isVerified(String phone) {
        Instant at = verified.get(phone);
        return at != null && !server.now().isAfter(at.plus(VERIFIED_FOR));
    }

    public synchronized void clearVerified(String phone) {
        verified.remove(phone);
    }
}
