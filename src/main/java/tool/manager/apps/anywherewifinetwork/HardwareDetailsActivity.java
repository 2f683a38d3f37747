/*
 * Read-only screen that shows the device's build properties and its ANDROID_ID. onCreate binds one
 * TextView per property and fills each once from android.os.Build or Settings.Secure. Values are
 * never refreshed after creation. The back arrow only delegates to the standard back behaviour.
 */
package tool.manager.apps.anywherewifinetwork;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

public class HardwareDetailsActivity extends AppCompatActivity {
		public ImageView backButton;
		public TextView boardView;
		public TextView manufacturerView;
		public TextView brandView;
		public TextView modelView;
		public TextView hardwareView;
		public TextView serialNoView;
		public TextView bootLoaderView;
		public TextView userView;
		public TextView hostView;
		public TextView versionView;
		public TextView apiLevelView;
		public TextView buildIdView;
		public TextView buildTimeView;
		public TextView fingerPrintView;
		public TextView androidIdView;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_hardware_details);

			// The native ad slot is filled before the property views are bound. The ad call does
			// not depend on any of them.
			AppManage.getInstance(this).showNativeMed(findViewById(R.id.native_container), AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);

			boardView = findViewById(R.id.Board);
			androidIdView = findViewById(R.id.android_id);
			apiLevelView = findViewById(R.id.apilevel);
			bootLoaderView = findViewById(R.id.boot_Loader);
			brandView = findViewById(R.id.brand);
			buildTimeView = findViewById(R.id.buildTime);
			buildIdView = findViewById(R.id.bulidID);
			fingerPrintView = findViewById(R.id.fingerPrint);
			hardwareView = findViewById(R.id.hardware);
			hostView = findViewById(R.id.host);
			manufacturerView = findViewById(R.id.manufacturer);
			modelView = findViewById(R.id.model);
			serialNoView = findViewById(R.id.serial_no);
			userView = findViewById(R.id.user);
			versionView = findViewById(R.id.version);

			backButton = findViewById(R.id.imageViewBackButton);

			backButton.setOnClickListener(new HardwareBackListener());


			this.manufacturerView.setText(Build.MANUFACTURER);
			this.brandView.setText(Build.BRAND);
			this.modelView.setText(Build.MODEL);
			this.boardView.setText(Build.BOARD);
			this.hardwareView.setText(Build.HARDWARE);
			this.serialNoView.setText(Build.SERIAL);
			// ANDROID_ID stays the same per device and signing key until a factory reset.
			this.androidIdView.setText(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
			this.bootLoaderView.setText(Build.BOOTLOADER);
			this.userView.setText(Build.USER);
			this.hostView.setText(Build.HOST);
			this.versionView.setText(Build.VERSION.RELEASE);
			// Concatenating with the empty string turns the int into text. setText(int) would
			// instead treat the number as a string resource id and fail to find it.
			this.apiLevelView.setText("" + Build.VERSION.SDK_INT);
			this.buildIdView.setText(Build.ID);
			// Build.TIME is the build time in milliseconds since the epoch. It is shown as the raw
			// number, not as a formatted date.
			this.buildTimeView.setText("" + Build.TIME);
			this.fingerPrintView.setText(Build.FINGERPRINT);
		}

	/**
	 * Public so it can be created from outside, though here only onCreate uses it. It finishes the
	 * screen through the normal back handling.
	 */
	public class HardwareBackListener implements View.OnClickListener {
		public HardwareBackListener() {
		}

		public void onClick(View view) {
			HardwareDetailsActivity.this.onBackPressed();
		}
	}
}
