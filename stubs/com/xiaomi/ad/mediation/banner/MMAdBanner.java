package com.xiaomi.ad.mediation.banner;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad mediation SDK (an ad service, not rebuilt): loads banner ads. */
public class MMAdBanner extends StandIn.Loader {
    public MMAdBanner(Context context, String tagId) {
        super(context, tagId);
    }

    /**
     * Uses only config's container and fetches nothing, unlike the real SDK's network request.
     */
    public void load(MMAdConfig config, BannerAdListener listener) {
        reply(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config.container))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }
}
