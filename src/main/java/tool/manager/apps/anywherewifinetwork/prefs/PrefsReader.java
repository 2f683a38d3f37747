package tool.manager.apps.anywherewifinetwork.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's saved preferences.
 */
public class PrefsReader {

    /**
     * The string saved under the key in the app's default preferences, or "" when none is saved.
     */
    public static String readPreference(Context context, String key) {
        // getString throws ClassCastException when the key holds a value that is not a string.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }
}
