package com.zenbevio.www;

/**
 * Ad unit ids of the ad mediation SDK; placeholders until the app's real ids are filled in.
 */
public class PayConstants {
    public static final String Insert_Video_ID = "insert_video_placeholder_id";
    public static final String Reward_ID = "reward_video_placeholder_id";
    public static final String Native_ID = "native_template_placeholder_id";
    /**
     * BannerActivity.Init passes this as the banner loader's tag id.
     */
    public static final String Banner_ID = "banner_placeholder_id";
}
