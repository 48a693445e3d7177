package com.facebook.ads;

/** Stand-in for the ad SDK (no ad network can be reached here): an ad that a listener hears of. */
public interface Ad {
}
