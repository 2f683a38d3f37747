/*
 * Stand-in for the outside ad SDK (com.pesonal.adsdk), which no registry here serves and whose
 * server can't be reached. It shows no ads: a native ad leaves its container as it is, and an
 * interstitial step goes straight on to its callback. The ad server's settings (the two links and
 * the two more-app lists) come from the JSON document whose path the system property "adsdk.data"
 * gives (README); without one, the links are empty and so are the lists.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AppManage {

    public static final String ADMOB_I1 = "ADMOB_I1";
    public static final String FACEBOOK_I1 = "FACEBOOK_I1";
    public static final String ADMOB_N1 = "ADMOB_N1";
    public static final String FACEBOOK_N1 = "FACEBOOK_N1";

    public static int app_mainClickCntSwAd = 0;
    public static String app_accountLink = "";
    public static String app_privacyPolicyLink = "";

    private final JSONObject data;

    public interface MyCallback {
        void callbackCall();
    }

    private AppManage(JSONObject data) {
        this.data = data;
        app_accountLink = data.optString("app_accountLink");
        app_privacyPolicyLink = data.optString("app_privacyPolicyLink");
    }

    /**
     * Reads the run's ad settings anew on each call.
     */
    public static AppManage getInstance(Context context) {
        String path = System.getProperty("adsdk.data", "");
        try {
            return new AppManage(path.isEmpty() ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("adsdk.data: " + path, e);
        }
    }

    public void loadInterstitialAd(Activity activity, String admobId, String facebookId) {
    }

    public void showInterstitialAd(Activity activity, MyCallback callback, String placement, int clickCount) {
        callback.callbackCall();
    }

    public void showNative(ViewGroup container, String admobId, String facebookId) {
    }

    public void showNativeMed(ViewGroup container, String admobId, String facebookId) {
    }

    public List<MoreApp_Data> get_SPLASHMoreAppData() {
        return apps("splash");
    }

    public List<MoreApp_Data> get_EXITMoreAppData() {
        return apps("exit");
    }

    private List<MoreApp_Data> apps(String key) {
        List<MoreApp_Data> list = new ArrayList<>();
        JSONArray array = data.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject app = array.optJSONObject(i);
            list.add(new MoreApp_Data(app.optString("app_id"), app.optString("app_name"),
                    app.optString("app_packageName"), app.optString("app_logo")));
        }
        return list;
    }
}
