// Stand-in for the ad SDK's landscape splash ad: only the type is named.
package com.heytap.msp.mobad.api.ad;

public class LandSplashAd {
}
