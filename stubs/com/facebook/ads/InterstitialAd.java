// Stand-in for Facebook's Audience Network interstitial ad (an ad service, not rebuilt): the app
// only declares a field of this type.
package com.facebook.ads;

public class InterstitialAd {
}
