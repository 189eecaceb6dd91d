/*
 * Drives each ad type through the host from start to finish. A test makes a load call, creates a
 * platform view under the same adId for view-based ads, and then taps the ad's text and its Close
 * control. It checks the event names and adIds that Dart gets, in order. Every test starts from an
 * SDK initialised with a non-empty appId.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.MethodCall;

public class AdJobsTest extends PluginHarness {

    @Before
    public void init() {
        // A non-empty appId lets every load in these tests succeed.
        initSdk("app");
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerShowsInItsViewAndReportsWhatHappens() {
        // "success null" means the call was answered with a null result.
        assertEquals("success null", host.call("loadBannerAd",
                args("adId", 1, "posId", "b", "adWidth", 320.0, "adHeight", 50.0)).toString());
        View view = host.view(1);
        assertEquals(640, view.getLayoutParams().width);
        assertEquals(100, view.getLayoutParams().height);
        tap(view, "Banner ad b");
        tap(view, "Close");
        assertEquals(Arrays.asList("onSucced 1", "onExposed 1", "onClicked 1", "onClosed 1"), events());
    }

    /**
     * Loads, shows, taps and closes an ad that shows in a dialog.
     */
    private void showInDialog(String load, String show, int adId, String label) {
        host.call(load, args("adId", adId, "posId", "p"));
        // Dialog ads report onSucced on load, and nothing more until the show call.
        assertEquals(Arrays.asList("onSucced " + adId), events());
        assertEquals("success null", host.call(show, args("adId", adId)).toString());
        // The latest dialog is the one that the show call just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        tap(content, label);
        tap(content, "Close");
        // Close must dismiss the dialog as well as report onClosed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void interstitialShowsWhenAsked() {
        showInDialog("loadIntertitialAd", "showIntertitialAd", 2, "Interstitial ad p");
        assertEquals(Arrays.asList("onSucced 2", "onExposed 2", "onClicked 2", "onClosed 2"), events());
    }

    @Test
    public void rewardedVideoRewardsBeforeClosing() {
        showInDialog("loadRewardAd", "showRewardAd", 3, "Rewarded video ad p");
        // The reward event comes after the click and before the close.
        assertEquals(Arrays.asList("onSucced 3", "onExposed 3", "onClicked 3", "onRewarded 3", "onClosed 3"), events());
    }

    @Test
    public void fullScreenVideoShowsWhenAsked() {
        showInDialog("loadFullScreenVodAd", "showFullScreenVodAd", 4, "Full-screen video ad p");
        assertEquals(Arrays.asList("onSucced 4", "onExposed 4", "onClicked 4", "onClosed 4"), events());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void nativeAdRendersAndReportsItsSizeInDp() {
        // An adHeight of 0.0 leaves the height to the ad, and onReceived reports the size it took.
        host.call("loadNativeAd", args("adId", 5, "posId", "n", "adWidth", 300.0, "adHeight", 0.0));
        assertEquals(Arrays.asList("onSucced 5", "onExposed 5", "onReceived 5"), events());
        MethodCall received = lastEvent();
        assertEquals(5, (int) received.argument("adViewId"));
        // The width comes back in dp as it was passed, not in pixels, and the height is some
        // positive value.
        assertEquals(300.0, received.<Double>argument("adWidth"), 0);
        assertTrue(received.<Double>argument("adHeight") > 0);

        ViewGroup view = (ViewGroup) host.view(5);
        tap(view, "Native ad n");
        tap(view, "Close");
        // Index 4 is the fifth event, right after onClicked.
        assertEquals("onClosed 5", events().get(4));
        // Closing a native ad empties its view.
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void splashInAViewLoadsFirstAndShowsWhenAsked() {
        // loadOnlySplashAd only loads, so the view stays empty and only onSucced is sent until
        // showSplashAd.
        host.call("loadOnlySplashAd", args("adId", 6, "posId", "s", "adWidth", 360.0, "adHeight", 640.0));
        ViewGroup view = (ViewGroup) host.view(6);
        assertEquals(Arrays.asList("onSucced 6"), events());
        assertEquals(0, view.getChildCount());

        assertEquals("success null", host.call("showSplashAd", args("adId", 6)).toString());
        tap(view, "Splash ad s");
        // Five seconds on the main looper let the shown splash end by itself, which sends
        // onClosed.
        host.waitSeconds(5);
        assertEquals(Arrays.asList("onSucced 6", "onExposed 6", "onClicked 6", "onClosed 6"), events());
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void fullScreenSplashRunsInItsActivityUntilSkippedOrOver() {
        // This path starts SplashAdActivity, and the host's settle step creates it and runs it.
        host.call("loadSplashAd", args("adId", 7, "posId", "sp", "primaryText", "Welcome",
                "secondaryText", "Second", "showSkip", true, "immersive", true));
        Activity activity = host.startedActivity();
        assertTrue(activity instanceof SplashAdActivity);
        View content = activity.findViewById(android.R.id.content);
        assertNotNull(find(content, "Welcome"));
        assertNotNull(find(content, "Second"));
        tap(content, "Splash ad sp");
        tap(content, "Skip");
        assertEquals(Arrays.asList("onSucced 7", "onExposed 7", "onClicked 7", "onClosed 7"), events());
        // Skip finished the page, so the host has already destroyed it.
        assertNull(host.startedActivity());

        host.call("loadSplashAd", args("adId", 8, "posId", "sp"));
        // Without showSkip the page has no Skip button.
        assertNull(find(host.startedActivity().findViewById(android.R.id.content), "Skip"));
        host.waitSeconds(5);
        List<String> events = events();
        // Events 0 to 3 belong to adId 7, so subList(4) keeps only adId 8's events; nothing was
        // tapped, so there is no onClicked.
        assertEquals(Arrays.asList("onSucced 8", "onExposed 8", "onClosed 8"), events.subList(4, events.size()));
        assertNull(host.startedActivity());
    }
}
