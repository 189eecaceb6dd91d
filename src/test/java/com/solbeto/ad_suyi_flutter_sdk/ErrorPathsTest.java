/*
 * Covers the failure paths: loads before a working init, a splash with an empty posId, an adId
 * that is already taken, show calls with nothing to show, and a method name the channel does not
 * know. Each test checks both the reply and the events that reach Dart.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import example.FlutterHost;
import io.flutter.plugin.common.MethodCall;

public class ErrorPathsTest extends PluginHarness {

    @Test
    public void loadsFailWithTheSdkErrorBeforeInitAndForAnEmptyPosId() {
        // An empty appId makes the init fail and leaves the SDK uninitialised.
        initSdk("");
        String[] loads = {"loadBannerAd", "loadIntertitialAd", "loadRewardAd", "loadFullScreenVodAd", "loadNativeAd", "loadOnlySplashAd"};
        // The adId doubles as the loop index, so each failure event sits at that same position in
        // events().
        for (int adId = 0; adId < loads.length; adId++) {
            host.call(loads[adId], args("adId", adId, "posId", "p", "adWidth", 320.0, "adHeight", 50.0));
            assertEquals("onFailed " + adId, events().get(adId));
            assertTrue(lastEvent().<String>argument("loadAdError").contains("not initialised"));
        }

        initSdk("app");
        host.call("loadSplashAd", args("adId", 9, "posId", ""));
        // Six earlier failures put this one at index 6, which equals loads.length.
        assertEquals("onFailed 9", events().get(loads.length));
        assertTrue(lastEvent().<String>argument("loadAdError").contains("posId is empty"));
        assertNull("the splash activity ends", host.startedActivity());
    }

    @Test
    public void aSecondAdUnderATakenAdIdIsNotStored() {
        initSdk("app");
        host.call("loadBannerAd", args("adId", 1, "posId", "b", "adWidth", 320.0, "adHeight", 50.0));
        host.call("loadNativeAd", args("adId", 1, "posId", "n", "adWidth", 320.0, "adHeight", 0.0));
        assertNotNull(find(host.view(1), "Banner ad b"));
        // The banner sends onSucced 1 and onExposed 1; the native ad under the taken id is not
        // stored, so its events carry a null adId.
        assertEquals("onSucced null", events().get(2));
    }

    @Test
    public void showsWithNoReceivedAdShowNothingAndStillReply() {
        initSdk("app");
        host.call("loadIntertitialAd", args("adId", 1, "posId", "i"));
        initSdk("app");
        // Calling the executor directly skips the looper idle that host.call does, so the reward
        // ad's receipt is still queued.
        host.engine.getDartExecutor().callFromDart(FlutterHost.CHANNEL, "loadRewardAd", args("adId", 2, "posId", "r"));
        // 2 is not received yet, 1 was released by initSdk and 3 was never loaded.
        for (int adId : new int[]{2, 1, 3}) {
            assertEquals("success null", host.call("showRewardAd", args("adId", adId)).toString());
        }
        assertNull(ShadowDialog.getLatestDialog());
        // onSucced 2 arrives only once a show call idles the looper, which is after the show for
        // adId 2 was handled.
        assertEquals(Arrays.asList("onSucced 1", "onSucced 2"), events());
    }

    @Test
    public void anUnknownMethodGetsNoReply() {
        // The name is misspelled, so no handler answers the call and nothing reaches Dart.
        assertFalse(host.call("loadBannerAdd", args("adId", 1)).answered);
        assertEquals(Collections.<MethodCall>emptyList(), host.events);
    }
}
