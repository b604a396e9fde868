/*
 * Starts ShopServer, builds myglobal.user from system properties, then builds the named activity
 * by reflection through its full lifecycle setup. It waits until the window's whole view tree has
 * settled and prints it depth-first. For -Dtap it also clicks a row and starts the page that click
 * asked for, using the same intent. The server is stopped at the end only if nothing has thrown
 * before then.
 */
package com.elvorio.wsy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvorio.wsy.items.UserItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * Starts the screen named by -Dscreen (AboutUsActivity or myQRActivity) as Android does, with the
 * shop server's stand-in answering, and prints what it shows. For myQRActivity the signed-in user
 * comes from -Duser.idx, -Duser.nick, -Duser.weixin and -Duser.weixinQR (a path under the
 * server's resources, or a URL). -Dtap=N taps the About us list's row N and prints the web page it
 * opens. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer().start();
        // Missing properties default to index 0 and empty strings; a user.idx that is not a number
        // throws; weixinQR goes through UtilsMe.getImgUrl.
        myglobal.user = new UserItem(Long.parseLong(System.getProperty("user.idx", "0")), System.getProperty("user.nick", ""),
                System.getProperty("user.weixin", ""), UtilsMe.getImgUrl(System.getProperty("user.weixinQR", "")));
        // The simple name gets the app package put in front, and a class that is not an Activity
        // fails in asSubclass.
        Class<? extends Activity> screen = Class.forName("com.elvorio.wsy." + System.getProperty("screen", "AboutUsActivity"))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        View root = activity.getWindow().getDecorView();
        // The decor view covers the whole window, title bar included.
        MainLooper.idleUntil(() -> settled(root));
        System.out.println("== " + screen.getSimpleName());
        print(root);
        // -Dtap needs a screen whose layout has detail_us_lv; the clicked row's id is passed as 0,
        // and the page is rebuilt by class name from the started intent.
        if (System.getProperty("tap") != null) {
            ((AdapterView<?>) activity.findViewById(R.id.detail_us_lv)).performItemClick(null, Integer.parseInt(System.getProperty("tap")), 0);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + page.getClass().getSimpleName() + " loads " + shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        server.stop();
    }

    // the waiting view is gone and no image is loading
    private static boolean settled(View view) {
        // A visible section_progress means the screen's request has not yet been answered.
        if (view.getId() == R.id.section_progress && view.getVisibility() == View.VISIBLE) return false;
        // The loader is asked only once it is set up, because screens not built on MyBaseActivity
        // never initialise it.
        if (view instanceof ImageView && ImageLoader.getInstance().isInited()
                && ImageLoader.getInstance().getLoadingUriForView((ImageView) view) != null) return false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!settled(((ViewGroup) view).getChildAt(i))) return false;
            }
        }
        return true;
    }

    private static void print(View view) {
        // INVISIBLE and GONE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews, so they print as text; an empty TextView prints nothing, since no
        // later branch matches it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            ImageView image = (ImageView) view;
            // Each image is named by its id's entry name, and a drawable 16 px wide or less is
            // marked as a placeholder; a 240x240 bitmap prints "240x240 px".
            System.out.println("image " + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + (image.getDrawable() == null ? "none" : image.getDrawable().getIntrinsicWidth() + "x"
                    + image.getDrawable().getIntrinsicHeight() + " px" + (image.getDrawable().getIntrinsicWidth() <= 16 ? " (placeholder)" : "")));
        } else if (view instanceof AdapterView) {
            // This is checked before ViewGroup, which every AdapterView also is, so rows are built
            // fresh from the adapter, including rows not on screen, each after a "row i " prefix
            // on the same line.
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.print("row " + i + " ");
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
