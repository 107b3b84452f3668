package com.xiaomi.ad.mediation.banner;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.StandIn;

/** Stand-in for the ad mediation SDK (an ad service, not rebuilt): a placeholder banner. */
public class MMBannerAd {
    private final ViewGroup container;
    private View view;

    MMBannerAd(ViewGroup container) {
        this.container = container;
    }

    public void show(AdBannerActionListener listener) {
        view = StandIn.placeholder(container, "Banner ad", listener::onAdClicked, listener::onAdDismissed);
        listener.onAdShow();
    }

    public void destroy() {
        container.removeView(view);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}
