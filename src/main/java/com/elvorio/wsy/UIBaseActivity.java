/*
 * Gives every screen a context reference that is cleared on destroy, records the screen width in
 * myglobal on each start, finishes on the back button, and toggles a waiting box that each
 * subclass must assign.
 */
package com.elvorio.wsy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the app's screens: each handles its clicks in onClick, and may show a waiting view while
 * it asks the server.
 */
public class UIBaseActivity extends Activity implements View.OnClickListener {

    // null once the screen is destroyed, so late network answers are dropped
    protected Context mContext;
    protected RelativeLayout waitingBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The width comes from the current display metrics, so whichever screen started last sets
        // it for all screens.
        myglobal.SCR_WIDTH = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onDestroy() {
        mContext = null;
        super.onDestroy();
    }

    // the title bar's back button closes the screen
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }

    /**
     * waitingBox is not set here; calling this or hideWaitingView before a subclass assigns it
     * throws a NullPointerException.
     */
    public void showWaitingView() {
        waitingBox.setVisibility(View.VISIBLE);
    }

    public void hideWaitingView() {
        waitingBox.setVisibility(View.GONE);
    }
}
