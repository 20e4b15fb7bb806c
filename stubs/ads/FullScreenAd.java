// Stand-in for the ad SDK: a full-screen ad is a plain dialog saying "Ad"; closing it is the ad's
// dismissal.
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

public class FullScreenAd {
    private FullScreenCallback callback;

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText("Ad");
        dialog.setContentView(text);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }
        });
        dialog.show();
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.callback = callback;
    }
}
