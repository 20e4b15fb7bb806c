// Stand-in for the ad SDK: what a full-screen ad reports.
package ads;

public class FullScreenCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdShowError error) {
    }
}
