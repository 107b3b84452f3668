package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad mediation SDK (an ad service, not rebuilt): loads template ads. */
public class MMAdTemplate extends StandIn.Loader {
    public MMAdTemplate(Context context, String tagId) {
        super(context, tagId);
    }

    /**
     * Uses only config's container and fetches nothing, unlike the real SDK's network request.
     */
    public void load(MMAdConfig config, TemplateAdListener listener) {
        reply(() -> listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config.container))),
                listener::onTemplateAdLoadError);
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }
}
