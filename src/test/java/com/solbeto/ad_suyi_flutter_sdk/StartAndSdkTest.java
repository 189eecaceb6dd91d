/*
 * Checks plugin start-up and the calls that affect the whole SDK. The channel answers initSdk, and
 * a re-init releases every stored ad and hands the new config to the SDK. The personalised-ad
 * choice is saved in preferences and applied again at each init, and registerNativeAdFactory
 * accepts each id once.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;

import com.tianmu.TianmuSDK;

import org.junit.Test;

import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

public class StartAndSdkTest extends PluginHarness {

    @Test
    public void startAnswersTheChannelAndRegistersTheViewType() {
        assertTrue(initSdk("app").answered);
        // No ad was loaded under 42, so the view factory throws.
        IllegalStateException error = assertThrows(IllegalStateException.class, () -> host.view(42));
        assertTrue(error.getMessage(), error.getMessage().endsWith("adId: 42"));
    }

    @Test
    public void initSdkReleasesOldAdsAndInitialisesTheSdk() {
        initSdk("app");
        host.call("loadBannerAd", args("adId", 1, "posId", "b", "adWidth", 320.0, "adHeight", 50.0));
        View oldBanner = host.view(1);
        ADSuyiSdk.setPersonalizedAdEnabled(false);

        assertEquals("success null", initSdk("app-2").toString());

        ADSuyiInitConfig config = ADSuyiSdk.getInstance().getConfig();
        assertEquals("app-2", config.getAppId());
        assertTrue(config.isAgreePrivacyStrategy() && config.isCanUsePhoneState());
        assertFalse(config.isCanUseLocation() || config.isCanUseWifiState());
        assertTrue("personalised by default", ADSuyiSdk.isPersonalizedAdEnabled());
        assertTrue(TianmuSDK.getInstance().isFlutter());
        // The re-init released adId 1, so no view can be made for it.
        assertThrows(IllegalStateException.class, () -> host.view(1));
        List<String> before = events();
        // The old banner view still exists and can be tapped, but its Close must send no event.
        tap(oldBanner, "Close");
        assertEquals("a released ad sends nothing", before, events());

        host.call("setPersonalizedEnabled", args("personalized", false));
        // Flipping the SDK flag back means that only the saved preference can turn it off again at
        // the next init.
        ADSuyiSdk.setPersonalizedAdEnabled(true);
        initSdk("app-3");
        assertFalse("the saved choice is applied again", ADSuyiSdk.isPersonalizedAdEnabled());
    }

    @Test
    public void setPersonalizedEnabledSavesTheChoiceAndHandsItToTheSdk() {
        ADSuyiSdk.setPersonalizedAdEnabled(true);
        assertEquals("success null", host.call("setPersonalizedEnabled", args("personalized", false)).toString());
        assertFalse(ADSuyiSdk.isPersonalizedAdEnabled());
        @SuppressWarnings("deprecation")
        boolean saved = PreferenceManager.getDefaultSharedPreferences(host.activity).getBoolean("ADSUYI_PERSONALIZED_KEY", true);
        assertFalse(saved);
    }

    @Test
    public void registerNativeAdFactoryTakesEachIdOnce() {
        assertTrue(AdSuyiFlutterPlugin.registerNativeAdFactory(host.engine, "feed"));
        assertFalse(AdSuyiFlutterPlugin.registerNativeAdFactory(host.engine, "feed"));
        // On a fresh engine that never had the plugin added, registration throws instead of
        // returning false.
        assertThrows(IllegalStateException.class, () -> AdSuyiFlutterPlugin.registerNativeAdFactory(new FlutterEngine(), "feed"));
    }
}
