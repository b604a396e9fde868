/*
 * Immutable holder for the signed-in user, kept in myglobal.user; fields are set only by the
 * constructor and read through getters, with no checks on the values given.
 */
package com.elvorio.wsy.items;

public class UserItem {

    private final long userIdx;
    private final String userName;
    private final String weixin;
    private final String weixinQR;

    public UserItem(long userIdx, String userName, String weixin, String weixinQR) {
        this.userIdx = userIdx;
        this.userName = userName;
        this.weixin = weixin;
        this.weixinQR = weixinQR;
    }

    public long getUserIdx() {
        return userIdx;
    }

    public String getUserName() {
        return userName;
    }

    public String getWeixin() {
        return weixin;
    }

    // the URL of the user's WeChat QR image
    public String getWeixinQR() {
        return weixinQR;
    }
}
