// Stand-in for the Titanium SDK, the shell's host framework: only the members the app calls.
package org.appcelerator.kroll.common;

public class Log {
    public static int e(String tag, String msg, Throwable t) {
        return android.util.Log.e(tag, msg, t);
    }
}
