package com.facebook.ads;

/** Stand-in for the ad SDK (no ad network can be reached here): why an ad was not filled. */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
