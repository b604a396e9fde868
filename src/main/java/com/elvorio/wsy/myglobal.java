package com.elvorio.wsy;

import com.elvorio.wsy.items.UserItem;

/**
 * What the app's screens share while it runs.
 */
public class myglobal {

    // the screen width in pixels, set when a screen starts
    public static int SCR_WIDTH = 0;

    // the signed-in user; sign-in sets it
    public static UserItem user;
}
