/*
 * Application subclass that stores itself in a static field in onCreate; getInstance returns null
 * until onCreate has run.
 */
package tools.videoplayforiphone.com;

import android.app.Application;

public class AppController1 extends Application {

    public static boolean enabled = false;
    public static int activeCount = 0;
    private static AppController1 mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

    }

    public static synchronized AppController1 getInstance() {
        return mInstance;
    }

}
