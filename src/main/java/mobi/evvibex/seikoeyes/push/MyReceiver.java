/*
 * Receives the push service's broadcasts and acts on the intent action. On registration it stores
 * the registration id under the "regId" preference key. When a notification is opened it starts
 * HomeAct and passes on the whole extras bundle. Custom messages, incoming notifications,
 * rich-push callbacks and connection changes are only logged. Every call first logs the extras
 * through printBundle, which reads each key with the getter for its type and writes out the JSON
 * extra field by field.
 */
package mobi.evvibex.seikoeyes.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.activity.HomeAct;

import org.json.JSONException;
import org.json.JSONObject;

import mivero.com.commonutils.util.Logger;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    String extra_type3 = "", extra_type4 = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in these branches is caught below and dropped, so the broadcast ends with
        // nothing done. That includes an intent with no extras, whose null bundle makes
        // printBundle fail.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                // Stored so other code can read the id back by the "regId" key; each later
                // registration broadcast overwrites it.
                SharedPreferencesHelper.saveString("regId", regId);
                Log.e("registrationID===", regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d("MyReceiver", "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the id is absent from the bundle.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d("MyReceiver", "[MyReceiver] 用户点击打开了通知");
                Log.e("EXTRA_EXTRA===", String.valueOf(bundle.getString("cn.jpush.android.EXTRA")));
                //打开自定义的Activity
                Intent i = new Intent(context, HomeAct.class);
                // Copying every extra lets HomeAct read the notification's payload, including the
                // JSON extra string, from its own intent.
                i.putExtras(bundle);
                // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP
                // brings an existing HomeAct forward and finishes the activities above it, so no
                // second copy is stacked.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the flag is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id and the connection flag are read with getInt and getBoolean because
        // their values are not strings; getString would print them as null.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An absent or empty extra is logged and skipped, so it adds no line to the
                // output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON field gets its own line, so {"a":1} yields "value: [a -
                    // 1]". Malformed JSON fails in this constructor, before anything is appended,
                    // so that key adds nothing.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Every other key is read as a string.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        // Each entry starts with a newline, so an empty bundle gives an empty string.
        return sb.toString();
    }

}
