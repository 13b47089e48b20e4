/* Stand-in for the push SDK (not served): no push service is reached. init() makes a registration
 * id once per install (random, kept in the SharedPreferences file "jpush_standin", key
 * "registration_id") and sends the registration broadcast "cn.jpush.android.intent.REGISTRATION"
 * with the id in the extra "cn.jpush.android.REGISTRATION_ID" to the app's own package. The
 * stopped flag (key "stopped") and the last tags (keys "tags", "tags_sequence") are kept in the
 * same file. Push messages themselves reach the app only as broadcasts sent to its receiver. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "PushStandIn";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_TAGS_SEQUENCE = "tags_sequence";

    private static volatile boolean debug;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    public static void init(Context context) {
        Context app = appContext(context);
        SharedPreferences prefs = prefs(app);
        String id;
        synchronized (JPushInterface.class) {
            id = prefs.getString(KEY_REGISTRATION_ID, "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
                prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
            }
        }
        Intent registration = new Intent(ACTION_REGISTRATION_ID);
        registration.setPackage(app.getPackageName());
        registration.putExtra(EXTRA_REGISTRATION_ID, id);
        app.sendBroadcast(registration);
        if (debug) {
            Log.d(TAG, "registered as " + id);
        }
    }

    /** The id made by init, or "" when init has not run yet. */
    public static String getRegistrationID(Context context) {
        return prefs(appContext(context)).getString(KEY_REGISTRATION_ID, "");
    }

    public static void resumePush(Context context) {
        prefs(appContext(context)).edit().putBoolean(KEY_STOPPED, false).apply();
        if (debug) {
            Log.d(TAG, "push resumed");
        }
    }

    public static void stopPush(Context context) {
        prefs(appContext(context)).edit().putBoolean(KEY_STOPPED, true).apply();
        if (debug) {
            Log.d(TAG, "push stopped");
        }
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Set<String> copy = tags != null ? new HashSet<>(tags) : new HashSet<String>();
        prefs(appContext(context)).edit()
                .putStringSet(KEY_TAGS, copy)
                .putInt(KEY_TAGS_SEQUENCE, sequence)
                .apply();
        if (debug) {
            Log.d(TAG, "tags " + copy + " (sequence " + sequence + ")");
        }
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
