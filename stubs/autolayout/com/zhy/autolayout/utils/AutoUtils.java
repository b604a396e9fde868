/*
 * Stand-in for the AutoLayout library (com.zhy:autolayout), which no registry serves: only the
 * member the app calls. Layout sizes are written in px of a design width (the manifest's
 * meta-data "design_width"), and autoSize scales them to the screen's width.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    // Scales the view's and its children's sizes, padding and text sizes from the design width.
    public static void autoSize(View view) {
        Context context = view.getContext();
        int designWidth;
        try {
            designWidth = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getInt("design_width");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        scale(view, (float) context.getResources().getDisplayMetrics().widthPixels / designWidth);
    }

    private static void scale(View view, float factor) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * factor);
            // Heights are scaled by the width ratio here too, whereas AutoLayout itself scales
            // heights by the screen height over the manifest's design_height.
            if (lp.height > 0) lp.height = Math.round(lp.height * factor);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * factor), Math.round(view.getPaddingTop() * factor),
                Math.round(view.getPaddingRight() * factor), Math.round(view.getPaddingBottom() * factor));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * factor);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scale(group.getChildAt(i), factor);
            }
        }
    }
}
