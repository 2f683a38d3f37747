/*
 * Exit screen that shows a four-column grid of promoted apps and, on back, asks in a dialog
 * whether to leave. The grid comes from the ad SDK's exit app list. The list is copied into the
 * static Apis.apps_list, which ad_StartingActivity also clears and refills, so whichever screen
 * ran getMoreApps last owns its contents. "No" reopens the starting screen as the root of a fresh
 * task. "Yes" goes through showInterstitialAd and opens the thank-you screen from its callback. A
 * tapped grid item reaches onSCItemClick and opens its link.
 */
package tool.manager.apps.anywherewifinetwork.SplashExit.Extra;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.MoreApp_Data;

import java.util.List;

import tool.manager.apps.anywherewifinetwork.R;
import tool.manager.apps.anywherewifinetwork.SplashExit.moreapps.Apis;
import tool.manager.apps.anywherewifinetwork.SplashExit.moreapps.CloseListAdapter;
import tool.manager.apps.anywherewifinetwork.SplashExit.moreapps.MoreHolder;
import tool.manager.apps.anywherewifinetwork.SplashExit.moreapps.SCItemClickListener;

public class ad_CloseActivity extends AppCompatActivity implements SCItemClickListener {

    RecyclerView rvFinishApplist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_activity_close);

        // Loads an interstitial on the same AppManage instance that onBackPressed later asks to
        // show one.
        AppManage.getInstance(ad_CloseActivity.this).loadInterstitialAd(ad_CloseActivity.this, AppManage.ADMOB_I1, AppManage.FACEBOOK_I1);


        // Must be assigned before getMoreApps, which sets this view's layout manager and adapter.
        rvFinishApplist = findViewById(R.id.rvFinishApplist);

        getMoreApps();



    }

    private void getMoreApps() {

        try {

            // The list is static and shared with the starting screen, so clearing it first keeps
            // entries from piling up across screens and repeat visits.
            Apis.apps_list.clear();
            List<MoreApp_Data> exit_more_data = AppManage.getInstance(ad_CloseActivity.this).get_EXITMoreAppData();

            for (int k = 0; k < exit_more_data.size(); k++) {
                Log.e("exit_more_data", "onCreate: " + exit_more_data.get(k).getApp_id() + "    " + exit_more_data.get(k).getApp_logo() + "    " + exit_more_data.get(k).getApp_name() + "    " + exit_more_data.get(k).getApp_packageName());
                Apis.apps_list.add(new MoreHolder(exit_more_data.get(k).getApp_name(), "https://play.google.com/store/apps/details?id=" + exit_more_data.get(k).getApp_packageName(), exit_more_data.get(k).getApp_logo()));
            }

            CloseListAdapter adapter = new CloseListAdapter(this, Apis.apps_list);
            // Four columns, so ten apps lay out as rows of 4, 4 and 2.
            rvFinishApplist.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
            rvFinishApplist.setAdapter(adapter);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.ad_backdlg);
        ImageView btn_yes = dialog.findViewById(R.id.btn_yes);
        ImageView btn_no = dialog.findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent startIntent = new Intent(ad_CloseActivity.this, ad_StartingActivity.class);
                // Clearing the task removes this close screen, so the starting screen becomes the
                // new root.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startIntent);
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thank-you screen starts only inside this callback, so it opens only when
                // AppManage invokes it.
                AppManage.getInstance(ad_CloseActivity.this).showInterstitialAd(ad_CloseActivity.this, new AppManage.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent exitIntent = new Intent(ad_CloseActivity.this, ad_ThankyouActivity.class);
                        startActivity(exitIntent);
                    }
                }, "", AppManage.app_mainClickCntSwAd);
            }
        });

        dialog.show();
    }

    @Override
    public void onSCItemClick(String link) {
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(link));
        startActivity(viewIntent);
    }
}
