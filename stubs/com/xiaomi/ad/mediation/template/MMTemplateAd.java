package com.xiaomi.ad.mediation.template;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/** Stand-in for the ad mediation SDK (an ad service, not rebuilt): a placeholder template ad. */
public class MMTemplateAd {
    private final ViewGroup container;

    MMTemplateAd(ViewGroup container) {
        this.container = container;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        if (container == null) {
            listener.onAdRenderFailed();
            return;
        }
        StandIn.placeholder(container, "Template ad", listener::onAdClicked, listener::onAdDismissed);
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
