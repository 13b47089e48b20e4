/*
 * Backend stand-in (test class path only): the envelope codes it answers with. 200, 1008, 1033 and
 * 1085 are the ones the app's screens test for; the others are the stand-in's own numbers for
 * errors that the app only shows through the envelope's message.
 */
package backend;

public final class Codes {
    private Codes() {}

    public static final int OK = 200;
    /** A parameter is missing or malformed. */
    public static final int BAD_PARAM = 1001;
    /** Not a mainland mobile number. */
    public static final int BAD_PHONE = 1002;
    /** No account for this phone (or id). */
    public static final int NO_ACCOUNT = 1003;
    /** Wrong password, or the account has none. */
    public static final int BAD_PASSWORD = 1004;
    /** Wrong SMS code, or none was sent. */
    public static final int BAD_CODE = 1005;
    /** The phone has not passed an SMS code check recently. */
    public static final int NOT_VERIFIED = 1006;
    /** The phone already has a registered account. */
    public static final int EXISTS = 1007;
    /** Unknown or expired token (the app then opens LoginAct and shows tonken_error). */
    public static final int TOKEN = 1008;
    /** The call names another user than the session's. */
    public static final int FORBIDDEN = 1009;
    /** Nothing to list (FragmentHomes stays silent on it for activity/getActivityList). */
    public static final int NO_DATA = 1033;
    /** The user has no referrer application (FragmentMy tests it on user/getPersonReferralApply). */
    public static final int NO_REFERRAL_APPLY = 1085;
    /** No such call. */
    public static final int NOT_FOUND = 404;
    /** The stand-in itself failed (see its log). */
    public static final int SERVER_ERROR = 500;
}
