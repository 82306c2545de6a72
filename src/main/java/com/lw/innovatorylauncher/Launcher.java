/*
 * Builds the launcher's shared state before its views, since the pages read it. onCreate sets the
 * static instance and context, the preferences, the notes cache, the registries, the app list and
 * the controllers' views in AppState, and only then attaches the pager adapter. A package
 * broadcast rebuilds page 0. onResume and onPause start and stop a clock runnable on a main-looper
 * handler. Ads start with MobileAds.initialize, whose listener calls onAdsInitialized to show the
 * consent form.
 */
package com.lw.innovatorylauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import core.AppInfo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import core.WidgetEvent;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lw.innovatorylauncher.utils.CustomViewPager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.controlcenter.ControlCenterBuilder;
import app.core.ViewRegistry;
import app.launcher.pager.AdInitListener;
import app.launcher.pager.ClockUpdater;
import app.launcher.pager.ConsentDismissListener;
import app.launcher.pager.LauncherPageAdapter;
import app.music.MusicPlayer;
import app.note.NotesController;
import app.quotes.QuotesController;
import app.widget.RingView;
import core.ActionLauncher;
import core.AppState;
import core.NotesCache;
import core.Preferences;
import drawer.AppDrawer;
import settings.SettingsDialog;

/**
 * The home-screen activity: it sets what the pages and widgets read, then builds the home pager.
 */
public class Launcher extends FragmentActivity {
    /**
     * Loaded once in onCreate into typeface; getTypeface hands out that one instance.
     */
    public static final String FONT_PATH = "fonts/Alata-Regular.ttf";
    public static final String INTERSTITIAL_AD_UNIT = "interstitial";

    /**
     * Set first in onCreate; helpers such as ActionLauncher reach the activity only through these
     * statics, so they must not run before onCreate.
     */
    public static Launcher instance;
    public static Context appContext;

    /** The dock's live widgets and frames, the home pages' theme views, and the control-centre pages' views. */
    public static ViewRegistry widgets;
    public static ViewRegistry themeManager;
    public static ViewRegistry viewRegistry;
    public static List<RingView> ringViews;

    public int screenWidth;
    public int screenHeight;
    public int spacing;
    public int padding;
    public int baseUnit;
    public int unitSize;
    public int dockHeight;
    /**
     * Colours are hex without '#'. accentColor copies themeColor's value at construction, so later
     * changes to themeColor do not reach it.
     */
    public String themeColor = "0BD318";
    public String accentColor = themeColor;
    public String textColor = "FFFFFF";
    private Typeface typeface;

    public RelativeLayout rootLayout;
    public CustomViewPager viewPager;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    public float panelOffset;
    /**
     * Replaced wholesale on every package change; sendEvent keeps its own reference to the list it
     * shows.
     */
    public List<AppInfo> appList;
    /** The dock's app icons and their apps. */
    public final Map<View, AppInfo> dockIcons = new LinkedHashMap<>();
    public AppDrawer appDrawer;
    public ControlCenterBuilder controlCenter;
    public ArrayList<RelativeLayout> homePages;
    public int lastPageIndex;
    public MusicPlayer musicPlayer;

    /**
     * Both are created in onCreate but first posted in onResume, which always follows it.
     */
    public static Handler clockHandler;
    public Runnable clockRunnable;
    /**
     * True only between onResume and onPause.
     */
    public boolean updatesAllowed;
    public static int lastMinute = -1;
    public static int lastHour = -1;
    public static int lastDay = -1;
    public static int statusTicks;
    public static boolean bluetoothEnabled;
    public static boolean wifiOn;
    public static boolean dataOn;
    public static boolean airplaneModeOn;

    public ConsentManager consentManager;
    public AtomicBoolean adsRequested;
    public boolean adLoading;
    public InterstitialAd interstitialAd;

