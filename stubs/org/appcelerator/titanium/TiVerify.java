// Stand-in for the Titanium SDK, the shell's host framework: only the members the app calls.
package org.appcelerator.titanium;

import java.util.Arrays;

/** Passes the asked range through unchanged: it decodes nothing. */
public class TiVerify {
    public static byte[] filterDataInRange(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
