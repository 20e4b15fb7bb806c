// Stand-in for the ad SDK's helper: a native ad is a plain view saying "Ad".
package adhelper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdHelper {
    public NativeAdHelper(Context context, Activity activity) {
    }

    public void init() {
    }

    public String getAdId() {
        return "stand-in";
    }

    public void showNativeAd(Activity activity, FrameLayout container, String adId) {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        container.removeAllViews();
        container.addView(ad);
    }
}
