/*
 * Thank-you screen shown after the exit is confirmed: a native ad plus rate, exit and cancel
 * buttons. Exit calls finish and then finishAffinity, which also closes the activities below it in
 * the task. Cancel starts the starting screen on top of this one without task flags, so the
 * thank-you screen stays beneath it in the back stack. Rate opens the store page through the
 * market scheme and shows a toast when no app can open it.
 */
package tool.manager.apps.anywherewifinetwork.SplashExit.Extra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

import tool.manager.apps.anywherewifinetwork.R;

public class ad_ThankyouActivity extends AppCompatActivity {

    ImageView exit_dialog_exit, exit_dialog_cancel;
    ImageView exit_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ad_activity_thankyou);

        // Shows a native ad inside native_container using the N1 unit constants.
        AppManage.getInstance(ad_ThankyouActivity.this).showNative(findViewById(R.id.native_container), AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);


        exit_dialog_exit = findViewById(R.id.exit_dialog_exit);
        exit_dialog_cancel = findViewById(R.id.exit_dialog_cancel);
        exit_rate = findViewById(R.id.exit_rate);


        exit_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket();

            }
        });

        exit_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finishAffinity also finishes activities below this one that share its affinity,
                // so the whole task closes, not just this screen.
                finishAffinity();
            }
        });

        exit_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No flags are set, so this screen remains in the back stack under the new
                // starting screen.
                Intent intent = new Intent(getApplicationContext(), ad_StartingActivity.class);
                startActivity(intent);
            }
        });

    }

    private void launchMarket() {
        // Builds the store link from this app's package name; without a store app the catch shows
        // a toast.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
