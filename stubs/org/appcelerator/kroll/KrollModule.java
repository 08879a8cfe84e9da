// Stand-in for the Titanium SDK, the shell's host framework: only the members the app calls.
package org.appcelerator.kroll;

public class KrollModule {
    public static void addCustomModuleInfo(KrollModuleInfo info) {
    }
}
