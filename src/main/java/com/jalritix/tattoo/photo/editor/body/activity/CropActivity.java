/*
 * Lets the user crop an image given as a content URI or a file path, then passes the crop to the
 * editing screen. onCreate binds the views and the ratio menu through initCrop, then loads the
 * bitmap synchronously with the shared image loader. setCropLayout fits the cropper to the screen
 * once layout is done. Tapping a menu item centres it in the strip and sets a free or fixed ratio.
 * Save hands the crop to BaseActivity and gives the EditActivity intent to Ads.
 */
package com.jalritix.tattoo.photo.editor.body.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalritix.tattoo.photo.editor.body.Interface.bottomMenuItemClickListener;
import com.jalritix.tattoo.photo.editor.body.R;
import com.jalritix.tattoo.photo.editor.body.adapter.BottomMenuAdapter;
import com.jalritix.tattoo.photo.editor.body.app.Ads;
import com.jalritix.tattoo.photo.editor.body.constants.Constants;
import com.jalritix.tattoo.photo.editor.body.model.BottomMenuModel;
import com.jalritix.tattoo.photo.editor.body.model.MenuLoad;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {
    /**
     * This is the bitmap as loaded; setCropLayout gives the cropper a scaled copy, not this
     * object.
     */
    Bitmap origBitmap;
    RelativeLayout main_layout,rl_cropper_layout,rl_cropresize;
    ImageView btnClose, btnSave;
    CropImageView iv_cropimage;
    private Ads ads;
    private ImageLoader imageLoader;

    /**
     * Shared display options, used by both loadImageSync calls in onCreate.
     */
    public DisplayImageOptions options = Constants.options;
    /**
     * Backs the menu adapter; it stays empty until loadMenu adds the crop entries after attaching
     * the adapter.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private RecyclerView BottomMenuRecyclerView;
    LinearLayoutManager horizontalLayoutManager;
    private BottomMenuAdapter mbottomMenuAdapter;
    /**
     * Handles ratio menu taps: the tapped item is scrolled to the middle, then its item id picks
     * the cropper mode. Ids 1 to 12 are handled, and any other id leaves the cropper unchanged.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {

        @Override
        public void onItemClick(View v, int position) {
            
            int click_position = BottomMenuRecyclerView.getChildPosition(v);
            // Left offset that centres the item: a 1080-pixel-wide list and a 200-pixel item give
            // 540 - 100 = 440.
            int centreX = BottomMenuRecyclerView.getWidth() / 2 - v.getWidth() / 2;
            horizontalLayoutManager.scrollToPositionWithOffset(click_position, centreX);

            // The id is read by the position the adapter passed in, while the scroll above uses
            // the view's child position.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    // Id 1 is free: the frame may take any shape.
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    // setAspectRatio takes width then height, so id 3 is landscape 2:1 and id 5 is
                    // its portrait twin 2:3.
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;

            }

        }
    };

    private RelativeLayout ration_free;
    private RelativeLayout ration_1_1;
    private RelativeLayout ration_3_2;
    private RelativeLayout ration_16_9;
    private RelativeLayout ration_9_16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initCrop();
        ads = new Ads(this.getApplicationContext());
        // This must run after initCrop, which is where imageLoader is assigned; before that the
        // field is null.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(this));

            btnSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // finish() does not return by itself, so a null crop returns here.
                    if (iv_cropimage.getCroppedImage() == null) {
                        finish();
                        return;
                    }
                    // The crop is stored through a static BaseActivity setter; the intent below
                    // carries no image.
                    BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                    Intent ia = new Intent(CropActivity.this, EditActivity.class);
                    ia.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent is given to Ads.showInterstitial rather than started directly
                    // here.
                    ads.showInterstitial(ia);
                    finish();
                }
            });

            btnClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        
        // The extra holds either a content URI string or a bare file path.
        String cropImagePath = getIntent().getStringExtra("imageuri");
        
        if (cropImagePath.contains("content")) {
            // Blocks the main thread until the image is decoded; a failed load yields null, and
            // setCropLayout then does nothing.
            origBitmap = this.imageLoader.loadImageSync(cropImagePath, this.options);
        } else {
            origBitmap = this.imageLoader.loadImageSync("file://" + cropImagePath, this.options);
        }
        setCropLayout(origBitmap);
    }

    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {
            // Sizes are read in a posted task so that main_layout has been measured; in onCreate
            // its width and height would still be 0.
            main_layout.post(new Runnable() {
                public void run() {
                    int dstWidth, dstHeight;
                    // Fits the bitmap inside the layout and keeps its shape. With a 1080x1500
                    // layout (0.72) and a 1000x3000 bitmap (0.33), height wins and gives 500x1500;
                    // a 2000x1000 bitmap (2.0) makes width win and gives 1080x540.
                    if ((1.0f * main_layout.getWidth()) / main_layout.getHeight() > (1.0f * bitmap.getWidth()) / bitmap.getHeight()) {
                        dstHeight = main_layout.getHeight();
                        dstWidth = (dstHeight * bitmap.getWidth()) / bitmap.getHeight();
                    } else {
                        dstWidth = main_layout.getWidth();
                        dstHeight = (dstWidth * bitmap.getHeight()) / bitmap.getWidth();
                    }
                    // Scales without filtering; the cropper receives this scaled copy.
                    Bitmap dst = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, false);
                    RelativeLayout.LayoutParams cropParams = new RelativeLayout.LayoutParams(dstWidth, dstHeight);
                    // Centres the crop frame.
                    cropParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    // The resize container is set to exactly the scaled image size.
                    rl_cropresize.setLayoutParams(cropParams);
                    iv_cropimage.setImageBitmap(dst);
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    // Shows the cropper and raises it above its siblings.
                    rl_cropper_layout.bringToFront();
                }
            });


        }
    }

    

    /**
     * Binds the views and fills the menu; onCreate calls it before it uses imageLoader or sets the
     * button listeners.
     */
    public void initCrop() {
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);

        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {

        MenuLoad menuLoad = new MenuLoad(CropActivity.this);

        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        // Entries are added after the adapter is attached, so the next line tells the adapter to
        // redraw.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();

    }

    /**
     * Inserts the bitmap into the MediaStore images collection with the title "Title" and parses
     * the returned string as a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
