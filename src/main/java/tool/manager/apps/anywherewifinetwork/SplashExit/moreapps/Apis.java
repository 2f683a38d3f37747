package tool.manager.apps.anywherewifinetwork.SplashExit.moreapps;

import java.util.ArrayList;

/**
 * The promoted apps that the start or the exit screen shows; each screen clears and refills it.
 */
public class Apis {
    /**
     * One list for the whole process; entries stay until a screen clears it.
     */
    public static final ArrayList<MoreHolder> apps_list = new ArrayList<>();
}
