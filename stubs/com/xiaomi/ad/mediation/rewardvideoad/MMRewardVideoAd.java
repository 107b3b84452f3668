package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

/**
 * Stand-in for the ad mediation SDK (an ad service, not rebuilt): a placeholder reward video that
 * "plays" for five seconds; Close before its end skips it, with no reward.
 */
public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener listener;
    private boolean completed;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Completion and reward come from a fixed 5000 ms timer with no video shown, while the real ad
     * plays a downloaded video; onAdClicked never fires here.
     */
    public void showAd(Activity activity) {
        if (activity.isFinishing()) {
            listener.onAdError(this, new MMAdError(-1, "activity is finishing"));
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable end = () -> {
            completed = true;
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        };
        StandIn.fullScreen(activity, "Reward video ad", () -> {
            if (!completed) {
                handler.removeCallbacks(end);
                listener.onAdVideoSkipped(this);
            }
            listener.onAdClosed(this);
        });
        listener.onAdShown(this);
        handler.postDelayed(end, 5000);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
