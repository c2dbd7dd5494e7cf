// Stand-in for the app's splash-ad manager on the ad SDK: shows no ad and reports the splash done at once.
package ad;

import android.app.Activity;
import android.widget.FrameLayout;

public final class AdManager {

    public static final Companion Companion = new Companion();

    public interface SplashCallback {
        void onComplete();
    }

    public static final class Companion {
        private Companion() {
        }

        public void showSplashAd(Activity activity, String appId, String appName, String adId, FrameLayout container, SplashCallback callback) {
            callback.onComplete();
        }
    }
}
