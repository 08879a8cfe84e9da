/*
 * Starts the Titanium application. After base setup it publishes the app metadata, installs asset
 * decryption, starts a V8 runtime with the AdMob module registered, sets the stylesheet and
 * finally records the module's descriptive info.
 */
package com.lordetec.polskiebajki;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.admob.AdmobBootstrap;

public final class BajkiApplication extends TiApplication {
    private static final String TAG = "BajkiApplication";

    public void onCreate() {
        super.onCreate();
        // appInfo must be assigned before postAppInfo runs, because that call publishes it.
        appInfo = new BajkiAppInfo(this);
        postAppInfo();
        
            KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
        V8Runtime v8Runtime = new V8Runtime();
    
        // The module has to be added before KrollRuntime.init starts the runtime, so that scripts
        // can load ti.admob.
        v8Runtime.addExternalModule("ti.admob", AdmobBootstrap.class);
        KrollRuntime.init(this, v8Runtime);

        // The stylesheet is set before postOnCreate completes startup.
        stylesheet = new ApplicationStylesheet();
                postOnCreate();

        KrollModule.addCustomModuleInfo(new KrollModuleInfo(
            "admob",
            "ti.admob",
        	"34c65ff0-30c1-4d21-8778-a77a6bbcf639",
        	"2.0.1",
            "Titanium Admob module for Android",
            "Module Author",
            "Apache 2.0",
            "Copyright (c) 2011 by Module Vendor"
        ));
    }

    /**
     * Empty override, so no custom-module check runs when the root activity starts.
     */
    @Override
    public void verifyCustomModules(TiRootActivity rootActivity)
    {
    }
}
