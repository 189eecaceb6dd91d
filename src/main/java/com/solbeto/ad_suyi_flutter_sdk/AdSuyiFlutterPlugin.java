/*
 * Bridges Dart method calls to the ad SDK and registers the native ad view factory. Engine attach
 * stores the binding. Activity attach then installs the incoming "ad_suyi_sdk" handler, creates or
 * updates the shared AdInstanceManager and registers the "ADSuyiAdView" factory, so the handlers
 * need an activity attach first. onMethodCall dispatches by method name: load calls build a
 * wrapper, register it under the Dart-chosen adId and start loading; show calls look that id up;
 * initSdk releases all ads before starting the SDK. Ad results come back later as manager events
 * rather than in the call's reply.
 */
package com.solbeto.ad_suyi_flutter_sdk;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.admobiletop.adsuyi.listener.ADSuyiInitListener;

import com.tianmu.TianmuSDK;

import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;
import util.PrefsUtils;

/**
 * 插件主要入口，包含
 * 1. 广告的生命周期管理逻辑
 * 2. 广告的原生UI注册逻辑
 */
public class AdSuyiFlutterPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {

    /**
     * Only the keys matter, because values are always null; the map works as a set of factory ids
     * already claimed.
     */
    private final Map<String, Object> nativeAdFactories = new HashMap<>();

    @Nullable
    private FlutterPlugin.FlutterPluginBinding flutterPluginBinding;
    @Nullable
    private AdInstanceManager adInstanceManager;


    /**
     * Logs and returns false when the id was claimed before; otherwise claims it and returns true.
     */
    private boolean registerFactoryId(String factoryId) {
        if (nativeAdFactories.containsKey(factoryId)) {
            final String errorMessage =
                    String.format("A NativeAdFactory with the following factoryId already exists: %s", factoryId);
            Log.e(AdSuyiFlutterPlugin.class.getSimpleName(), errorMessage);
            return false;
        }
        nativeAdFactories.put(factoryId, null);
        return true;
    }

    /**
     * Hooks the {@link AdInstanceManager} to {@code activity}.
     * 1. 注册广告view视图定义("ADSuyiAdView")
     * 2. MethodChannel用于接收从Flutter侧发过来的消息
     */
    private void setUpChannel(Activity activity, BinaryMessenger binaryMessenger, PlatformViewRegistry platformViewRegistry) {
        MethodChannel channel = new MethodChannel(binaryMessenger, "ad_suyi_sdk");
        // Setting a handler on a new channel object with this name replaces any earlier handler,
        // so Dart calls on "ad_suyi_sdk" reach this plugin's onMethodCall.
        channel.setMethodCallHandler(this);
        // One manager for the engine: the view factory registered at the first attach holds it, and a
        // later attach, which the registry refuses, only hands it the new activity.
        if (adInstanceManager == null) {
            adInstanceManager = new AdInstanceManager(activity, binaryMessenger, channel);
        }
        adInstanceManager.activity = activity;
        flutterPluginBinding.getPlatformViewRegistry().registerViewFactory("ADSuyiAdView", new AdPlatformViewFactory(adInstanceManager));
    }

    /**
     * Throws rather than returning false when no plugin is found, so a missing registration can't
     * be mistaken for a duplicate id.
     */
    private static boolean registerFactoryOnPlugin(AdSuyiFlutterPlugin plugin, String factoryId) {
        if (plugin == null) {
            String errorMessage = String.format("Could not find a %s instance. The plugin may have not been registered.", AdSuyiFlutterPlugin.class.getSimpleName());
            throw new IllegalStateException(errorMessage);
        }
        return plugin.registerFactoryId(factoryId);
    }

    /**
     * Finds this plugin among the engine's registered plugins by class; that lookup API is
     * deprecated, hence the suppression.
     */
    public static boolean registerNativeAdFactory(FlutterEngine engine, String factoryId) {
        @SuppressWarnings("deprecation") AdSuyiFlutterPlugin plugin =
                (AdSuyiFlutterPlugin) engine.getPlugins().get(AdSuyiFlutterPlugin.class);
        return registerFactoryOnPlugin(plugin, factoryId);
    }

