/*
 * Binds the start screen's promoted apps through the shared adapter, inflating each cell from the
 * start-item layout.
 */
package tool.manager.apps.anywherewifinetwork.SplashExit.moreapps;

import android.content.Context;

import java.util.List;

import tool.manager.apps.anywherewifinetwork.R;

/**
 * The start screen's grid of promoted apps.
 */
public class SCAdapter extends MoreAppsAdapter {
    public SCAdapter(Context context, List<MoreHolder> apps) {
        super(context, apps, R.layout.ad_sc_item);
    }
}
