package com.lw.innovatorylauncher;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lw.innovatorylauncher.utils.CustomViewPager;

import java.util.concurrent.atomic.AtomicBoolean;

import app.launcher.pager.AdInitListener;
import app.launcher.pager.AdLoadCallback;
import app.launcher.pager.ConsentDismissListener;

/**
 * The home-screen activity: it sets what the pages and widgets read, then builds the home pager.
 */
public class Launcher extends FragmentActivity {
    public static final String FONT_PATH = "fonts/Alata-Regular.ttf";
    public static final String INTERSTITIAL_AD_UNIT = "interstitial";

    public static Launcher instance;
    public static Context appContext;

    public int screenWidth;
    public int screenHeight;
    public int spacing;
    public int padding;
    public int baseUnit;
    public int unitSize;
    public static int dockHeight;
    public String themeColor = "0BD318";
    public String accentColor = themeColor;
    public String textColor = "FFFFFF";
    private Typeface typeface;

    public RelativeLayout rootLayout;
    public CustomViewPager viewPager;

    public ConsentManager consentManager;
    public AtomicBoolean adsRequested;
    public boolean adLoading;
    public InterstitialAd interstitialAd;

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
        spacing = screenWidth / 135;
        padding = spacing;
        baseUnit = spacing;
        unitSize = spacing;
        dockHeight = screenWidth / 6;
        typeface = Typeface.createFromAsset(getAssets(), FONT_PATH);

        rootLayout = new RelativeLayout(this);
        viewPager = new CustomViewPager(this);
        viewPager.setId(View.generateViewId());
        rootLayout.addView(viewPager, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(rootLayout);

        consentManager = new ConsentManager();
        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, new ConsentDismissListener());
        adsRequested = new AtomicBoolean(false);
        MobileAds.initialize(this, new AdInitListener(this, 0));
    }

    public void onAdsInitialized() {
        adLoading = true;
        InterstitialAd.load(this, INTERSTITIAL_AD_UNIT, new AdRequest.Builder().build(), new AdLoadCallback(this));
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
