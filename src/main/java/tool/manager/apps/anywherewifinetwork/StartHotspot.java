/*
 * Hotspot setup screen. It applies a language chosen from a saved preference, shows the device's
 * current access-point name and key in editable fields, and sends the create button to the system
 * tethering settings. onCreate must set activityContext before applySavedLocale runs, because
 * setLocale reads resources through that field. The locale is also applied before setContentView
 * so the layout inflates with the chosen language. It also builds a text summary of traffic
 * counters and logs a stored push registration id.
 */
package tool.manager.apps.anywherewifinetwork;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.TrafficStats;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

import java.util.Locale;

import tool.manager.apps.anywherewifinetwork.prefs.PrefsReader;
import tool.manager.apps.anywherewifinetwork.util.SizeFormatter;
import tool.manager.apps.anywherewifinetwork.util.WifiApManager;

public class StartHotspot extends AppCompatActivity {
	private static final String TAG = StartHotspot.class
			.getSimpleName();
	EditText	hotspotNameInput;
	EditText	passwordInput;
	Button	createButton;
	Context	activityContext;
	TextView	hotspotNameLabel;
	TextView	passwordLabel;
	SharedPreferences	hotspotPrefs;
	ImageView	backButton;
	Typeface	primaryTypeface;
	Typeface	secondaryTypeface;
	public WifiConfiguration wifiConfig;
	public WifiApManager hotspotConfigReader;
	String	networkInfoText;
	LinearLayout unified_ad;

	public void logRegistrationId() {
		Log.e(TAG, "Firebase reg id: " + getApplicationContext().getSharedPreferences("ah_firebase",
				MODE_PRIVATE).getString("regId", null));
	}

	/**
	 * Maps the saved "bg" preference to a language code. For example, "bg_0" gives "ar" and "bg_1"
	 * gives "de". Every other value, including "bg_2" to "bg_5", gives "en". The result is then
	 * applied through setLocale.
	 */
	private void applySavedLocale() {
		String language = PrefsReader.readPreference(this, "bg");
		if (language.equals("bg_0"))
			language = "ar";
		else if (language.equals("bg_1"))
			language = "de";
		else if ((language.equals("bg_2")) || (language.equals("bg_3")) ||
				(language.equals("bg_4")) || (language.equals("bg_5")))
			language = "en";
		else
			language = "en";

		setLocale(language);
	}

	/**
	 * Builds a two-block summary in networkInfoText: mobile interfaces first, then all interfaces.
	 * Each block has received and transmitted lines showing a formatted byte size and a packet
	 * count. TrafficStats counts since device boot and reports UNSUPPORTED (-1) where a counter is
	 * unavailable. The text is reset to empty first, so calling it again rebuilds the summary
	 * instead of appending to it.
	 */
	private void buildTrafficInfo() {
		this.networkInfoText = "";
		this.networkInfoText += getString(R.string.mobile_interface) +
				"\n";
		this.networkInfoText +=
				getString(R.string.received) + " " +
				SizeFormatter.formatSize(TrafficStats.getMobileRxBytes()) + " / " +
				TrafficStats.getMobileRxPackets() + " packets\n";
		this.networkInfoText += getString(R.string.transmitted) +
				" " + SizeFormatter.formatSize(TrafficStats.getMobileTxBytes()) + " / " +
				TrafficStats.getMobileTxPackets() + " packets\n\n";
		this.networkInfoText +=
				getString(R.string.all_network_interface) + "\n";
		this.networkInfoText +=
				getString(R.string.received) + " " +
				SizeFormatter.formatSize(TrafficStats.getTotalRxBytes()) + " / " +
				TrafficStats.getTotalRxPackets() + " packets\n";
		this.networkInfoText += getString(R.string.transmitted) +
				" " + SizeFormatter.formatSize(TrafficStats.getTotalTxBytes()) + " / " +
				TrafficStats.getTotalTxPackets() + " packets\n\n";
	}

