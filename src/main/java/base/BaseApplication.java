package base;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * The app's Application: sets up the MMKV store the screens read and write (currency rates cache).
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity starts, so MMKV is ready before a screen uses it.
        MMKV.initialize(this);
    }
}
