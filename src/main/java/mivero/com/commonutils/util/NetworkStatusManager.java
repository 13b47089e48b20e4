/*
 * Tracks the device's connectivity for the usage upload: initState reads the current network and
 * listens for connectivity changes, getNetworkType gives TYPE_WIFI (999), TYPE_MOBILE or TYPE_NONE,
 * getState whether it is connected, and the one listener set with setListener is told of each
 * change. getWifiMac gives the Wi-Fi MAC address used as the device id, or null.
 */
package mivero.com.commonutils.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class NetworkStatusManager {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_WIFI = 999;

    public enum State {
        UNKNOWN, CONNECTED, DISCONNECTED
    }

    public interface Listener {
        void onStateChanged(int type, State state);
    }

    /**
     * Shared static state: written only by update, from initState and from the receiver, and read
     * by the getters. Before the first initState the type is TYPE_NONE and the state UNKNOWN.
     */
    private static int sNetworkType = TYPE_NONE;
    private static State sState = State.UNKNOWN;
    private static Listener sListener;
    /**
     * Keeps initState from registering the receiver a second time; later calls only refresh the
     * state.
     */
    private static boolean sRegistered = false;

    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is refreshed before the listener runs, so the listener gets the new
            // values. Reading sListener once into a local means a setListener call between the
            // check and the call can't leave it null.
            update(context);
            Listener listener = sListener;
            if (listener != null) {
                listener.onStateChanged(sNetworkType, sState);
            }
        }
    };

    private NetworkStatusManager() {
    }

    public static synchronized void initState(Context context) {
        // The application context is used for both the lookup and the registration, so the
        // receiver is not tied to the caller's activity.
        Context appContext = context.getApplicationContext();
        // Reading the network now lets the getters answer before the first connectivity broadcast
        // arrives.
        update(appContext);
        if (!sRegistered) {
            appContext.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            sRegistered = true;
        }
    }

    private static void update(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service and no active network both mean TYPE_NONE and DISCONNECTED.
        if (info == null) {
            sNetworkType = TYPE_NONE;
            sState = State.DISCONNECTED;
            return;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                sNetworkType = TYPE_WIFI;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                sNetworkType = TYPE_MOBILE;
                break;
            // Any other network kind maps to TYPE_NONE while the state can still be CONNECTED; for
            // example, a connected Ethernet link gives TYPE_NONE with CONNECTED.
            default:
                sNetworkType = TYPE_NONE;
                break;
        }
        sState = info.isConnected() ? State.CONNECTED : State.DISCONNECTED;
    }

    public static int getNetworkType() {
        return sNetworkType;
    }

    public static State getState() {
        return sState;
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops the callbacks.
     */
    public static void setListener(Listener listener) {
        sListener = listener;
    }

    /**
     * Wi-Fi 的 MAC 地址，取不到时为 null
     */
    public static String getWifiMac(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? null : info.getMacAddress();
    }
}
