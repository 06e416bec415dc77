/*
 * Drives CropActivity with a 400x300 red PNG written to the cache directory. Tapping a ratio in
 * the bottom menu must highlight only that item and give a crop of that ratio. Save must hand the
 * crop to EditActivity through BaseActivity's static image and finish the screen. A missing file
 * must leave no visible save button, while close still finishes.
 */
package com.jalritix.tattoo.photo.editor.body.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.jalritix.tattoo.photo.editor.body.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * The file path goes in the "imageuri" extra, where MainActivity puts a content URI. The 100
     * ms idle lets work posted to the main looper during setup finish before the checks read
     * sizes.
     */
    private CropActivity open(String path) {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent().putExtra("imageuri", path)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return crop;
    }

    private CropActivity openPhoto() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "body.png");
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(png.getPath());
    }

    /**
     * Clicks the menu child at the given index; with the titles of MenuLoad's crop list, 0 is
     * Free, 1 is 1:1 and 2 is 2:1. Every child's iv_bg must then be black_02 exactly when it is
     * the tapped one, and the current crop is returned.
     */
    private Bitmap tap(CropActivity crop, int item) {
        RecyclerView menu = crop.findViewById(R.id.BottomMenuRecycleView);
        menu.getChildAt(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int highlight = RuntimeEnvironment.getApplication().getColor(R.color.black_02);
        for (int i = 0; i < menu.getChildCount(); i++) {
            int colour = ((ColorDrawable) menu.getChildAt(i).findViewById(R.id.iv_bg).getBackground()).getColor();
            assertEquals(i == item, colour == highlight);
        }
        return crop.iv_cropimage.getCroppedImage();
    }

    @Test
    public void menuHighlightsTheTappedRatioAndCropsToIt() throws Exception {
        CropActivity crop = openPhoto();
        // The 4:3 picture is fitted into the frame without distortion.
        assertEquals(crop.main_layout.getWidth(), crop.rl_cropresize.getWidth());
        // The frame keeps the photo's 4:3 shape, so width*3 equals height*4; for example, a
        // 1080-wide frame must be 810 high (3240 both ways).
        assertEquals(crop.rl_cropresize.getWidth() * 3, crop.rl_cropresize.getHeight() * 4);

        Bitmap square = tap(crop, 1);
        assertEquals(square.getWidth(), square.getHeight());
        Bitmap wide = tap(crop, 2);
        assertEquals(wide.getWidth(), 2 * wide.getHeight());
        // Tapping Free after the fixed ratios returns to the whole picture's 4:3 shape, not to the
        // last ratio tapped.
        Bitmap free = tap(crop, 0);
        assertEquals(free.getWidth() * 3, free.getHeight() * 4);
    }

    @Test
    public void saveHandsTheCropToTheEditorAndCloseFinishes() throws Exception {
        CropActivity crop = openPhoto();
        Bitmap square = tap(crop, 1);
        crop.btnSave.performClick();
        // EditActivity reads this static field in onCreate, so the handed image is compared with
        // the square crop by size.
        Bitmap handed = BaseActivity.getFinalCropedImage();
        assertEquals(square.getWidth(), handed.getWidth());
        assertEquals(square.getHeight(), handed.getHeight());
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(crop.isFinishing());

        // With no picture loaded there is no save to tap, and close still finishes.
        CropActivity empty = open(new File(crop.getCacheDir(), "missing.png").getPath());
        // isShown is false when the button or any of its ancestors is not visible.
        assertFalse(empty.btnSave.isShown());
        empty.btnClose.performClick();
        assertTrue(empty.isFinishing());
        // Null means close started no screen, EditActivity included.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
