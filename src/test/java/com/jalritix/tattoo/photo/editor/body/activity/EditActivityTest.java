/*
 * Opens EditActivity with a 300x240 red photo set as BaseActivity's cropped image. It checks that
 * a category tap turns the pager and that sticker taps add draggable views to fl_main. It also
 * checks that pages keep their sticker sets after the activity is recreated. Finally, save must
 * write the framed photo with its stickers to a PNG whose path SaveActivity receives.
 */
package com.jalritix.tattoo.photo.editor.body.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.jalritix.tattoo.photo.editor.body.R;
import com.jalritix.tattoo.photo.editor.body.adapter.stickerItemsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * NATIVE graphics mode makes drawing and PNG encoding produce real pixels, which the colour checks
 * on the saved file depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private Bitmap photo;
    private ActivityController<EditActivity> controller;
    private EditActivity edit;

    @Before
    public void openWithACroppedPhoto() {
        photo = Bitmap.createBitmap(300, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Must be set before setup, because onCreate puts this bitmap into iv_photo.
        BaseActivity.setFinalCropedImage(photo);
        controller = Robolectric.buildActivity(EditActivity.class).setup();
        edit = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so this
     * finds a page's fragment. That fragment's root view is the GridView of stickers.
     */
    private GridView page(int page) {
        return (GridView) edit.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
    }

    private void tapSticker(int page) {
        // Clicks the page's first sticker; the 100 ms idle lets work posted by the click run
        // before the views are counted.
        page(page).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Bitmap save() {
        edit.findViewById(R.id.btn_save).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        return BitmapFactory.decodeFile(next.getStringExtra(SaveActivity.FILE_Path));
    }

    @Test
    public void categoryTurnsThePagerAndStickerTapsPutStickersOnThePhoto() {
        assertSame(photo, ((BitmapDrawable) edit.iv_photo.getDrawable()).getBitmap());
        RecyclerView strip = edit.findViewById(R.id.rv_stickers_menu);
        strip.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, edit.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, edit.viewPager.getVisibility());

        tapSticker(3);
        tapSticker(3);
        // fl_main starts with one child, so two stickers bring it to three, and child 2 is the
        // last one added.
        assertEquals(3, edit.fl_main.getChildCount());

        View sticker = edit.fl_main.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        // DOWN at (10,10) only records lastX and lastY. MOVE to (30,25) then adds the raw deltas
        // to the translation: 30-10=20 on X and 25-10=15 on Y.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 30, 25, 0));
        assertEquals(20f, sticker.getTranslationX(), 0.01f);
        assertEquals(15f, sticker.getTranslationY(), 0.01f);
    }

    @Test
    public void pagesKeepTheirStickerSetsWhenRecreated() {
        // After the activity is rebuilt, page 1's adapter must still point at the sticker_2 set.
        edit = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(edit.getString(R.string.sticker_2), ((stickerItemsAdapter) page(1).getAdapter()).getPath());
    }

    @Test
    public void saveWritesThePhotoWithItsStickersAndOpensSaveActivity() {
        Bitmap plain = save();
        // The saved bitmap has fl_main's size, and with no sticker its centre is the red photo.
        assertEquals(edit.fl_main.getWidth(), plain.getWidth());
        assertEquals(Color.RED, plain.getPixel(plain.getWidth() / 2, plain.getHeight() / 2));

        tapSticker(0);
        Bitmap withSticker = save();
        // A corner stays red, while the centre, where AddClipArt places stickers with
        // Gravity.CENTER, takes the sticker's colour.
        assertEquals(Color.RED, withSticker.getPixel(1, 1));
        assertEquals(Color.rgb(0xe5, 0x39, 0x35), withSticker.getPixel(withSticker.getWidth() / 2, withSticker.getHeight() / 2));
    }
}
