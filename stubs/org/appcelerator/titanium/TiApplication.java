// Stand-in for the Titanium SDK, the shell's host framework: only the members the app calls.
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;

/**
 * Creates system and app property stores in onCreate; postOnCreate and verifyCustomModules have
 * empty bodies in this stub.
 */
public abstract class TiApplication extends Application {
    protected ITiAppInfo appInfo;
    protected TiStylesheet stylesheet;
    private TiProperties systemProperties;
    private TiProperties appProperties;

    @Override
    public void onCreate() {
        super.onCreate();
        systemProperties = new TiProperties(this, "system");
        appProperties = new TiProperties(this, "app");
    }

    public TiProperties getSystemProperties() {
        return systemProperties;
    }

    public TiProperties getAppProperties() {
        return appProperties;
    }

    protected void postAppInfo() {
        Log.i("TiApplication", appInfo.getName() + " " + appInfo.getVersion());
    }

    protected void postOnCreate() {
    }

    public void verifyCustomModules(TiRootActivity rootActivity) {
    }
}
