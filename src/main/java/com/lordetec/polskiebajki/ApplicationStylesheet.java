/*
 * Empty TiStylesheet subclass; the application installs one instance as its stylesheet during
 * startup.
 */
package com.lordetec.polskiebajki;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {

}
