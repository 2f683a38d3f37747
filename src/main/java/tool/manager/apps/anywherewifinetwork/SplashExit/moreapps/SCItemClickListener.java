package tool.manager.apps.anywherewifinetwork.SplashExit.moreapps;

/**
 * Told of a tap on a promoted app, with that app's store link.
 */
public interface SCItemClickListener {
    /**
     * Called on the main thread from a row's click listener.
     */
    void onSCItemClick(String link);
}
