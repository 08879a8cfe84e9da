// Stand-in for the Titanium SDK, the shell's host framework: only the members the app calls.
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

/** Properties kept in the SharedPreferences of the given name. */
public class TiProperties {
    private final SharedPreferences preferences;

    public TiProperties(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
