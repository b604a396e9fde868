/*
 * Adds image display to the base screen. onCreate sets up the process-wide image loader the first
 * time any such screen starts, and showImageByLoader then hands each URL and view to that loader
 * with display options, so it needs onCreate to have run first. The two option sets are built once
 * when the class loads. They differ only in the image shown for a missing URL or a failed load,
 * and both cache in memory and on disk.
 */
package com.elvorio.wsy;

import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the screens that show the signed-in user's images, loaded through the image loader.
 */
public abstract class MyBaseActivity extends UIBaseActivity {

    public static final int IMAGE_PORTRAIT = 0;

    protected static final DisplayImageOptions optionsPortrait = imageOptions(R.drawable.img_portrait);
    protected static final DisplayImageOptions optionsBanner = imageOptions(R.drawable.img_fail);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first screen to start configures the loader, and it passes the application
        // context so the configuration does not hold on to this activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
    }

    // a portrait that can't be had shows the default portrait, any other image the failure image
    private static DisplayImageOptions imageOptions(int missingImage) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading)
                .showImageForEmptyUri(missingImage)
                .showImageOnFail(missingImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * imageKind says what the image is (IMAGE_PORTRAIT, or 1 for any other) and picks its options
     * when none are given.
     */
    public void showImageByLoader(String url, ImageView imageView, DisplayImageOptions options, int imageKind) {
        if (options == null) {
            // For example, null options with kind 0 use optionsPortrait, while kind 1 or any other
            // number uses optionsBanner; options that are given always win.
            options = imageKind == IMAGE_PORTRAIT ? optionsPortrait : optionsBanner;
        }
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
