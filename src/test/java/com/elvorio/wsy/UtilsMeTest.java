/*
 * Robolectric tests of UtilsMe helpers against the application context. They cover preferences in
 * "preference_wsy", URL builders over the server bases, text labels and storage setup. Preferences
 * written by one step are read back by the next, so the steps within a method depend on their
 * order.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrivo.MyUtil;

@RunWith(RobolectricTestRunner.class)
public class UtilsMeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void doNotDisturbListKeepsEachUserOnce() {
        UtilsMe.setMiantimoshiYonghu(context, 5, true);
        // A repeated add keeps one copy, and the list is stored as JSON array text.
        UtilsMe.setMiantimoshiYonghu(context, 5, true);
        UtilsMe.setMiantimoshiYonghu(context, 6, true);
        assertEquals("[5,6]", context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE)
                .getString("_miantiimoshi_user_list", ""));

        // Passing false removes the user, so 5 reads false while 6 still reads true.
        UtilsMe.setMiantimoshiYonghu(context, 5, false);
        assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(context, 5));
        assertTrue(UtilsMe.isSetMiantiFalseByUserIdx(context, 6));

        context.getSharedPreferences("preference_wsy", Context.MODE_PRIVATE).edit()
                .putString("_miantiimoshi_user_list", "not json").commit();
        // Stored text that is not a JSON array reads as false rather than throwing.
        assertFalse(UtilsMe.isSetMiantiFalseByUserIdx(context, 6));
    }

    @Test
    public void noticeImageUrlIsEmptyRelativeOrAbsolute() {
        // With nothing stored, the image URL is empty.
        assertEquals("", UtilsMe.getGonggaoImgUrl(context));

        // A relative filePath gets the resources base put in front, while a full https URL is kept
        // as it is.
        UtilsMe.setGonggaoInfoJArr(context, "{\"filePath\":\"uploads/notice/a.jpg\"}");
        assertEquals("https://app.example/YAChatManage/resources/uploads/notice/a.jpg", UtilsMe.getGonggaoImgUrl(context));

        UtilsMe.setGonggaoInfoJArr(context, "{\"filePath\":\"https://cdn.example/a.jpg\"}");
        assertEquals("https://cdn.example/a.jpg", UtilsMe.getGonggaoImgUrl(context));
    }

    @Test
    public void cropAndQrUrls() {
        String img = "https://app.example/YAChatManage/resources/a.png";
        String crop = "https://app.example/YAChatManage/clientAPI/getCropImage?url=" + img;
        // IMG_100 asks for a 100 x 100 crop; a size of 120 returns the image URL unchanged.
        assertEquals(crop + "&w=100&h=100", UtilsMe.getImgCrop(img, GlobalConst.IMG_100));
        assertEquals(img, UtilsMe.getImgCrop(img, 120));
        assertEquals(crop + "&w=750&h=410", UtilsMe.getImgCrop(img, 750, 410));
        // A zero height likewise returns the URL unchanged.
        assertEquals(img, UtilsMe.getImgCrop(img, 750, 0));

        // Kind 0 with idx 7 also carries platform 41, which the caller does not pass.
        assertEquals("https://app.example/YAChatManage/clientAPI/checkQRCodeUrl?platformId=41&kind=0&idx=7",
                UtilsMe.getQrcodeUrl(0, 7));
        // The query carries today's midnight timestamp, so the URL changes once per day.
        assertEquals("https://app.example/YAChatManage/resources/uploads/user/7/photo.png?ts=" + MyUtil.getTodayTimestamp(),
                UtilsMe.getUserImg(7, true));
    }

    @Test
    public void onlyAUrlHoldingABlockedPieceIsBlocked() {
        String url = "https://admin.shop.example/weixinpl/mshop/pay.php?id=1";
        assertFalse(UtilsMe.isBlockUrl(context, url));
        // An empty block list blocks nothing, the same as when none is stored.
        UtilsMe.setBlockMenu(context, "");
        assertFalse(UtilsMe.isBlockUrl(context, url));

        // Pieces are separated by semicolons, with surrounding spaces ignored, and a URL is
        // blocked when it contains one of them; about.php contains neither.
        UtilsMe.setBlockMenu(context, "logout.php; pay.php");
        assertTrue(UtilsMe.isBlockUrl(context, url));
        assertFalse(UtilsMe.isBlockUrl(context, "https://admin.shop.example/weixinpl/mshop/about.php"));
    }

    @Test
    public void labelsAndStorageFolders() {
        assertEquals("女", UtilsMe.getSex(context, 0));
        assertEquals("男", UtilsMe.getSex(context, 1));
        // A code outside the known ones gives an empty sex label.
        assertEquals("", UtilsMe.getSex(context, 2));
        assertEquals("单身", UtilsMe.getMarryState(context, 1));
        assertEquals("已婚", UtilsMe.getMarryState(context, 2));
        assertEquals("保密", UtilsMe.getMarryState(context, 3));

        UtilsMe.initStorage();
        assertTrue(new File(GlobalConst.DIR_TEMP).isDirectory());
    }
}
