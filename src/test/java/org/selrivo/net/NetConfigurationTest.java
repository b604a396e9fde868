/*
 * Plain JUnit checks, run without Robolectric, of NetConfiguration's URL and path builders,
 * comparing exact strings against the resources and API bases.
 */
package org.selrivo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.selrivo.MyUtil;

public class NetConfigurationTest {

    private static final String RESOURCES = "https://app.shop.example/YAChatManage/resources/";

    @Test
    public void rawImageAndPhotoUrls() {
        // "_raw" goes before the extension; ".png" with no name, or a blank path, gives an empty
        // string.
        assertEquals("a/b_raw.png", NetConfiguration.getRawImagePath("a/b.png"));
        assertEquals("", NetConfiguration.getRawImagePath(".png"));
        assertEquals("", NetConfiguration.getRawImagePath(" "));
        // Width 0 asks for the raw image, and width 100 for the plain one.
        assertEquals(RESOURCES + "a/b_raw.png", NetConfiguration.getPhotoURL("a/b.png", 0, 0));
        assertEquals(RESOURCES + "a/b.png", NetConfiguration.getPhotoURL("a/b.png", 100, 0));
    }

    @Test
    public void videoThumbnailUrl() {
        // The extension is swapped for jpg; a path without a dot, or null, gives an empty string.
        assertEquals(RESOURCES + "v/a.jpg", NetConfiguration.getVideoThumbnailURL("v/a.mp4", 0, 0));
        assertEquals("", NetConfiguration.getVideoThumbnailURL("v/mp4", 0, 0));
        assertEquals("", NetConfiguration.getVideoThumbnailURL(null, 0, 0));
    }

    @Test
    public void portraitUrlsChangeOncePerDay() {
        long today = MyUtil.getTodayTimestamp();
        long now = System.currentTimeMillis();
        // Guards the timestamp used below: today's midnight lies within the last 24 hours.
        assertTrue(today <= now && now - today < 24 * 3600 * 1000L);

        assertEquals(RESOURCES + "uploads/user/7/photo.png?ts=" + today, NetConfiguration.getPortraitURL(7, 0, true, 0, 0));
        // Kind 1 builds a group path, and false leaves the ts value empty.
        assertEquals(RESOURCES + "uploads/group345/group12345.png?ts=", NetConfiguration.getPortraitURL(12345, 1, false, 0, 0));
    }

    @Test
    public void absoluteUrlOnlyForChannelOne() {
        assertEquals("https://app.shop.example/YAChatManage/clientAPI/getAboutUs", NetConfiguration.getAbsoluteUrl(1, "getAboutUs"));
        // Any channel other than 1 gives an empty string.
        assertEquals("", NetConfiguration.getAbsoluteUrl(2, "getAboutUs"));
    }
}
