/*
 * Launcher activity that takes all of its root-activity behavior from TiRootActivity unchanged.
 */
package com.lordetec.polskiebajki;

import org.appcelerator.titanium.TiRootActivity;

public final class BajkiActivity extends TiRootActivity {
}
