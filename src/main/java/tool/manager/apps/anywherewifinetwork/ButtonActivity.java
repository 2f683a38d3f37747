/*
 * Hub screen that sends the user either to system Settings screens or to the app's own hotspot,
 * hardware-details and speed-test screens. onCreate loads an interstitial ad, fills the native ad
 * slot and attaches one listener class per button. Settings buttons build an action Intent and, in
 * some cases, check first that an activity can resolve it. The in-app buttons show the
 * interstitial through AppManage and start the next screen only from the ad callback. Back, from
 * the button or the system, restarts ad_StartingActivity as a fresh task.
 */
package tool.manager.apps.anywherewifinetwork;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

import java.util.List;

import tool.manager.apps.anywherewifinetwork.SplashExit.Extra.ad_StartingActivity;

public class ButtonActivity extends AppCompatActivity {

	ImageView aboutPhoneButton;
	ImageView	bluetoothButton;
	ImageView wifiButton;
	ImageView wifiSpeedTestButton;
	ImageView mobileDataButton;
	ImageView	wifiSettingsButton;
	ImageView	updateOsButton;
	Intent	 settingsIntent;
	ImageView	backButton;

	/**
	 * Returns true when at least one activity matches the intent. MATCH_DEFAULT_ONLY limits the
	 * query to activities that accept CATEGORY_DEFAULT, which is what startActivity requires for
	 * implicit intents, so a true result means a launch should find a target.
	 */
	public Boolean canResolveIntent(Context context, Intent intent) {
		List<ResolveInfo> list = context
				.getPackageManager()
				.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		return ((list != null) && (list.size() > 0));
	}

	/**
	 * Launches a settings action, falling back to the main Settings screen. For example, on API 17
	 * the SYSTEM_UPDATE action always becomes the main Settings screen, because the 16–18 range
	 * forces the fallback. On API 21, the requested screen opens if it resolves.
	 */
	public void openSettingsAction(Context context,
			String action) {
		Intent intent = new Intent(action, null);
		boolean useMainSettings = false;

		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT))
			useMainSettings = true;

		if ((useMainSettings) || (!canResolveIntent(context, intent)))
			intent = new Intent("android.settings.SETTINGS");

		// FLAG_ACTIVITY_NEW_TASK is required because the context passed in need not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_button);

		// The interstitial is loaded here so it can be ready when the in-app buttons call
		// showInterstitialAd later.
		AppManage.getInstance(this).loadInterstitialAd(this, AppManage.ADMOB_I1,
							AppManage.FACEBOOK_I1);

		AppManage.getInstance(this).showNativeMed(findViewById(R.id.native_container), AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);

		aboutPhoneButton = findViewById(R.id.aboutphone);
		bluetoothButton = findViewById(R.id.bluetooth);
		wifiButton = findViewById(R.id.wifi);
		wifiSpeedTestButton = findViewById(R.id.wifiSpeedTest);
		mobileDataButton = findViewById(R.id.mobiledata);
		wifiSettingsButton = findViewById(R.id.wifisetting);
		updateOsButton = findViewById(R.id.updateos);


		backButton = findViewById(R.id.id_back);

		backButton.setOnClickListener(new ButtonBackListener());
		updateOsButton.setOnClickListener(new SystemUpdateListener());
		wifiSettingsButton.setOnClickListener(new WifiSettingsListener());
		mobileDataButton.setOnClickListener(new MobileDataSettingsListener());
		wifiButton.setOnClickListener(new HotspotOpenListener());
		aboutPhoneButton.setOnClickListener(new HardwareDetailsOpenListener());
		bluetoothButton.setOnClickListener(new BluetoothSettingsListener());
		wifiSpeedTestButton.setOnClickListener(new SpeedTestOpenListener());
	}

	/**
	 * Clears the whole task and starts ad_StartingActivity, so this screen and everything under it
	 * are dropped rather than popped one at a time.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, ad_StartingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	/**
	 * Routes the on-screen back arrow through onBackPressed, so both back paths lead to the same
	 * restart.
	 */
	class ButtonBackListener implements View.OnClickListener {
		ButtonBackListener() {
		}

		public void onClick(View view) {
			ButtonActivity.this.onBackPressed();
		}
	}

	class SystemUpdateListener implements View.OnClickListener {
		SystemUpdateListener() {
		}

		public void onClick(View view) {
			openSettingsAction(ButtonActivity.this,
					"android.settings.SYSTEM_UPDATE_SETTINGS");
		}
	}

	class WifiSettingsListener implements View.OnClickListener {
		WifiSettingsListener() {
		}

		/**
		 * settingsIntent is a field shared by the Wi-Fi, mobile data and Bluetooth listeners. Each
		 * click replaces it with a new Intent, so no action carries over from an earlier click.
		 */
		public void onClick(View view) {
			// Unlike openSettingsAction, the Wi-Fi and Bluetooth launches do no resolve check. A
			// device without this settings screen will throw when the button is tapped.
			settingsIntent = new Intent();

			settingsIntent.setAction("android.settings.WIFI_SETTINGS");

			startActivity(settingsIntent);
		}
	}


	class MobileDataSettingsListener implements View.OnClickListener {
		MobileDataSettingsListener() {
		}

		public void onClick(View view) {
			settingsIntent = new Intent();

			// The mobile data button opens the data roaming settings screen, or the main Settings
			// screen on devices without it.
			settingsIntent.setAction("android.settings.DATA_ROAMING_SETTINGS");
			if (!canResolveIntent(ButtonActivity.this, settingsIntent))
				settingsIntent.setAction("android.settings.SETTINGS");

			startActivity(settingsIntent);
		}
	}

	class HotspotOpenListener implements View.OnClickListener {
		HotspotOpenListener() {
		}



		/**
		 * The hotspot screen starts only inside callbackCall, so navigation waits until AppManage
		 * invokes the callback after its ad flow. The empty string and app_mainClickCntSwAd are
		 * passed through to AppManage unchanged.
		 */
		public void onClick(View view) {
			AppManage.getInstance(ButtonActivity.this).showInterstitialAd(ButtonActivity.this, new AppManage.MyCallback() {
				@Override
				public void callbackCall() {
					startActivity(new Intent(ButtonActivity.this, StartHotspot.class));
				}
			}, "", AppManage.app_mainClickCntSwAd);
		}
	}

	class HardwareDetailsOpenListener implements View.OnClickListener {
		HardwareDetailsOpenListener() {
		}



		public void onClick(View view) {
			AppManage.getInstance(ButtonActivity.this).showInterstitialAd(ButtonActivity.this, new AppManage.MyCallback() {
				@Override
				public void callbackCall() {
					startActivity(new Intent(ButtonActivity.this, HardwareDetailsActivity.class));
				}
			}, "", AppManage.app_mainClickCntSwAd);
		}
	}

	class BluetoothSettingsListener implements View.OnClickListener {
		BluetoothSettingsListener() {
		}


		public void onClick(View view) {
			settingsIntent = new Intent();

			settingsIntent.setAction("android.settings.BLUETOOTH_SETTINGS");

			startActivity(settingsIntent);
		}
	}


	class SpeedTestOpenListener implements View.OnClickListener {
		SpeedTestOpenListener() {
		}



		public void onClick(View view) {
			AppManage.getInstance(ButtonActivity.this).showInterstitialAd(ButtonActivity.this, new AppManage.MyCallback() {
				@Override
				public void callbackCall() {
					startActivity(new Intent(ButtonActivity.this, SpeedTest.class));
				}
			}, "", AppManage.app_mainClickCntSwAd);
		}
	}
}
