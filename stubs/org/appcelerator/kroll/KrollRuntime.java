// Stand-in for the Titanium SDK, the shell's host framework: only the members the app calls.
package org.appcelerator.kroll;

import android.content.Context;
import android.util.Log;

/** Runs no JavaScript, since no engine is rebuilt: it logs each script's name and length. */
public abstract class KrollRuntime {
    private static KrollRuntime instance;

    public static void init(Context context, KrollRuntime runtime) {
        instance = runtime;
    }

    public static KrollRuntime getInstance() {
        return instance;
    }

    public void runModule(String source, String filename) {
        Log.i("KrollRuntime", filename + ": " + (source == null ? "missing" : source.length() + " chars"));
    }
}
