package com.jalritix.tattoo.photo.editor.body.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal Image Loader options: {@link #options} for a whole picture, {@link #optionsadapter}
 * for the thumbnails and stickers of the lists.
 */
public class Constants {
    /**
     * EXACTLY scales the decoded picture to the target size, and the EXIF settings turn camera
     * photos upright.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * Kept in memory so that stickers and thumbnails repeated in lists decode once.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
}
