// Stand-in for the Titanium SDK, the shell's host framework: only the members the app calls.
package org.appcelerator.kroll.runtime.v8;

import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime {
    public void addExternalModule(String name, Class<?> bootstrap) {
    }
}
