/*
 * Checks that decodeParams undoes encodeParams after urlDecode for a query with a space in one
 * value, and that it returns null for a five-character input.
 */
package com.obralix.wallpaper.data.network;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WallpaperParamCodecTest {

    @Test
    public void decodeReversesEncodeAndRejectsMalformedValues() {
        String query = "app_id=YOUR_APP_ID&vga=1080x1920&method=5&page=2&search=sunset sky";
        String encoded = WallpaperParamCodec.encodeParams(query);
        // The service gets the value URL-decoded from the query string.
        assertEquals(query, WallpaperParamCodec.decodeParams(WallpaperParamCodec.urlDecode(encoded)));
        assertNull(WallpaperParamCodec.decodeParams("short"));
    }
}