	/**
	 * Changes the locale on the shared Resources configuration. Only views inflated or strings
	 * read after this call pick up the new language.
	 */
	public void setLocale(String language) {
		Resources resources = this.activityContext.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = new Locale(language.toLowerCase());
		resources.updateConfiguration(configuration,
				displayMetrics);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.activityContext = this;
		applySavedLocale();
		setContentView(R.layout.hotspot);

		AppManage.getInstance(this).showNativeMed(findViewById(R.id.native_container), AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);

		// getApConfig's result replaces the freshly constructed WifiConfiguration, so wifiConfig
		// holds whatever the reader returns.
		hotspotConfigReader = new WifiApManager(this);
		wifiConfig = new WifiConfiguration();
		wifiConfig = hotspotConfigReader.getApConfig();
		this.hotspotPrefs = getSharedPreferences("hotspot", MODE_PRIVATE);
		this.hotspotPrefs.edit();
		this.hotspotNameLabel = findViewById(R.id.textView_hotspotname);
		this.passwordLabel = findViewById(R.id.textView_password);
		this.hotspotNameInput = findViewById(R.id.editText_hotspotname);
		this.passwordInput = findViewById(R.id.editText_password);
		this.createButton = findViewById(R.id.button_create);
		CheckBox checkBox = findViewById(R.id.checkBoxShow);
		backButton = findViewById(R.id.btnBack);
		backButton.setOnClickListener(new HotspotBackListener());
		// "WifiHotspot" is the default for both fields and stays if the try block below fails.
		this.hotspotNameInput.setText("WifiHotspot");
		this.passwordInput.setText("WifiHotspot");
		this.hotspotNameLabel.setTypeface(this.primaryTypeface);
		this.passwordLabel.setTypeface(this.primaryTypeface);
		this.hotspotNameInput.setTypeface(this.secondaryTypeface);
		this.passwordInput.setTypeface(this.secondaryTypeface);
		this.createButton.setTypeface(this.primaryTypeface);
		// If wifiConfig is null, reading SSID throws and the catch keeps the defaults. If only the
		// key read fails, the name field already shows the SSID.
		try
		{
			this.hotspotNameInput.setText(this.wifiConfig.SSID);
			this.passwordInput.setText(this.wifiConfig.preSharedKey);
		}
		catch (Exception exception)
		{
			System.out.println("Error " + exception.getMessage());
		}


		checkBox.setOnCheckedChangeListener(new PasswordVisibilityListener());

		buildTrafficInfo();

		this.createButton.setOnClickListener(new TetherSettingsListener());

		// The receiver is created and then logRegistrationId reads the stored "regId" from the
		// "ah_firebase" preferences. The log line contains "null" when no id is stored.
		RegistrationReceiver registrationReceiver = new RegistrationReceiver();
		logRegistrationId();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	class HotspotBackListener implements View.OnClickListener {
		HotspotBackListener() {
		}

		public void onClick(View view) {
			StartHotspot.this.onBackPressed();
		}
	}

	class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
	{
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked)
		{
			// Checked gives TYPE_TEXT_VARIATION_PASSWORD alone, which lacks the text class. Unchecked
			// adds TYPE_CLASS_TEXT, the masked password input.
			StartHotspot.this.passwordInput.setInputType(
					isChecked ? InputType.TYPE_TEXT_VARIATION_PASSWORD
							: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}



	/**
	 * Handles two broadcast actions: "registrationComplete" logs the stored id again, and
	 * "pushNotification" shows the message extra in a long toast. Any other action falls through
	 * with no effect.
	 */
	class RegistrationReceiver extends BroadcastReceiver
	{
		RegistrationReceiver()
		{
		}

		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("registrationComplete"))
				StartHotspot.this.logRegistrationId();
			else if (intent.getAction().equals("pushNotification"))
				Toast.makeText(StartHotspot.this.getApplicationContext(),
						"Push notification: " + intent.getStringExtra("message") + 16843240, Toast.LENGTH_LONG).show();
		}
	}

	class TetherSettingsListener implements View.OnClickListener {

		/**
		 * FLAG_ACTIVITY_NEW_TASK starts the Settings activity in its own task rather than on top
		 * of this one.
		 */
		public void onClick(View view) {
			// Opens the Settings app's TetherSettings activity by explicit component. On builds where
			// that class is missing or not exported, the main Settings screen opens instead.
			Intent tetherIntent = new Intent("android.intent.action.MAIN", null);
			tetherIntent.addCategory("android.intent.category.LAUNCHER");
			tetherIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
			tetherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(tetherIntent);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent("android.settings.SETTINGS"));
			}
		}
	}
}
