/*
 * Runs one splash ad in its own activity. launch() leaves the manager in a static field and packs
 * the options into Intent extras. onCreate builds the layout, points each SDK callback at the
 * manager's notify methods for the launcher looked up by adId, and then starts the load. A close,
 * a failure or a Skip tap finishes the page, and onDestroy releases the splash. Because the field
 * is static, the latest launch() decides which manager every open splash page reports to.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ad.ADSuyiSplashAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiSplashAdListener;

/**
 * Full-screen splash page: an ad container filling the screen above the optional texts, and a Skip button
 * when asked for. It loads and shows the splash, sends its events for the SplashAdLauncher
 * registered under the adId, and finishes when the splash ends.
 */
public class SplashAdActivity extends Activity {
    /**
     * These keys are shared by launch() and onCreate; renaming one on only one side drops that
     * option to its default.
     */
    private static final String EXTRA_AD_ID = "adId";
    private static final String EXTRA_AD_POS_ID = "adPosId";
    private static final String EXTRA_PRIMARY_TEXT = "primaryText";
    private static final String EXTRA_SECONDARY_TEXT = "secondaryText";
    private static final String EXTRA_SHOW_SKIP = "showSkip";
    private static final String EXTRA_IMMERSIVE = "immersive";

    /**
     * The manager cannot travel in an Intent, so launch() leaves it here.
     */
    private static AdInstanceManager instanceManager;

    private ADSuyiSplashAd splashAd;

    /**
     * A null adId, from a launcher that was never registered, sends events with a null adId.
     */
    static void launch(@NonNull Activity activity, @NonNull AdInstanceManager manager, @Nullable Integer adId,
                       @NonNull String adPosId, String primaryText, String secondaryText, boolean showSkip, boolean immersive) {
        // This is set before startActivity because onCreate reads it.
        instanceManager = manager;
        // An Integer adId matches putExtra(String, Serializable) without unboxing, so a null adId
        // is stored rather than throwing; onCreate reads it back with getSerializableExtra.
        activity.startActivity(new Intent(activity, SplashAdActivity.class)
                .putExtra(EXTRA_AD_ID, adId)
                .putExtra(EXTRA_AD_POS_ID, adPosId)
                .putExtra(EXTRA_PRIMARY_TEXT, primaryText)
                .putExtra(EXTRA_SECONDARY_TEXT, secondaryText)
                .putExtra(EXTRA_SHOW_SKIP, showSkip)
                .putExtra(EXTRA_IMMERSIVE, immersive));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Integer adId = (Integer) intent.getSerializableExtra(EXTRA_AD_ID);
        // With a null adId the launcher stays null, and every notify call below passes null.
        AdInstance launcher = adId == null ? null : instanceManager.getAdInstance(adId);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The SDK empties its container, so the Skip button sits beside it in the ad area.
        FrameLayout adArea = new FrameLayout(this);
        FrameLayout container = new FrameLayout(this);
        adArea.addView(container);
        // Height 0 with weight 1 gives the ad area all the height left after the texts.
        root.addView(adArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // addText adds nothing for a null or empty text, so a splash with no texts fills the whole
        // screen.
        addText(root, intent.getStringExtra(EXTRA_PRIMARY_TEXT), 20);
        addText(root, intent.getStringExtra(EXTRA_SECONDARY_TEXT), 14);
        setContentView(root);

        // Only the inner container goes to the SDK, so the Skip button added to adArea is kept
        // when the SDK empties its container.
        splashAd = new ADSuyiSplashAd(this, container);
        // This defaults to false when launch() passed nothing.
        splashAd.setImmersive(intent.getBooleanExtra(EXTRA_IMMERSIVE, false));
        splashAd.setListener(new ADSuyiSplashAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                instanceManager.notifySucceeded(launcher);
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                instanceManager.notifyExposed(launcher);
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                instanceManager.notifyClicked(launcher);
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                instanceManager.notifyClosed(launcher);
                // Finishing here lets the host destroy the page once the close event has been
                // sent.
                finish();
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                // A null error sends no onFailed event, but the page still finishes.
                if (error != null) {
                    instanceManager.notifyFailed(launcher, error);
                }
                finish();
            }

            // Ticks, SDK skips and rewards send nothing; the Skip button below reports its own
            // close.
            @Override
            public void onADTick(long countdownSeconds) {
            }

            @Override
            public void onAdSkip(ADSuyiAdInfo adInfo) {
            }

            @Override
            public void onReward(ADSuyiAdInfo adInfo) {
            }
        });
        if (intent.getBooleanExtra(EXTRA_SHOW_SKIP, false)) {
            Button skip = new Button(this);
            skip.setText("Skip");
            // A Skip tap reports the close and finishes the page itself, without waiting for the
            // SDK.
            skip.setOnClickListener(v -> {
                instanceManager.notifyClosed(launcher);
                finish();
            });
            // The button is added after the container, so it draws on top of the ad in the top end
            // corner.
            adArea.addView(skip, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        // The load starts only after the listener and the Skip button are in place, so a callback
        // that comes at once still finds them.
        splashAd.loadAd(intent.getStringExtra(EXTRA_AD_POS_ID));
    }

    private void addText(LinearLayout root, String text, int textSizeSp) {
        if (text != null && !text.isEmpty()) {
            TextView view = new TextView(this);
            view.setText(text);
            view.setTextSize(textSizeSp);
            view.setGravity(Gravity.CENTER);
            root.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        // splashAd is set in onCreate, so it is non-null once onCreate has run.
        splashAd.release();
        super.onDestroy();
    }
}