    // flutter 端可以接受原生端的消息(例如点击，渲染成功，停留，消失等)
    // 同时原生端也可以接受flutter的消息(例如开屏的请求消息等)，这样就形成了双向调用。
    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        // Every handler except the setPersonalizedEnabled case with no activity replies with
        // result.success(null), or initSdk with result.error when the init fails; an unlisted
        // method name gets no reply at all.
        switch (methodCall.method) {
            case "loadBannerAd":
                loadBannerAd(methodCall, result);
                break;
            case "loadIntertitialAd":
                loadInterstitialAd(methodCall, result);
                break;
            case "loadRewardAd":
                loadRewardAd(methodCall, result);
                break;
            case "showIntertitialAd":
            case "showRewardAd":
            case "showFullScreenVodAd":
            case "showSplashAd":
                // The adId argument picks the wrapper. An unknown id, or a wrapper that is not
                // showable, is skipped silently and Dart still gets success; for example, a
                // banner's id sent with showRewardAd does nothing.
                AdInstance adInstance = adInstanceManager.getAdInstance((Integer) methodCall.argument(AdInstanceManager.KEY_AD_ID));
                if (adInstance instanceof AdInstance.ShowableAdInstance) {
                    AdInstance.ShowableAdInstance showableAd = (AdInstance.ShowableAdInstance) adInstance;
                    showableAd.show();
                }
                result.success(null);
                break;
            case "loadNativeAd":
                loadNativeAd(methodCall, result);
                break;
            case "loadOnlySplashAd":
                loadOnlySplashAd(methodCall, result);
                break;
            case "loadFullScreenVodAd":
                loadFullScreenVodAd(methodCall, result);
                break;
            case "loadSplashAd":
                loadSplashAd(methodCall, result);
                break;

            case "setPersonalizedEnabled"://个性化广告开关
                if (adInstanceManager.activity != null) {
                    boolean isEnable = (boolean) methodCall.argument("personalized");
                    PrefsUtils.putBoolean(adInstanceManager.activity, "ADSUYI_PERSONALIZED_KEY", isEnable);
                    ADSuyiSdk.setPersonalizedAdEnabled(isEnable);
                    result.success(null);
                }
                break;
            case "initSdk"://SDK初始化
                // Releases and forgets every earlier ad, so ids from a previous session can be
                // used again after init.
                adInstanceManager.releaseAll();
                // The reply is sent from the init listener, so the Dart call completes only when
                // the SDK reports success or failure. The boolean arguments are cast to
                // primitives, so each one must be present.
                ADSuyiSdk.getInstance()
                        .init(adInstanceManager.activity, new ADSuyiInitConfig.Builder()
                                .appId((String) methodCall.argument("appid"))
                                .debug(false)// 是否开启log打印，建议在线上环境的时候关闭
                                .agreePrivacyStrategy((boolean) methodCall.argument("agreePrivacyStrategy"))//true表示已取得用户同意
                                .isCanUseLocation((boolean) methodCall.argument("isCanUseLocation"))
                                .isCanUsePhoneState((boolean) methodCall.argument("isCanUsePhoneState"))
                                .isCanUseWifiState((boolean) methodCall.argument("isCanUseWifiState"))
                                .filterThirdQuestion(true)//是否过滤三方问卷
                                .floatingAdBlockList(false, "cn.admobiletop.adsuyidemo.activity.SplashAdActivity")//悬浮广告位的名单，false为黑名单
                                .build(), new ADSuyiInitListener() {
                            @Override
                            public void onSuccess() {
                                //初始化成功后恢复个性化广告开关
                                if (adInstanceManager.activity != null) {
                                    // The default of true applies when setPersonalizedEnabled
                                    // never saved a value.
                                    ADSuyiSdk.setPersonalizedAdEnabled(PrefsUtils.getBoolean(adInstanceManager.activity, "ADSUYI_PERSONALIZED_KEY", true));//上一次保存的状态
                                }
                                result.success(null);
                            }

                            // Dart gets the SDK's failure message, so it doesn't go on with an
                            // uninitialised SDK.
                            @Override
                            public void onFailed(String msg) {
                                result.error("initSdk", msg, null);
                            }
                        });
                // Runs as soon as the init request is issued, without waiting for its listener.
                TianmuSDK.getInstance().setFlutter();
                break;
        }
    }

    /**
     * Each load handler keeps the same order: build, register under the Dart adId, then load. This
     * puts the wrapper in the map before any SDK callback asks for its id. The reply goes out at
     * once, and the load result arrives later as an onSucced or onFailed event.
     */
    private void loadBannerAd(MethodCall methodCall, MethodChannel.Result result) {
        String adPosId = (String) methodCall.argument("posId");
        BannerAdInstance bannerAd = (new BannerAdInstance.BannerAdInstanceBuilder())
                .adInstanceManager(adInstanceManager)
                .posId(adPosId)
                .adWidth((Double) methodCall.argument("adWidth"))
                .adHeight((Double) methodCall.argument("adHeight"))
                .build();

        adInstanceManager.putAdInstance(bannerAd, (Integer) methodCall.argument(AdInstanceManager.KEY_AD_ID));
        bannerAd.load();
        result.success(null);
    }

    /**
     * Needs only posId. A later showIntertitialAd does nothing until the SDK has delivered the ad.
     */
    private void loadInterstitialAd(MethodCall methodCall, MethodChannel.Result result) {
        String adPosId = (String) methodCall.argument("posId");
        InterstitialAdInstance adInstance = (new InterstitialAdInstance.InterstitialAdInstanceBuilder())
                .adInstanceManager(adInstanceManager)
                .posId(adPosId)
                .build();
        adInstanceManager.putAdInstance(adInstance, (Integer) methodCall.argument(AdInstanceManager.KEY_AD_ID));
        adInstance.load();
        result.success(null);
    }

    /**
     * Same register-then-load order, using this wrapper's own builder and load method.
     */
    private void loadRewardAd(MethodCall methodCall, MethodChannel.Result result) {
        String adPosId = (String) methodCall.argument("posId");
        RewardVodAdInstance adInstance = (new RewardVodAdInstance.RewardVodAdBuilder())
                .setInstanceManager(adInstanceManager)
                .setAdPosId(adPosId)
                .build();
        adInstanceManager.putAdInstance(adInstance, (Integer) methodCall.argument(AdInstanceManager.KEY_AD_ID));
        adInstance.loadRewardVodAd();
        result.success(null);
    }

    /**
     * Width and height from Dart are handed to the builder as Double objects.
     */
    private void loadNativeAd(MethodCall methodCall, MethodChannel.Result result) {
        String adPosId = (String) methodCall.argument("posId");
        NativeAdPlatformView nativeAdPlatformView = (new NativeAdPlatformView.NativeAdBuilder())
                .setInstanceManager(adInstanceManager)
                .setAdPosId(adPosId)
                .setWidth((Double) methodCall.argument("adWidth"))
                .setHeight((Double) methodCall.argument("adHeight"))
                .build();
        adInstanceManager.putAdInstance(nativeAdPlatformView, (Integer) methodCall.argument(AdInstanceManager.KEY_AD_ID));
        nativeAdPlatformView.loadNativeAd();
        result.success(null);
    }

    /**
     * Loads the splash into a view wrapper kept in the manager; loadSplashAd instead builds a
     * launcher and shows it straight away.
     */
    private void loadOnlySplashAd(MethodCall methodCall, MethodChannel.Result result) {
        String adPosId = (String) methodCall.argument("posId");
        SplashAdPlatformView onlySplashAdPlatformView = (new SplashAdPlatformView.SplashAdBuilder())
                .setInstanceManager(adInstanceManager)
                .setAdPosId(adPosId)
                .setWidth((Double) methodCall.argument("adWidth"))
                .setHeight((Double) methodCall.argument("adHeight"))
                .build();
        adInstanceManager.putAdInstance(onlySplashAdPlatformView, (Integer) methodCall.argument(AdInstanceManager.KEY_AD_ID));
        onlySplashAdPlatformView.loadSplashAd();
        result.success(null);
    }

    /**
     * As with interstitials, showFullScreenVodAd does nothing until the ad has been received.
     */
    private void loadFullScreenVodAd(MethodCall methodCall, MethodChannel.Result result) {
        String adPosId = (String) methodCall.argument("posId");
        FullScreenVodAdInstance adInstance = (new FullScreenVodAdInstance.FullScreenVodAdInstanceBuilder())
                .adInstanceManager(adInstanceManager)
                .posId(adPosId)
                .build();
        adInstanceManager.putAdInstance(adInstance, (Integer) methodCall.argument(AdInstanceManager.KEY_AD_ID));
        adInstance.load();
        result.success(null);
    }

    /**
     * Registers the launcher, then starts SplashAdActivity, which loads and shows the splash. A
     * missing text stays null; a missing showSkip or immersive counts as false.
     */
    private void loadSplashAd(MethodCall methodCall, MethodChannel.Result result) {
        String splashPosId = (String) methodCall.argument("posId");
        SplashAdLauncher splashAdLauncher = (new SplashAdLauncher.SplashAdLauncherBuilder())
                .setInstanceManager(adInstanceManager)
                .setAdPosId(splashPosId)
                .setPrimaryText((String) methodCall.argument("primaryText"))
                .setSecondaryText((String) methodCall.argument("secondaryText"))
                .setShowSkip(Boolean.TRUE.equals(methodCall.argument("showSkip")))
                .setImmersive(Boolean.TRUE.equals(methodCall.argument("immersive")))
                .build();
        adInstanceManager.putAdInstance(splashAdLauncher, (Integer) methodCall.argument(AdInstanceManager.KEY_AD_ID));
        splashAdLauncher.show();
        result.success(null);
    }

    /**
     * Empty, so the manager keeps its activity and the channel keeps its handler during a
     * configuration change.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Kept for onAttachedToActivity and onDetachedFromActivity, which read the messenger and
        // the view registry from it.
        flutterPluginBinding = binding;
    }

    /**
     * Releases nothing, so ads stay in the manager.
     */
    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {
        // Lets the destroyed activity go; Dart's calls find no handler until the next attach.
        new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "ad_suyi_sdk").setMethodCallHandler(null);
        // From here on, wrappers reading the activity get null; setPersonalizedEnabled and the
        // init listener check for this.
        adInstanceManager.activity = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {

        // Relies on onAttachedToEngine having stored the binding first.
        setUpChannel(activityPluginBinding.getActivity(), flutterPluginBinding.getBinaryMessenger(), flutterPluginBinding.getPlatformViewRegistry());

    }

    /**
     * Empty, so the activity that attaches after a configuration change is not handed to the
     * manager.
     */
    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {

    }

}