    /** An app was installed or removed: the dock page and its drawer are built again from the new app list. */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appList = loadApps();
            // createAppView puts every icon it makes into dockIcons, so clearing first stops the
            // map from keeping the old page's views.
            dockIcons.clear();
            LauncherPageAdapter pages = (LauncherPageAdapter) viewPager.getAdapter();
            homePages.set(0, pages.createPage(0));
            // The page is replaced before notifying, so the pager redraws with the new view.
            pages.notifyDataSetChanged();
        }
    };

    /** Holds the consent state the ads wait for. */
    public static class ConsentManager {
        public ConsentInformation consentInformation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        appContext = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The layout units come from the screen width by integer division. For a 1080 px screen,
        // spacing is 1080/135 = 8 and dockHeight is 1080/6 = 180.
        spacing = screenWidth / 135;
        padding = spacing;
        baseUnit = spacing;
        unitSize = spacing;
        dockHeight = screenWidth / 6;
        typeface = Typeface.createFromAsset(getAssets(), FONT_PATH);

        AppState state = AppState.getInstance();
        // The preferences are set before NotesCache and everything below, all of which may read
        // AppState.preferences.
        AppState.preferences = new Preferences(this);
        try {
            NotesCache.load(this);
        } catch (Exception e) {
            // A read failure stops the activity from starting, rather than leaving the pages
            // without data.
            throw new IllegalStateException("The quotes and notes cannot be read", e);
        }
        widgets = new ViewRegistry();
        themeManager = new ViewRegistry();
        viewRegistry = new ViewRegistry();
        ringViews = new ArrayList<>();
        // The app list must exist before the controllers and the adapter build pages from it.
        appList = loadApps();
        musicPlayer = new MusicPlayer(this);
        if (!musicPlayer.canReadSongs()) {
            // Request code 0 is not checked on return; the grant is handled by
            // onRequestPermissionsResult, which reloads the songs.
            ActivityCompat.requestPermissions(this, new String[]{MusicPlayer.AUDIO_PERMISSION}, 0);
        }
        state.musicPlayerView = musicPlayer.views;
        state.quoteViews = new QuotesController(this).views;
        state.binding = new NotesController(this).views;

        rootLayout = new RelativeLayout(this);
        viewPager = new CustomViewPager(this);
        viewPager.setId(View.generateViewId());
        rootLayout.addView(viewPager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The pager fills the root layout, and it gets a generated id so it has one unique in the
        // view tree.
        setContentView(rootLayout);

        controlCenter = new ControlCenterBuilder(this, this, AppState.preferences);
        // homePages exists before the adapter is set; the package receiver later writes page 0
        // into it.
        homePages = new ArrayList<>();
        viewPager.setAdapter(new LauncherPageAdapter(this));
        IntentFilter packageChanges = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageChanges.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, and a filter without this data scheme would
        // match none of them.
        packageChanges.addDataScheme("package");
        registerReceiver(packageReceiver, packageChanges);

        clockHandler = new Handler(Looper.getMainLooper());
        clockRunnable = new ClockUpdater(this);

        consentManager = new ConsentManager();
        // Consent information is fetched before the SDK starts, because the consent step runs from
        // the init callback.
        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        adsRequested = new AtomicBoolean(false);
        MobileAds.initialize(this, new AdInitListener(this, 0));
    }

    /** The apps the launcher can open, in the package manager's order. */
    private List<AppInfo> loadApps() {
        List<AppInfo> apps = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(main, 0)) {
            if (!info.activityInfo.packageName.equals(getPackageName())) {
                AppInfo app = new AppInfo();
                app.packageName = info.activityInfo.packageName;
                apps.add(app);
            }
        }
        return apps;
    }

    /** Granted, the music page reads the songs; refused, it stays empty. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array (a cancelled request) and a refusal both leave the player as it
        // is; only the first permission is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            musicPlayer.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatesAllowed = true;
        // Removing the runnable before posting it keeps a single tick in the queue when onResume
        // runs again without a pause between.
        clockHandler.removeCallbacks(clockRunnable);
        clockHandler.post(clockRunnable);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate; the player frees its resources before the
        // activity goes.
        unregisterReceiver(packageReceiver);
        musicPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        updatesAllowed = false;
        // Drops the pending tick, so the clock stops until the next onResume.
        clockHandler.removeCallbacks(clockRunnable);
        super.onPause();
    }

    /** The ads SDK is ready: consent is gathered, and LayoutListener requests the ad once it allows ads. */
    public void onAdsInitialized() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentDismissListener());
    }

    /** Gesture 1 (swipe up) opens the all-apps panel and 4 (swipe down) closes it. */
    public void handleGesture(int code) {
        // Gestures before the panel is built, and any code but 1 or 4, do nothing.
        if (slidingPanel == null) {
            return;
        }
        if (code == 1) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else if (code == 4) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /** A long press on a page opens the settings. */
    public static void handleLongPress() {
        // Opens on the static instance, so it needs onCreate to have run.
        new SettingsDialog(instance).show();
    }

    /** Redraws the dock's and the drawer's app icons in the icon style in force. */
    public void refreshIcons() {
        // The map is iterated as a copy and then emptied, because createAppView adds each fresh
        // view to dockIcons during the loop. Iterating the live map would mean changing it while
        // walking it.
        Map<View, AppInfo> icons = new LinkedHashMap<>(dockIcons);
        dockIcons.clear();
        for (Map.Entry<View, AppInfo> icon : icons.entrySet()) {
            View old = icon.getKey();
            ViewGroup parent = (ViewGroup) old.getParent();
            // The replacement keeps the old icon's size and position, so only the icon style
            // changes.
            View fresh = ActionLauncher.createAppView(icon.getValue(), old.getLayoutParams().width, old.getLayoutParams().height);
            fresh.setX(old.getX());
            fresh.setY(old.getY());
            // The new view is added at the old view's index before the old one is removed, so the
            // sibling order stays the same.
            parent.addView(fresh, parent.indexOfChild(old));
            parent.removeView(old);
        }
        if (appDrawer != null) {
            appDrawer.build();
        }
    }

    /** The font size in force: 0 small, 1 medium, 2 large. */
    public int getTextSizeFactor() {
        // The default is 0; the value feeds the sizeLevel argument of ActionLauncher.styleText.
        return AppState.preferences.getInt(R.string.pref_key__font_size, 0);
    }

    /** A long press on a weather tile: the user picks the weather app its tap opens. */
    public static void bindWeatherView() {
        // The type "WEATHER" becomes the preference keys that openWeather reads.
        ActionLauncher.sendEvent(new WidgetEvent().withType("WEATHER"), "BIND_VIEW");
    }

    public String getThemeColor() {
        return themeColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getIconSize() {
        // For example, 1080 px / 9 = 120 px.
        return screenWidth / 9;
    }

    public String getSourceName() {
        return getPackageName();
    }
}
