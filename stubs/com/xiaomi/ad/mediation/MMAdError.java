package com.xiaomi.ad.mediation;

/** Stand-in for the ad mediation SDK (an ad service, not rebuilt): a load or show error. */
public class MMAdError {
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
