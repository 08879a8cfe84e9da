/*
 * Supplies fixed application metadata to the Titanium runtime, where identity, version, icon and
 * display flags are constant return values. Its constructor also writes the same UI unit and
 * deploy type into both the system and app property stores.
 */
package com.lordetec.polskiebajki;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiProperties;

public final class BajkiAppInfo implements ITiAppInfo {
    private static final String LCAT = "AppInfo";

    /**
     * Each key is set in both stores with the same value, so a lookup in either one yields
     * "system" units and the "production" deploy type.
     */
    public BajkiAppInfo(TiApplication app) {
        TiProperties systemProperties = app.getSystemProperties();
        TiProperties appProperties = app.getAppProperties();

        systemProperties.setString("ti.ui.defaultunit", "system");
        appProperties.setString("ti.ui.defaultunit", "system");
        systemProperties.setString("ti.deploytype", "production");
        appProperties.setString("ti.deploytype", "production");
    }

    public String getId() {
        return "com.lordetec.polskiebajki";
    }

    public String getName() {
        return "Bajki";
    }

    public String getVersion() {
        return "3.4";
    }

    public String getPublisher() {
        return "developer";
    }

    public String getUrl() {
        return "http://www.app-maker.example";
    }

    public String getCopyright() {
        return "2013 by developer";
    }

    public String getDescription() {
        return "not specified";
    }

    public String getIcon() {
        return "appicon.png";
    }

    public boolean isAnalyticsEnabled() {
        return true;
    }

    public String getGUID() {
        return "YOUR_APP_GUID";
    }

    /**
     * Together with isNavBarHidden returning true, this asks the runtime for a fullscreen window
     * with no navigation bar.
     */
    public boolean isFullscreen() {
        return true;
    }

    public boolean isNavBarHidden() {
        return true;
    }

}
