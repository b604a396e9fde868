/*
 * Groups static helpers around one private SharedPreferences file named by
 * GlobalConst.PREFERENCE_NAME, plus builders for server image and QR code URLs. Each stored value
 * has a getter and setter pair. Every call opens the file again, setters write with commit(), and
 * getters return a fixed default when the key is absent. Keys are string literals repeated in each
 * pair, so renaming one side alone would split the value. URL helpers prepend a fixed resource
 * base to relative names, can wrap a URL in a crop service request, and can append a ts parameter
 * from MyUtil.getTodayTimestamp(). A few readers parse stored strings and turn any failure into a
 * negative or empty result.
 */
package com.elvorio.wsy;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;

import org.selrivo.ConfigInfo;
import org.selrivo.MyUtil;

public class UtilsMe {

    /**
     * Creates CACHE_DIR and DIR_TEMP when missing. File.mkdir creates only the last path element
     * and returns false, which is ignored here, if a parent is absent, so each constant's parent
     * must already exist. getGonggaoFilePath builds paths inside DIR_TEMP, so this needs to run
     * before those files are written.
     */
    public static void initStorage() {
        File hcDir = new File(GlobalConst.CACHE_DIR);
        if (!hcDir.exists()) {
            hcDir.mkdir();
        }
        File filesDir = new File(GlobalConst.DIR_TEMP);
        if (!filesDir.exists()) {
            filesDir.mkdir();
        }
    }

