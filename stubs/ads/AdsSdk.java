// Stand-in for the ad SDK: initialisation completes at once, and no ad service is reached.
package ads;

import android.content.Context;
import android.util.Log;

import adinit.InitListener;
import adinit.InitStatus;

public class AdsSdk {
    public static void initialize(Context context, InitListener listener) {
        Log.i("AdsSdk", "initialised");
        listener.onComplete(new InitStatus());
    }
}
