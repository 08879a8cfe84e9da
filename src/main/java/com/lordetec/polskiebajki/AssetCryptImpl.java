/*
 * Serves named script assets from one shared byte array. A fixed map gives each name a start
 * offset and a length in that array. readAsset slices out that region through a decoding routine
 * that is looked up by reflection at runtime, and returns the result as a String.
 */
package com.lordetec.polskiebajki;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
    /**
     * ISO-8859-1 turns each char into exactly one byte, so the ranges below index chars and bytes
     * alike.
     */
    private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode( initAssetsBytes() ).array();
    private static final CharBuffer initAssetsBytes() {
        CharBuffer buffer = CharBuffer.allocate(23819);
        buffer.append("");
        ((Buffer) buffer).rewind();
        return buffer;
    }
    private static final Map<String, Range> assets = initAssets();
    private static final Map<String, Range> initAssets() {
        Map<String, Range> aMap = new HashMap<String, Range>();
        // The ranges sit back to back: 0+6736=6736, 6736+8496=15232, and 15232+8560=23792, which
        // fits within the 23819 buffer.
        aMap.put("apppoprzednie.js", new Range(0, 6736));
        aMap.put("app.js", new Range(6736, 8496));
        aMap.put("appfunc.js", new Range(15232, 8560));
        return Collections.unmodifiableMap(aMap);
    }

    @Override
    public String readAsset(String path){
        Range r = assets.get(path);
        // Names not in the map return null rather than an empty string.
        if (r == null) return null;
        return new String(filterDataInRange(assetsBytes, r.offset, r.length));
    }

    // Decoding is delegated to TiVerify, looked up reflectively at runtime.
    private static byte[] filterDataInRange(byte[] data, int offset, int length) {
        try {
            Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
            // The lookup needs an exact signature of byte[], int, int.
            Method verifyMethod = verifyClass.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
            return (byte[])verifyMethod.invoke(verifyClass, data, offset, length);
        } catch (Exception e) {
            Log.e("AssetCryptImpl", "Unable to load asset data.", e);
            // Any failure here makes readAsset return an empty string instead of null.
            return new byte[0];
        }
    }
    private static class Range {
            int offset;
            int length;
    
            public Range(int offset, int length) {
                this.offset = offset;
                this.length = length;
            }
    }
}
