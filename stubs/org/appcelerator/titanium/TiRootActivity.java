// Stand-in for the Titanium SDK, the shell's host framework: only the members the app calls.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

/** The root screen: hands app.js to the runtime. */
public class TiRootActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TiApplication) getApplication()).verifyCustomModules(this);
        KrollRuntime.getInstance().runModule(KrollAssetHelper.readAsset("app.js"), "app.js");
    }
}
