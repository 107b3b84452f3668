package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/** Stand-in for the ad mediation SDK (an ad service, not rebuilt): loads full-screen interstitials. */
public class MMAdFullScreenInterstitial extends StandIn.Loader {
    public MMAdFullScreenInterstitial(Context context, String tagId) {
        super(context, tagId);
    }

    /**
     * Ignores config and fetches nothing; the real SDK requests the interstitial over the network.
     */
    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        reply(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd()),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
