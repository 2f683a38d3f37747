package tool.manager.apps.anywherewifinetwork.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Reads the device's Wi-Fi hotspot configuration through WifiManager's hidden
 * getWifiApConfiguration().
 */
public class WifiApManager {

    private final WifiManager wifiManager;

    public WifiApManager(Context context) {
        // The application context keeps WifiManager from holding on to an activity.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The current hotspot configuration, or null where it cannot be read.
     */
    public WifiConfiguration getApConfig() {
        try {
            // Hidden method, so reflection: a missing method, SecurityException or any other
            // failure gives null.
            return (WifiConfiguration) WifiManager.class.getMethod("getWifiApConfiguration").invoke(wifiManager);
        } catch (Exception e) {
            return null;
        }
    }
}
