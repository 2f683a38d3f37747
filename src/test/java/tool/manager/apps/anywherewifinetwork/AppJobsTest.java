/*
 * Drives the app under Robolectric much as its user does: most tests launch the manifest's
 * launcher activity through Start.open, click a view or press back, and then check the intent the
 * screen started, a toast, the clipboard or a shown text. The private helpers chain these steps,
 * so a later screen is opened from the intent its predecessor really started. setUp writes the ad
 * settings JSON and points adsdk.data at it before any screen reads it, and tearDown clears it.
 * Settings screens are registered in the package manager only where a test needs them to resolve,
 * and the later tests cover the fallbacks and toasts when nothing resolves.
 */
package tool.manager.apps.anywherewifinetwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import tool.manager.apps.anywherewifinetwork.SplashExit.Extra.ad_CloseActivity;
import tool.manager.apps.anywherewifinetwork.SplashExit.Extra.ad_StartingActivity;
import tool.manager.apps.anywherewifinetwork.SplashExit.Extra.ad_ThankyouActivity;

/**
 * What the app does, each started where its user starts it: the launcher activity, then the
 * screens that the app's own clicks open. Then the rules and error paths that these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * The package the manifest declares, used both to find the launcher intent and to build the
     * expected store links.
     */
    private static final String PKG = "tool.manager.apps.anywherewifinetwork";
    /**
     * assertStarts compares flags exactly, so this must be the whole flag set of an intent that
     * restarts a task.
     */
    private static final int NEW_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * JUnit deletes this folder, and the JSON in it, after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The start button's animation repeats without end, and with the Choreographer running,
        // building the start screen would not return.
        ShadowChoreographer.setPaused(true);
        File data = folder.newFile("adsdk.json");
        // Two links plus two splash apps and two exit apps, whose package names the store-link
        // assertions below build on.
        Files.write(data.toPath(), ("{\"app_accountLink\":\"https://dev.example/apps\",\"app_privacyPolicyLink\":\"https://dev.example/privacy\","
                + "\"splash\":[{\"app_id\":\"1\",\"app_name\":\"Splash One\",\"app_packageName\":\"s.one\",\"app_logo\":\"\"},"
                + "{\"app_id\":\"2\",\"app_name\":\"Splash Two\",\"app_packageName\":\"s.two\",\"app_logo\":\"\"}],"
                + "\"exit\":[{\"app_id\":\"3\",\"app_name\":\"Exit One\",\"app_packageName\":\"e.one\",\"app_logo\":\"\"},"
                + "{\"app_id\":\"4\",\"app_name\":\"Exit Two\",\"app_packageName\":\"e.two\",\"app_logo\":\"\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        // AppManage.getInstance reads this property on every call, so it must be set before any
        // screen starts.
        System.setProperty("adsdk.data", data.getPath());
    }

    @After
    public void tearDown() {
        // The temporary file is gone after each test, so if the property stayed set, a later
        // getInstance would throw IllegalStateException instead of reading empty settings.
        System.clearProperty("adsdk.data");
    }

    // ---- how the app joins its screens

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        // Unchecked: if the caller's declared type is not the started activity's class, the
        // ClassCastException surfaces at the call site.
        return (T) Start.open(intent);
    }

    private ad_StartingActivity launch() throws Exception {
        return start(app.getPackageManager().getLaunchIntentForPackage(PKG));
    }

    private static Intent click(Activity screen, int id) {
        // getNextStartedActivity consumes the intent it returns and gives null when nothing was
        // started, so consecutive clicks on one screen each see their own intent.
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private ButtonActivity menu() throws Exception {
        return start(click(launch(), R.id.ivStart));
    }

    private ad_CloseActivity exitScreen() throws Exception {
        ad_StartingActivity startScreen = launch();
        // Pressing back on the start screen is what opens the exit screen.
        startScreen.onBackPressed();
        return start(shadowOf(startScreen).getNextStartedActivity());
    }

    private static View dialogButton(ad_CloseActivity exitScreen, int id) {
        // Each call presses back again, so each button comes from a newly shown dialog and not
        // from one an earlier click may have closed.
        exitScreen.onBackPressed();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private ad_ThankyouActivity thankYou() throws Exception {
        ad_CloseActivity exitScreen = exitScreen();
        dialogButton(exitScreen, R.id.btn_yes).performClick();
        return start(shadowOf(exitScreen).getNextStartedActivity());
    }

    private static void assertStarts(Intent intent, Class<?> screen, int flags) {
        // Only for explicit intents: an implicit one has no component, and this line then throws
        // NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(flags, intent.getFlags());
    }

    private void addScreen(String action) {
        ComponentName screen = new ComponentName("com.android.settings", action);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        IntentFilter filter = new IntentFilter(action);
        // An implicit startActivity only matches filters that carry CATEGORY_DEFAULT, so without
        // it the screen would not resolve and the app would take its fallback.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    /** External storage that is not there: the app's external cache directory is null. */
    @Implements(className = "android.app.ContextImpl")
    public static class ShadowNoExternalCache extends ShadowContextImpl {
        @Implementation
        protected File getExternalCacheDir() {
            return null;
        }
    }

    private static void assertView(Intent intent, String uri) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    // ---- what the app does

    @Test
    public void startScreenOpensFromLauncherAndAsksForStorage() throws Exception {
        ad_StartingActivity startScreen = launch();
        // Only the repeat count is checked; INFINITE is the reason setUp pauses the Choreographer.
        assertEquals(Animation.INFINITE, startScreen.findViewById(R.id.ivStart).getAnimation().getRepeatCount());
        // Order matters here: assertArrayEquals expects the write permission before the read
        // permission.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(startScreen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startOpensMainMenu() throws Exception {
        assertStarts(click(launch(), R.id.ivStart), ButtonActivity.class, 0);
    }

    @Test
    public void shareOffersImageThroughProvider() throws Exception {
        Intent chooser = click(launch(), R.id.ivshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + PKG, share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + PKG + ".provider/shared_images/image.png", image.toString());
        // The file behind the content URI is read from the app's external cache, which is where
        // the share click wrote it.
        byte[] png = Files.readAllBytes(new File(app.getExternalCacheDir(), "image.png").toPath());
        // A PNG file starts with one byte followed by the ASCII letters PNG, so bytes 1 to 3 show
        // that the cached image was written as PNG.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
    }

    @Test
    public void rateOpensStorePage() throws Exception {
        assertView(click(launch(), R.id.ivrate), "market://details?id=" + PKG);
    }

    @Test
    public void moreAndPrivacyOpenSdkLinks() throws Exception {
        ad_StartingActivity startScreen = launch();
        // Both links come from the JSON written in setUp.
        assertView(click(startScreen, R.id.ivmore), "https://dev.example/apps");
        assertView(click(startScreen, R.id.ivprivcy), "https://dev.example/privacy");
    }

    @Test
    public void promotedAppsShowAsGridsAndOpenStore() throws Exception {
        ad_StartingActivity startScreen = launch();
        RecyclerView grid = startScreen.findViewById(R.id.rvSC);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid has children because Start.open idles the main looper, which lets the grid lay
        // out its cells.
        View second = grid.getChildAt(1);
        assertEquals("Splash Two", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        second.performClick();
        // The store link is the Play details URL plus the tapped app's package name, here s.two.
        assertView(shadowOf(startScreen).getNextStartedActivity(), "https://play.google.com/store/apps/details?id=s.two");

        ad_CloseActivity exitScreen = exitScreen();
        grid = exitScreen.findViewById(R.id.rvFinishApplist);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Exit One", ((TextView) grid.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        grid.getChildAt(0).performClick();
        assertView(shadowOf(exitScreen).getNextStartedActivity(), "https://play.google.com/store/apps/details?id=e.one");
    }

    @Test
    public void exitFlowGoesThroughDialog() throws Exception {
        ad_StartingActivity startScreen = launch();
        startScreen.onBackPressed();
        Intent toExit = shadowOf(startScreen).getNextStartedActivity();
        assertStarts(toExit, ad_CloseActivity.class, NEW_CLEAR_TASK);

        ad_CloseActivity exitScreen = start(toExit);
        // No returns to the start screen in a cleared task, while yes, below, goes on to the
        // thank-you screen with no flags.
        dialogButton(exitScreen, R.id.btn_no).performClick();
        assertStarts(shadowOf(exitScreen).getNextStartedActivity(), ad_StartingActivity.class, NEW_CLEAR_TASK);
        dialogButton(exitScreen, R.id.btn_yes).performClick();
        assertStarts(shadowOf(exitScreen).getNextStartedActivity(), ad_ThankyouActivity.class, 0);
    }

    @Test
    public void thankYouCancelsRatesAndExits() throws Exception {
        ad_ThankyouActivity thanks = thankYou();
        // Unlike the exit dialog's no, cancel here starts the start screen without clearing the
        // task.
        assertStarts(click(thanks, R.id.exit_dialog_cancel), ad_StartingActivity.class, 0);
        assertView(click(thanks, R.id.exit_rate), "market://details?id=" + PKG);
        thanks.findViewById(R.id.exit_dialog_exit).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void settingsShortcutsOpenTheirScreens() throws Exception {
        // Registering both makes their intents resolve; without them the menu falls back to main
        // settings, as missingSettingsScreensFallBackToMainSettings shows.
        addScreen(Settings.ACTION_SYSTEM_UPDATE_SETTINGS);
        addScreen(Settings.ACTION_DATA_ROAMING_SETTINGS);

        ButtonActivity menu = menu();
        Intent update = click(menu, R.id.updateos);
        assertEquals(Settings.ACTION_SYSTEM_UPDATE_SETTINGS, update.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, update.getFlags());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, click(menu, R.id.wifisetting).getAction());
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, click(menu, R.id.bluetooth).getAction());
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, click(menu, R.id.mobiledata).getAction());
    }

    @Test
    public void mainMenuBackRestartsStartScreen() throws Exception {
        ButtonActivity menu = menu();
        // The back button and the system back key lead to the same restart.
        assertStarts(click(menu, R.id.id_back), ad_StartingActivity.class, NEW_CLEAR_TASK);
        menu.onBackPressed();
        assertStarts(shadowOf(menu).getNextStartedActivity(), ad_StartingActivity.class, NEW_CLEAR_TASK);
    }

    @Test
    public void deviceDetailsShowBuildValues() throws Exception {
        HardwareDetailsActivity details = start(click(menu(), R.id.aboutphone));
        // expected and ids are parallel, with entry i of one belonging to entry i of the other, so
        // both must keep the same order.
        String[] expected = {Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.BOARD, Build.HARDWARE, Build.SERIAL,
                Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID), Build.BOOTLOADER,
                Build.USER, Build.HOST, Build.VERSION.RELEASE, "" + Build.VERSION.SDK_INT, Build.ID, "" + Build.TIME,
                Build.FINGERPRINT};
        int[] ids = {R.id.manufacturer, R.id.brand, R.id.model, R.id.Board, R.id.hardware, R.id.serial_no,
                R.id.android_id, R.id.boot_Loader, R.id.user, R.id.host, R.id.version, R.id.apilevel, R.id.bulidID,
                R.id.buildTime, R.id.fingerPrint};
        // A null Build field shows as empty text, and the int SDK level and the long build time
        // are turned into strings, so for example 33 becomes "33".
        for (int i = 0; i < ids.length; i++)
            assertEquals(expected[i] == null ? "" : expected[i], ((TextView) details.findViewById(ids[i])).getText().toString());
        details.findViewById(R.id.imageViewBackButton).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void speedTestCopiesLink() throws Exception {
        SpeedTest speedTest = start(click(menu(), R.id.wifiSpeedTest));
        speedTest.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wifi-speed.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copy Successfully", ShadowToast.getTextOfLatestToast());
        speedTest.findViewById(R.id.btnBack).performClick();
        assertTrue(speedTest.isFinishing());
    }

    @Test
    public void hotspotShowsApConfigurationAndOpensTethering() throws Exception {
        // WifiApManager reads this configuration back through the hidden getWifiApConfiguration,
        // so both fields show it.
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "Cafe";
        config.preSharedKey = "secret123";
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiApConfiguration(config);

        StartHotspot hotspot = start(click(menu(), R.id.wifi));
        assertEquals("Cafe", ((EditText) hotspot.findViewById(R.id.editText_hotspotname)).getText().toString());
        EditText password = hotspot.findViewById(R.id.editText_password);
        assertEquals("secret123", password.getText().toString());
        Intent tethering = click(hotspot, R.id.button_create);
        assertEquals(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"), tethering.getComponent());

        // From here Robolectric throws ActivityNotFoundException for intents that resolve to
        // nothing; TetherSettings is not registered, so the second click on the create button
        // yields the main settings intent that addScreen made resolvable.
        shadowOf(app).checkActivities(true);
        addScreen(Settings.ACTION_SETTINGS);
        assertEquals(Settings.ACTION_SETTINGS, click(hotspot, R.id.button_create).getAction());
    }

    // ---- rules and error paths

    @Test
    public void missingSettingsScreensFallBackToMainSettings() throws Exception {
        ButtonActivity menu = menu();
        // No screens were registered here, so both shortcuts resolve to nothing and the menu
        // starts main settings instead, still with FLAG_ACTIVITY_NEW_TASK.
        Intent settings = click(menu, R.id.updateos);
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());
        assertEquals(Settings.ACTION_SETTINGS, click(menu, R.id.mobiledata).getAction());
    }

    @Test
    public void shareAsksForReadPermissionOnlyBeforeApi33() throws Exception {
        ad_StartingActivity startScreen = launch();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field shared by the whole JVM, so it is restored in finally even
        // when the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(startScreen, R.id.ivshare).getAction());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The share click's request replaces the storage request made at launch, so the last
        // request holds the read permission alone.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(startScreen).getLastRequestedPermission().requestedPermissions);
        assertEquals(6, shadowOf(startScreen).getLastRequestedPermission().requestCode);
    }

    @Test
    @Config(shadows = ShadowNoExternalCache.class)
    public void shareWithoutExternalStorageShowsToast() throws Exception {
        // With this shadow, getExternalCacheDir returns null, so the image has nowhere to be
        // written.
        click(launch(), R.id.ivshare);
        assertEquals("Unable to share the image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoreOrViewerTheToastsShow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, no market app or browser resolves, so each click's start fails
        // and the app shows a toast instead.
        shadowOf(app).checkActivities(true);
        ad_StartingActivity startScreen = launch();
        click(startScreen, R.id.ivrate);
        // The leading space is part of the asserted text.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        click(startScreen, R.id.ivmore);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // Without the reset, the latest toast would still hold the same text from the more click,
        // and the assertion would pass even if privacy showed no toast.
        ShadowToast.reset();
        click(startScreen, R.id.ivprivcy);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(thankYou(), R.id.exit_rate);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotspotDefaultsAndPasswordVisibility() throws Exception {
        StartHotspot hotspot = Robolectric.buildActivity(StartHotspot.class).setup().get();
        // No hotspot configuration was set, so both fields show the default.
        assertEquals("WifiHotspot", ((EditText) hotspot.findViewById(R.id.editText_hotspotname)).getText().toString());
        EditText password = hotspot.findViewById(R.id.editText_password);
        assertEquals("WifiHotspot", password.getText().toString());
        View show = hotspot.findViewById(R.id.checkBoxShow);
        show.performClick();
        // Ticking show leaves only the password variation flag, and ticking it again restores the
        // class-text flag beside it.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        show.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void hotspotLanguageFollowsBgPreference() {
        String[][] cases = {{"bg_0", "اسم نقطة الاتصال"}, {"bg_1", "Hotspot-Name"}, {"bg_4", "Hotspot name"}};
        for (String[] c : cases) {
            // commit writes synchronously, so the activity built next already reads the new bg
            // value.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("bg", c[0]).commit();
            StartHotspot hotspot = Robolectric.buildActivity(StartHotspot.class).setup().get();
            assertEquals(c[1], ((TextView) hotspot.findViewById(R.id.textView_hotspotname)).getText().toString());
        }
    }
}
