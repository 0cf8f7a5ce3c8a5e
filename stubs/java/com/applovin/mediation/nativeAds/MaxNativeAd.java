// Stand-in for the AppLovin MAX SDK, which cannot be assembled here; there is no ad server, so no ad ever loads.
package com.applovin.mediation.nativeAds;

public interface MaxNativeAd {
    String getTitle();

    String getBody();
}
