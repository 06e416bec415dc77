package com.jalritix.tattoo.photo.editor.body.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalritix.tattoo.photo.editor.body.Interface.stickersMenuItemClickListener;
import com.jalritix.tattoo.photo.editor.body.R;
import com.jalritix.tattoo.photo.editor.body.activity.fragment.stikcersFragment;
import com.jalritix.tattoo.photo.editor.body.adapter.StickersMenuAdapter;
import com.jalritix.tattoo.photo.editor.body.constants.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the cropped photo and puts the stickers picked from the category pages on it; save writes
 * the result as a PNG and opens SaveActivity.
 */
public class EditActivity extends BaseActivity {
    public ViewPager viewPager;
    FrameLayout fl_main;
    ImageView iv_photo;
    private RecyclerView stickersMenuRecyclerView;
    private StickersMenuAdapter stickersMenuAdapter;
    private ImageLoader imageLoader;

    /**
     * A category tap turns the pager to that category's stickers.
     */
    stickersMenuItemClickListener listener = new stickersMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            viewPager.setCurrentItem(position);
        }
    };

    /**
     * A drag moves the sticker it starts on.
     */
    private View.OnTouchListener moveClipArt = new View.OnTouchListener() {
        // One listener instance serves every sticker, so these fields hold the last position of
        // whichever sticker was touched last.
        float lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Raw screen coordinates are used because moving the view shifts its own frame.
                // DOWN at (10,10) then MOVE at (30,25) moves the sticker by (20,15).
                v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
            }
            // This is updated on every action, so each drag's first MOVE measures from its own
            // DOWN.
            lastX = event.getRawX();
            lastY = event.getRawY();
            // Returning true claims the gesture, so the MOVE events after DOWN keep arriving here.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        fl_main = findViewById(R.id.fl_main);
        iv_photo = findViewById(R.id.iv_photo);
        iv_photo.setImageBitmap(getFinalCropedImage());

        // One thumbnail in assets/sticker for each category page.
        final List<String> categories = new ArrayList<>();
        try {
            // If listing fails, categories stays empty and both the strip and the pager show
            // nothing.
            categories.addAll(Arrays.asList(getAssets().list("sticker")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter initialises the shared image loader.
        stickersMenuAdapter = new StickersMenuAdapter(this, categories, listener);
        imageLoader = ImageLoader.getInstance();
        stickersMenuRecyclerView = findViewById(R.id.rv_stickers_menu);
        stickersMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickersMenuRecyclerView.setAdapter(stickersMenuAdapter);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page index equals the strip index, which lets a strip tap turn to the
                // matching page.
                return new stikcersFragment(position);
            }

            @Override
            public int getCount() {
                // The strip and the pager count from the same list.
                return categories.size();
            }
        });
    }

    /**
     * Puts the sticker that the clip art names in the middle of the photo, a third of the photo's
     * width wide, at the scale and rotation that JSONResponse gives the clip art.
     */
    public void AddClipArt(JSONObject clipArt) {
        ImageView sticker = new ImageView(this);
        // loadImageSync decodes on the calling thread, here the UI thread, before the sticker is
        // added.
        sticker.setImageBitmap(imageLoader.loadImageSync(clipArt.optString("uri"), Constants.optionsadapter));
        // optDouble gives NaN for a missing key, so the clip art must carry "scale" and
        // "rotation"; getDefaultClipArt sets both.
        float scale = (float) clipArt.optDouble("scale");
        sticker.setScaleX(scale);
        sticker.setScaleY(scale);
        sticker.setRotation((float) clipArt.optDouble("rotation"));
        sticker.setOnTouchListener(moveClipArt);
        // The photo must be laid out, since before layout getWidth() is 0. A 900-pixel-wide photo
        // gives 300-pixel square stickers.
        int side = iv_photo.getWidth() / 3;
        // Each addition goes on top, so later stickers cover earlier ones and the photo stays
        // underneath.
        fl_main.addView(sticker, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
    }

    /**
     * Draws the photo with its stickers into one PNG file and opens SaveActivity with its path.
     */
    public void saveImage(View view) {
        // The bitmap is the frame's size, not the photo's, so whatever the frame shows around the
        // photo is saved as well; ARGB_8888 keeps transparency.
        Bitmap result = Bitmap.createBitmap(fl_main.getWidth(), fl_main.getHeight(), Bitmap.Config.ARGB_8888);
        fl_main.draw(new Canvas(result));
        // The millisecond timestamp keeps file names apart between saves.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tattoo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            // If writing fails, SaveActivity is not opened.
            return;
        }
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra(SaveActivity.FILE_Path, file.getAbsolutePath());
        startActivity(intent);
    }
}
