/*
 * Screen for the speed test link. Tapping the copy row puts a fixed URL on the clipboard and
 * confirms it with a short toast. The back arrow uses the default back behaviour.
 */
package tool.manager.apps.anywherewifinetwork;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppManage;

public class SpeedTest extends AppCompatActivity {

	LinearLayout copyLinkLayout;
	LinearLayout unified_ad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed_test);

		AppManage.getInstance(this).showNativeMed(findViewById(R.id.native_container), AppManage.ADMOB_N1, AppManage.FACEBOOK_N1);

		copyLinkLayout = findViewById(R.id.ll_copy);
		copyLinkLayout.setOnClickListener(new CopyLinkListener());
		backButton = findViewById(R.id.btnBack);
		backButton.setOnClickListener(new SpeedTestBackListener());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	class CopyLinkListener implements View.OnClickListener {
		CopyLinkListener() {
		}

		/**
		 * The clipboard label "text" is only a description of the clip. Pasting yields just the
		 * URL string.
		 */
		public void onClick(View view) {
			((ClipboardManager) SpeedTest.this.getSystemService(CLIPBOARD_SERVICE))
					.setPrimaryClip(ClipData.newPlainText("text",
							"http://wifi-speed.example/"));
			Toast.makeText(SpeedTest.this.getApplicationContext(), "Link Copy Successfully", Toast.LENGTH_SHORT).show();
		}
	}

	ImageView backButton;

	class SpeedTestBackListener implements View.OnClickListener {
		public SpeedTestBackListener() {
		}

		public void onClick(View view) {
			SpeedTest.this.onBackPressed();
		}
	}

}