    public static void setScreenW(Context context, int screenW) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("my_screen_w_", screenW);
        // commit() writes synchronously and its boolean result is dropped. getScreenW reads back
        // the same key.
        editor.commit();
    }

    public static int getScreenW(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Returns 0 until setScreenW has stored a value, so callers that size or divide by it need
        // to handle zero.
        return _pref.getInt("my_screen_w_", 0);
    }

    public static void setScreenH(Context context, int screenH) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("my_screen_h_", screenH);
        editor.commit();
    }

    public static int getScreenH(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        return _pref.getInt("my_screen_h_", 0);
    }

    /**
     * Maps 0 and 1 to two string resources. Any other value, negatives included, yields an empty
     * string instead of a resource.
     */
    public static String getSex(Context context, int type) {
        if (type == 0) {
            return context.getResources().getString(R.string.label_nv);
        } else if (type == 1) {
            return context.getResources().getString(R.string.label_nan);
        } else {
            return "";
        }
    }

    /**
     * 0 and any value other than 1 or 2 share the label_baomi resource, so type 5 and type 0
     * return the same text.
     */
    public static String getMarryState(Context context, int type) {
        if (type == 0) {
            return context.getResources().getString(R.string.label_baomi);
        } else if (type == 1) {
            return context.getResources().getString(R.string.label_danshen);
        } else if (type == 2) {
            return context.getResources().getString(R.string.label_yihun);
        } else {
            return context.getResources().getString(R.string.label_baomi);
        }
    }

    /**
     * Keeps a JSON array of user ids in one preference string. With bSet true the id is appended
     * only if absent, so the list holds no duplicates. With bSet false the first matching entry is
     * removed. Example: stored "[3,7]" with userIdx 7 and bSet false gives "[3]"; userIdx 9 with
     * bSet true gives "[3,7,9]".
     */
    public static void setMiantimoshiYonghu(Context context, long userIdx, boolean bSet) {
        try {
            SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
            // An absent key reads as "[]", so the first call starts from an empty list.
            String strJsonUserList = _pref.getString("_miantiimoshi_user_list", "[]");
            JSONArray jArrUser = (JSONArray) JSONArray.parse(strJsonUserList);
            if (bSet) {
                for (int i = 0; i < jArrUser.size(); i++) {
                    if (userIdx == jArrUser.getLongValue(i)) {
                        // Returning here skips the write, because the stored list already contains
                        // the id.
                        return;
                    }
                }
                jArrUser.add(userIdx);
            } else {
                for (int i = 0; i < jArrUser.size(); i++) {
                    if (userIdx == jArrUser.getLongValue(i)) {
                        jArrUser.remove(i);
                        // break is needed after remove(i) because later indexes shift left. Only
                        // one entry can match, given the no-duplicate rule on insert.
                        break;
                    }
                }
            }

            SharedPreferences.Editor editor = _pref.edit();
            editor.putString("_miantiimoshi_user_list", jArrUser.toJSONString());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the list that setMiantimoshiYonghu writes and returns true only when userIdx is in it.
     * A missing key, an empty list or unparsable text all give false.
     */
    public static boolean isSetMiantiFalseByUserIdx(Context context, long userIdx) {
        try {
            SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
            String strJsonUserList = _pref.getString("_miantiimoshi_user_list", "[]");
            JSONArray jArrUser = (JSONArray) JSONArray.parse(strJsonUserList);
            for (int i = 0; i < jArrUser.size(); i++) {
                if (userIdx == jArrUser.getLongValue(i)) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getImgUrl(String filename) {
        if (filename.indexOf("http://") < 0 && filename.indexOf("https://") < 0) {
            filename = String.format("%s%s", "https://app.example/YAChatManage/resources/", filename);

        }
        return filename;
    }

    public static String getImgCrop(String imgUrl, int w, int h) {
        // Wraps the URL in a request to the crop endpoint with w and h as query parameters. If
        // either size is 0, the URL comes back unchanged.
        if (w != 0 && h != 0) {
            imgUrl = String.format("%s?url=%s&w=%d&h=%d", "https://app.example/YAChatManage/clientAPI/getCropImage", imgUrl, w, h);
        }
        return imgUrl;
    }

    /**
     * Only sizes 50, 80, 100, 150 and 200 produce a square crop request, each matching
     * getImgCrop(imgUrl, size, size). Any other size, such as 120, returns imgUrl unchanged.
     */
    public static String getImgCrop(String imgUrl, int size) {
        if (size == 100) {
            imgUrl = String.format("%s?url=%s&w=%d&h=%d", "https://app.example/YAChatManage/clientAPI/getCropImage", imgUrl, 100, 100);
        } else if (size == 150) {
            imgUrl = String.format("%s?url=%s&w=%d&h=%d", "https://app.example/YAChatManage/clientAPI/getCropImage", imgUrl, 150, 150);
        } else if (size == 200) {
            imgUrl = String.format("%s?url=%s&w=%d&h=%d", "https://app.example/YAChatManage/clientAPI/getCropImage", imgUrl, 200, 200);
        } else if (size == 50) {
            imgUrl = String.format("%s?url=%s&w=%d&h=%d", "https://app.example/YAChatManage/clientAPI/getCropImage", imgUrl, 50, 50);
        } else if (size == 80) {
            imgUrl = String.format("%s?url=%s&w=%d&h=%d", "https://app.example/YAChatManage/clientAPI/getCropImage", imgUrl, 80, 80);
        }
        return imgUrl;
    }

    public static boolean isLogin(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Reads false until setIsLogin(true) has been stored.
        return _pref.getBoolean("user_is_login", false);
    }

    public static void setIsLogin(Context context, boolean bFlag) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putBoolean("user_is_login", bFlag);
        editor.commit();
    }

    public static int getPinTaiMsgCount(Context context, long userId) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // The key is the prefix followed by the id, so userId 42 reads "pingtai_msg_count42" and
        // counts are kept per user. An absent key gives 0.
        return _pref.getInt("pingtai_msg_count" + userId, 0);
    }

    public static void setPinTaiMsgCount(Context context, long userId, int count) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("pingtai_msg_count" + userId, count);
        editor.commit();
    }

    public static String getPinTaiMsgContent(Context context, long userId) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Uses the same per-user key scheme as the count, returning "" when nothing was stored.
        return _pref.getString("pingtai_msg_content" + userId, "");
    }

    public static void setPinTaiMsgContent(Context context, long userId, String content) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("pingtai_msg_content" + userId, content);
        editor.commit();
    }

    /**
     * Builds the user photo URL from the resource base and the id. With bForceFresh, a ts
     * parameter from MyUtil.getTodayTimestamp() is appended, so the URL text changes whenever that
     * timestamp changes. Loaders keyed on the URL then treat it as a new image.
     */
    public static String getUserImg(long userIdx, boolean bForceFresh) {
        String strUrl = "";
        if (bForceFresh == false) {
            strUrl = String.format("%suploads/user/%s/photo.png", "https://app.example/YAChatManage/resources/", "" + userIdx);
        } else {
            long todayTimestamp = MyUtil.getTodayTimestamp();
            strUrl = String.format("%suploads/user/%s/photo.png?ts=%s", "https://app.example/YAChatManage/resources/", "" + userIdx, "" + todayTimestamp);
        }
        return strUrl;
    }


    /**
     * Follows the getUserImg scheme, but under the manager folder with a portrait.jpg file name.
     */
    public static String getAdminImg(long userIdx, boolean bForceFresh) {
        String strUrl = "";
        if (bForceFresh == false) {
            strUrl = String.format("%suploads/manager/%s/portrait.jpg", "https://app.example/YAChatManage/resources/", "" + userIdx);
        } else {
            long todayTimestamp = MyUtil.getTodayTimestamp();
            strUrl = String.format("%suploads/manager/%s/portrait.jpg?ts=%s", "https://app.example/YAChatManage/resources/", "" + userIdx, "" + todayTimestamp);
        }
        return strUrl;
    }

    /**
     * Follows the getUserImg scheme with photo_raw.png as the file name.
     */
    public static String getUserImgRaw(long userIdx, boolean bForceFresh) {
        String strUrl = "";
        if (bForceFresh == false) {
            strUrl = String.format("%suploads/user/%s/photo_raw.png", "https://app.example/YAChatManage/resources/", "" + userIdx);
        } else {
            long todayTimestamp = MyUtil.getTodayTimestamp();
            strUrl = String.format("%suploads/user/%s/photo_raw.png?ts=%s", "https://app.example/YAChatManage/resources/", "" + userIdx, "" + todayTimestamp);
        }
        return strUrl;
    }

    /**
     * Absolute URLs pass through unchanged. A relative filename goes under the user's portrait
     * folder: userIdx 5 and "a.jpg" give the base plus "uploads/user/5/portrait/a.jpg". filename
     * must be non-null.
     */
    public static String getUserBannerURL(long userIdx, String filename) {
        String strUrl = "";
        if (filename.indexOf("http://") < 0 && filename.indexOf("https://") < 0) {
            strUrl = String.format("%suploads/user/%s/portrait/%s", "https://app.example/YAChatManage/resources/", "" + userIdx, filename);
        } else {
            strUrl = filename;
        }
        return strUrl;
    }

    public static String getUserBannerCrop(long userIdx, String filename) {
        // Resolves the banner URL first and then requests a 750 by 410 crop, so relative and
        // absolute names both end up cropped.
        String strUrl = UtilsMe.getUserBannerURL(userIdx, filename);
        return UtilsMe.getImgCrop(strUrl, 750, 410);
    }

    /**
     * Follows the getUserImg scheme with photo_action.png as the file name.
     */
    public static String getUserPengyouquanBannerUrl(long userIdx, boolean bForceFresh) {
        String strUrl = "";
        if (bForceFresh == false) {
            strUrl = String.format("%suploads/user/%s/photo_action.png", "https://app.example/YAChatManage/resources/", "" + userIdx);
        } else {
            long todayTimestamp = MyUtil.getTodayTimestamp();
            strUrl = String.format("%suploads/user/%s/photo_action.png?ts=%s", "https://app.example/YAChatManage/resources/", "" + userIdx, "" + todayTimestamp);
        }
        return strUrl;
    }

    /**
     * nType selects the folder and groupId the file name, so nType 2 with groupId 7 gives the base
     * plus "uploads/group2/group7.png".
     */
    public static String getGroupImg(long groupId, int nType, boolean bForceFresh) {
        String strUrl = "";
        if (bForceFresh == false) {
            strUrl = String.format("%suploads/group%d/group%s.png", "https://app.example/YAChatManage/resources/", nType, "" + groupId);
        } else {
            long todayTimestamp = MyUtil.getTodayTimestamp();
            strUrl = String.format("%suploads/group%d/group%s.png?ts=%s", "https://app.example/YAChatManage/resources/", nType, "" + groupId, "" + todayTimestamp);
        }
        return strUrl;
    }

    /**
     * platformId is fixed.
     */
    public static String getQrcodeUrl(int nKind, long userIdx) {
        // Builds the QR check request from the ConfigInfo platform id, the kind number and the
        // user id. myQRActivity passes GlobalConst.QRCORD_ANZHUO as the kind.
        return String.format("%scheckQRCodeUrl?platformId=%s&kind=%d&idx=%s", "https://app.example/YAChatManage/clientAPI/", ConfigInfo.platformId, nKind, "" + userIdx);
    }

    /**
     * Stores a long id. getPingtaiAdminIdx returns 0 when none was stored, so readers see 0 as
     * unset.
     */
    public static void setPingtaiAdminIdx(Context context, long idx) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = _pref.edit();
        editor.putLong("pingtai_admin_idx", idx);
        editor.commit();
    }

    public static long getPingtaiAdminIdx(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        return _pref.getLong("pingtai_admin_idx", 0);
    }

    /**
     * Uses a key separate from the current admin id, so the two values change independently.
     */
    public static void setPingtaiOldAdminIdx(Context context, long idx) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = _pref.edit();
        editor.putLong("pingtai_old_admin_idx", idx);
        editor.commit();
    }

    public static long getPingtaiOldAdminIdx(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        return _pref.getLong("pingtai_old_admin_idx", 0);
    }

    public static void setTabInfoJObj(Context context, String strInfo) {
        // A null strInfo is ignored and keeps the previous value. The other string setters here
        // pass null straight to putString, which the Android editor treats as removing the key.
        if (strInfo != null) {
            SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = _pref.edit();
            editor.putString("tab_info_jsonobj_info", strInfo);
            editor.commit();
        }
    }

    public static String getTabInfoJObj(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Defaults to "{}", so a caller that parses the result as a JSON object gets an empty
        // object instead of an error.
        return _pref.getString("tab_info_jsonobj_info", "{}");
    }

    public static void setGonggaoInfoJArr(Context context, String strInfo) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("gonggao_info_json_info", strInfo);
        editor.commit();
    }

    public static String getGonggaoInfoJArr(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // The "{}" default is the value getGonggaoImgUrl checks for to detect that nothing was
        // stored.
        return _pref.getString("gonggao_info_json_info", "{}");
    }

    /**
     * Reads the stored text and returns "" when it is empty or "{}". Otherwise it parses a JSON
     * object and resolves its "filePath" through getImgUrl. Any exception leaves url as "",
     * including text that is not an object or a missing filePath that reaches getImgUrl as null.
     */
    public static String getGonggaoImgUrl(Context context) {
        String url = "";
        try {
            String strJsonInfo = getGonggaoInfoJArr(context);
            if (strJsonInfo.equals("") || strJsonInfo.equals("{}")) {
                return "";
            }
            JSONObject jsonObj = JSONObject.parseObject(strJsonInfo);
            url = getImgUrl(jsonObj.getString("filePath"));
        } catch (Exception e) {

        }
        return url;
    }

    /**
     * Joins DIR_TEMP and the file name with no separator added, so DIR_TEMP must already end with
     * one. bLoading picks between two distinct file names.
     */
    public static String getGonggaoFilePath(boolean bLoading) {
        if (bLoading) {
            return String.format("%s%s", GlobalConst.DIR_TEMP, "gonggao_loading.jpg");
        } else {
            return String.format("%s%s", GlobalConst.DIR_TEMP, "gonggao.jpg");
        }
    }

    public static void setBlockMenu(Context context, String strInfo) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("block_menu_info_json_info", strInfo);
        editor.commit();
    }

    public static String getBlockMenu(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Returns "{}" when unset, and isBlockUrl then treats "{}" as its only pattern.
        return _pref.getString("block_menu_info_json_info", "{}");
    }

    public static void setAppData(Context context, String strInfo) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("appdata_json_info", strInfo);
        editor.commit();
    }

    public static String getAppData(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Defaults to "" rather than "{}", unlike the other JSON holders in this class.
        return _pref.getString("appdata_json_info", "");
    }

    /**
     * Splits the stored block list on ';', trims each piece and skips empty ones. Returns true
     * when url contains any remaining piece as a substring. Example: stored "ads; track ;" gives
     * "ads", "track" and an empty piece, so any url containing "track" is blocked.
     */
    public static boolean isBlockUrl(Context context, String url) {
        try {
            String strBlockMenu = UtilsMe.getBlockMenu(context);
            String[] lstBlockMenu = strBlockMenu.split(";");
            for (int i = 0; i < lstBlockMenu.length; i++) {
                String strPiece = lstBlockMenu[i].trim();
                if (strPiece.length() > 0 && url.contains(strPiece)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each of the three badge pairs uses its own key and defaults to 0, so setting one badge never
     * changes another.
     */
    public static void setXinpengyouBadge(Context context, int cnt) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("xinpengyou_badge_cnt", cnt);
        editor.commit();
    }

    public static int getXinpengyouBadge(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        return _pref.getInt("xinpengyou_badge_cnt", 0);
    }

    public static void setPengyouquanBadge(Context context, int cnt) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("pengyouquan_badge_cnt", cnt);
        editor.commit();
    }

    public static int getPengyouquanBadge(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        return _pref.getInt("pengyouquan_badge_cnt", 0);
    }

    public static void setFaxianBadge(Context context, int cnt) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putInt("faxian_badge_cnt", cnt);
        editor.commit();
    }

    public static int getFaxianBadge(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        return _pref.getInt("faxian_badge_cnt", 0);
    }

    public static void setLanguage(Context context, String info) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("_app_language", info);
        editor.commit();
    }

    public static String getLanguage(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Returns "zh" when no language has been stored.
        return _pref.getString("_app_language", "zh");
    }

    public static void setSouyePageUrl(Context context, String sUrl) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = _pref.edit();
        editor.putString("souye_page_url", sUrl);
        editor.commit();
    }

    public static String getSouyePageUrl(Context context) {
        SharedPreferences _pref = context.getSharedPreferences(GlobalConst.PREFERENCE_NAME, Context.MODE_PRIVATE);

        // Returns an empty string when no page URL has been stored.
        return _pref.getString("souye_page_url", "");
    }
}
