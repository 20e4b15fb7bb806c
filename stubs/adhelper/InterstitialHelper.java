// Stand-in for the ad SDK's helper: an interstitial is ready from the start.
package adhelper;

import android.content.Context;

import ads.FullScreenAd;

public class InterstitialHelper {
    public static FullScreenAd interstitialAd = new FullScreenAd();
    public static boolean canShowAd = true;

    public void loadAd(Context context) {
        interstitialAd = new FullScreenAd();
        canShowAd = true;
    }
}
