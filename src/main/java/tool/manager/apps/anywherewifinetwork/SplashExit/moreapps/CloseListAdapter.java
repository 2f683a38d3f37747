/*
 * Binds the exit screen's promoted apps through the shared adapter, inflating each cell from the
 * close-item layout.
 */
package tool.manager.apps.anywherewifinetwork.SplashExit.moreapps;

import android.content.Context;

import java.util.List;

import tool.manager.apps.anywherewifinetwork.R;

/**
 * The exit screen's grid of promoted apps.
 */
public class CloseListAdapter extends MoreAppsAdapter {
    public CloseListAdapter(Context context, List<MoreHolder> apps) {
        super(context, apps, R.layout.ad_close_item);
    }
}
