package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/** Stand-in for the ad mediation SDK (an ad service, not rebuilt): loads reward videos. */
public class MMAdRewardVideo extends StandIn.Loader {
    public MMAdRewardVideo(Context context, String tagId) {
        super(context, tagId);
    }

    /**
     * Ignores config and fetches nothing, where the real SDK requests a video.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        reply(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()), listener::onRewardVideoAdLoadError);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
