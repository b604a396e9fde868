/*
 * Robolectric tests of the my-QR screen. Each test sets myglobal.user, starts the screen with
 * ShopServer answering image requests, and waits until the portrait and the second QR view hold
 * real bitmaps. After each test the image loader is destroyed, so the next screen sets it up again
 * from scratch, and the server is stopped.
 */
package com.elvorio.wsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvorio.wsy.items.UserItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class myQRActivityTest {

    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer().start();
    }

    @After
    public void stopServer() {
        // destroy leaves the loader uninitialised, so the next MyBaseActivity.onCreate initialises
        // it again with a new configuration.
        ImageLoader.getInstance().destroy();
        server.stop();
    }

    // the image the server sent, not a 16 px placeholder
    private static boolean loaded(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 16;
    }

    private static myQRActivity startAndLoad(UserItem user) throws Exception {
        // Set before the screen is built, so the user is in place while the screen starts.
        myglobal.user = user;
        myQRActivity activity = Robolectric.buildActivity(myQRActivity.class).setup().get();
        // ivQR1 gets an image only when the user has a WeChat QR, so it is waited for separately.
        MainLooper.idleUntil(() -> loaded(activity.iv_photo) && loaded(activity.ivQR2));
        return activity;
    }

    @Test
    public void showsTheUserAndBothSquareQrImages() throws Exception {
        myQRActivity activity = startAndLoad(new UserItem(7, "张三", "zhangsan",
                "https://app.shop.example/YAChatManage/resources/uploads/user/7/weixin_qr.png"));
        MainLooper.idleUntil(() -> loaded(activity.ivQR1));

        assertEquals("张三", activity.tvName.getText().toString());
        assertEquals("我的二维码", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llWeixin).getVisibility());
        // Each QR side is half of the screen width less 40 dp: a 320 px screen at density 1 gives
        // (320 - 40) / 2 = 140 px.
        int side = (myglobal.SCR_WIDTH - Math.round(40 * activity.getResources().getDisplayMetrics().density)) / 2;
        assertTrue(side > 0);
        for (ImageView qr : new ImageView[] {activity.ivQR1, activity.ivQR2}) {
            assertEquals(side, qr.getLayoutParams().width);
            assertEquals(side, qr.getLayoutParams().height);
            assertTrue(loaded(qr));
        }
        assertTrue(loaded(activity.iv_photo));

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWithoutWeixinHasNoWeixinRow() throws Exception {
        myQRActivity activity = startAndLoad(new UserItem(7, "李四", "", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.llWeixin).getVisibility());
        assertTrue(loaded(activity.ivQR2));
        // With no QR URL, the first QR view is left with no drawable at all, not even a
        // placeholder.
        assertEquals(null, activity.ivQR1.getDrawable());
    }
}
