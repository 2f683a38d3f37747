/*
 * Start screen that loads an interstitial, shows a native ad and on API 23 and up requests storage
 * permissions. It wires the start, share, rate, more-apps and privacy buttons and fills a
 * three-column grid of promoted apps from the splash list. Start and back both go through
 * showInterstitialAd, and navigation happens only in its callback: start opens ButtonActivity, and
 * back opens the close screen in a cleared task. The grid list is the static Apis.apps_list, which
 * ad_CloseActivity also clears and refills. Share writes a bundled image to the external cache and
 * sends it with this app's store link.
 */
package tool.manager.apps.anywherewifinetwork.SplashExit.Extra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AppManage;
import com.pesonal.adsdk.MoreApp_Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import tool.manager.apps.anywherewifinetwork.ButtonActivity;
import tool.manager.apps.anywherewifinetwork.R;
import tool.manager.apps.anywherewifinetwork.SplashExit.moreapps.Apis;
import tool.manager.apps.anywherewifinetwork.SplashExit.moreapps.MoreHolder;
import tool.manager.apps.anywherewifinetwork.SplashExit.moreapps.SCAdapter;
import tool.manager.apps.anywherewifinetwork.SplashExit.moreapps.SCItemClickListener;

public class ad_StartingActivity extends AppCompatActivity implements SCItemClickListener {

    /**
     * Request code for the share button's read request only; the startup request in
     * checkAndRequestPermissions uses 1.
     */
    private static final int READ_PERMISSION_REQUEST_CODE = 6;
    ImageView ivStart;
    RelativeLayout ivshare, ivrate, ivmore,ivprivcy;
    RecyclerView rvSC;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_activity_starting);


        AppManage.getInstance(ad_StartingActivity.this).loadInterstitialAd(ad_StartingActivity.this, AppManage.ADMOB_I1, AppManage.FACEBOOK_I1);

        AppManage.getInstance(ad_StartingActivity.this).showNative(findViewById(R.id.native_container), AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);


        // Runtime permission requests exist only from API 23, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }

        ivStart = findViewById(R.id.ivStart);
        ivmore = findViewById(R.id.ivmore);
        ivshare = findViewById(R.id.ivshare);
        ivrate = findViewById(R.id.ivrate);
        ivprivcy = findViewById(R.id.ivprivcy);
        rvSC = findViewById(R.id.rvSC);


        Animation blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blink);
        ivStart.startAnimation(blinkAnimation);


        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ButtonActivity opens only when AppManage invokes this callback.
                AppManage.getInstance(ad_StartingActivity.this).showInterstitialAd(ad_StartingActivity.this, new AppManage.MyCallback() {
                        @Override
                        public void callbackCall() {
                            startActivity(new Intent(ad_StartingActivity.this, ButtonActivity.class));
                        }
                    }, "" , AppManage.app_mainClickCntSwAd);

            }
        });

        ivshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share writes its image to the external cache, so on API 23 to 32 it first
                // checks the read permission. When the permission is missing, the tap only
                // requests it and does not share afterwards. From API 33 the permission is never
                // granted, and the app's own cache needs none.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        share();
                    } else if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    share();
                }


            }
        });

        ivrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchMarket();
            }
        });

        ivmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the account link held in AppManage; if no installed app can handle it, the
                // catch shows a toast instead of crashing.
                Uri uri = Uri.parse(AppManage.app_accountLink);
                Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(moreAppsIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ad_StartingActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        ivprivcy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the more-apps button, using the privacy policy link.
                Uri uri = Uri.parse(AppManage.app_privacyPolicyLink);
                Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(privacyPolicyIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ad_StartingActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                }

            }
        });


        getMoreApps();
    }

    private void getMoreApps() {
        try {
            // Clears the shared static list so entries left by the close screen or an earlier
            // visit are not shown twice.
            Apis.apps_list.clear();
            List<MoreApp_Data> splash_more_data = AppManage.getInstance(ad_StartingActivity.this).get_SPLASHMoreAppData();

            for (int k = 0; k < splash_more_data.size(); k++) {
                Log.e("splash_more_data", "onCreate: " + splash_more_data.get(k).getApp_id() + "    " + splash_more_data.get(k).getApp_logo() + "    " + splash_more_data.get(k).getApp_name() + "    " + splash_more_data.get(k).getApp_packageName());
                Apis.apps_list.add(new MoreHolder(splash_more_data.get(k).getApp_name(), "https://play.google.com/store/apps/details?id=" + splash_more_data.get(k).getApp_packageName(), splash_more_data.get(k).getApp_logo()));
            }

            SCAdapter adapter = new SCAdapter(ad_StartingActivity.this, Apis.apps_list);
            // Three columns, so seven apps lay out as rows of 3, 3 and 1.
            rvSC.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
            rvSC.setAdapter(adapter);

        } catch (Exception e) {


        }
    }

    /**
     * Collects only the permissions not yet granted. If read is granted but write is not, the
     * request holds just WRITE_EXTERNAL_STORAGE. Returns true only when both are already granted;
     * otherwise it fires one request with code 1 and returns false.
     */
    private boolean checkAndRequestPermissions() {
        int read = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // An empty list means nothing is missing, so no dialog appears.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }

    /**
     * Decodes a bundled drawable and writes it as image.png into the external cache, overwriting
     * the previous copy each time. It then sends a share chooser with the image as the stream and
     * the app's store URL as text.
     */
    private void share() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.drawable.fsbackground);

        File file = new File(String.valueOf(getExternalCacheDir()) + "/image.png");

        try {

            OutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The authority is the package name plus ".provider". If it does not match a
                // declared FileProvider path, getUriForFile throws, and the catch below shows the
                // toast.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                // Below API 23 the file is shared by a plain file URI.
                Uri uri = Uri.fromFile(file);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }

            startActivity(Intent.createChooser(shareIntent, "Share Image using"));

        } catch (Throwable e) {
            // Any failure to write or share shows a toast instead of sharing.
            Toast.makeText(this, "Unable to share the image", Toast.LENGTH_LONG).show();
        }
    }

    private void launchMarket() {
        // The market scheme needs an installed store app; without one the catch shows a toast.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        AppManage.getInstance(ad_StartingActivity.this).showInterstitialAd(ad_StartingActivity.this, new AppManage.MyCallback() {
            @Override
            public void callbackCall() {
                Intent exitIntent = new Intent(ad_StartingActivity.this, ad_CloseActivity.class);
                // Clearing the task makes the close screen the root, so backing out of it cannot
                // return here.
                exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(exitIntent);
            }
        }, "" , AppManage.app_mainClickCntSwAd);
    }

    @Override
    public void onSCItemClick(String link) {

        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setData(Uri.parse(link));
        startActivity(viewIntent);
    }


}
