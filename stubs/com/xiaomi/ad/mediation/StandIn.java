package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Not part of the SDK: the shared workings of this stand-in for the ad mediation SDK, an ad
 * service that is not rebuilt. No ad is fetched; each ad is a plain placeholder with a Close button.
 */
public final class StandIn {
    private StandIn() {
    }

    /** An ad loader: answers each load later on the main looper, as a network reply would. */
    public static class Loader {
        private final Context context;

        public Loader(Context context, String tagId) {
            this.context = context;
        }

        public void onCreate() {
        }

        /** Runs loaded when the device has a connected network, else hands failed an error. */
        protected void reply(Runnable loaded, Consumer<MMAdError> failed) {
            new Handler(Looper.getMainLooper()).post(() -> {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    loaded.run();
                } else {
                    failed.accept(new MMAdError(-1, "no connected network"));
                }
            });
        }
    }

    /** Adds a placeholder ad to container: a tap on it runs clicked, its Close removes it and runs closed. */
    public static View placeholder(ViewGroup container, String label, Runnable clicked, Runnable closed) {
        LinearLayout ad = layout(container.getContext(), label, LinearLayout.HORIZONTAL);
        ad.getChildAt(0).setOnClickListener(v -> clicked.run());
        ad.getChildAt(1).setOnClickListener(v -> {
            container.removeView(ad);
            closed.run();
        });
        container.addView(ad);
        return ad;
    }

    /** Shows a full-screen placeholder ad over activity; its Close dismisses it and runs closed. */
    public static void fullScreen(Activity activity, String label, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        LinearLayout ad = layout(activity, label, LinearLayout.VERTICAL);
        ad.getChildAt(1).setOnClickListener(v -> {
            dialog.dismiss();
            closed.run();
        });
        dialog.setContentView(ad);
        dialog.show();
    }

    /** The placeholder: a solid block with its label, beside or above a Close button. */
    private static LinearLayout layout(Context context, String label, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        TextView ad = new TextView(context);
        ad.setText(label);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(21, 101, 192));
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(24, 24, 24, 24);
        boolean row = orientation == LinearLayout.HORIZONTAL;
        layout.addView(ad, new LinearLayout.LayoutParams(row ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                row ? ViewGroup.LayoutParams.MATCH_PARENT : 0, 1));
        Button close = new Button(context);
        close.setText("Close");
        layout.addView(close);
        return layout;
    }
}
