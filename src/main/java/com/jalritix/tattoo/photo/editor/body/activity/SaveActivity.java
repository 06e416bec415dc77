/*
 * Shows the finished picture whose file path arrives in the "picture_path" extra, and offers save,
 * share, rating, home and a direct hand-off to one fixed app package. Sharing goes through
 * getImageUri, which inserts the bitmap into the device media store and passes the returned
 * content URI to an ACTION_SEND intent. The on-screen back control and the system back key both
 * route into showdialog. Depending on the static rate_type, showdialog shows one interstitial on
 * the way to MainActivity or opens the rate prompt. Banner and placeholder layouts are toggled
 * once in onCreate from network availability, and onPause feeds showdialog through
 * is_return_to_activity.
 */
package com.jalritix.tattoo.photo.editor.body.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jalritix.tattoo.photo.editor.body.Preferences.CameraSc;
import com.jalritix.tattoo.photo.editor.body.R;
import com.jalritix.tattoo.photo.editor.body.app.Ads;
import com.jalritix.tattoo.photo.editor.body.app.CalledClass;
import com.jalritix.tattoo.photo.editor.body.permission.PermissionUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SaveActivity extends BaseActivity {
    ImageView picture;
    /**
     * Decoded once in onCreate and reused by share and the app hand-off; it stays null when the
     * file is missing or cannot be decoded, and those actions then do nothing.
     */
    Bitmap bitmap;
    private Ads ads;

    /**
     * Static, so it is shared by every SaveActivity instance for the life of the process;
     * showdialog treats -1 as one pending interstitial and sets it back to 1.
     */
    public static int rate_type = 1;
    private Boolean is_return_to_activity = false;
    private Boolean is_ads_loaded = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // request ad consent
        checkForConsent(this, 0, null);

        picture = findViewById(R.id.picture);
        Intent intent = getIntent();


        ads = new Ads(this);

        noAds = findViewById(R.id.no_ads);
        ads_banner = findViewById(R.id.ads_banner);

        // Checked once here; if connectivity changes while the screen is open, the banner and
        // placeholder keep the state chosen at creation.
        if (isNetworkConnected()) {
            noAds.setVisibility(View.GONE);
            ads_banner.setVisibility(View.VISIBLE);
        } else {
            noAds.setVisibility(View.VISIBLE);
            ads_banner.setVisibility(View.GONE);
        }

        // A missing file gives a null bitmap, and the picture view then keeps whatever the layout
        // set.
        bitmap = loadImage(intent.getStringExtra(FILE_Path));
        if (bitmap != null) picture.setImageBitmap(bitmap);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    /**
     * Intent extra key under which the caller passes the path of the image file to display.
     */
    final static String FILE_Path = "picture_path";
    LinearLayout noAds;
    LinearLayout ads_banner;

    /**
     * Returns true whenever the system reports any active network; it does not test whether that
     * network can reach the internet.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * A null URI, which getImageUri returns when the media store insert fails, makes this a no-op.
     * The read-URI flag lets the chosen target open the content URI.
     */
    private void shareImage(Uri uri) {
        if (uri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
        }
    }


    private InterstitialAd mInterstitialAd;

    /**
     * Creates a fresh interstitial on every call and shows it as soon as it loads; a failed load
     * issues another request with the same listener, so requests continue until one succeeds.
     */
    public void showInterstitialAd() {

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            public void onAdFailedToLoad(int error) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
            }
        });


    }

    /**
     * Each call inserts a new entry titled "Image" into the media store, so sharing twice stores
     * two copies; a null or empty path from the insert becomes a null URI.
     */
    private Uri getImageUri(Context mContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), inImage, "Image", null);

        if (path != null && !path.isEmpty()) {
            return Uri.parse(path);
        } else {
            return null;
        }
    }

    /**
     * Returns null when no file exists at the path; BitmapFactory also returns null for a file it
     * cannot decode.
     */
    private Bitmap loadImage(String path) {
        File imgFile = new File(path);
        if (imgFile.exists()) {
            return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        return null;
    }

    /**
     * Layout click handler; the on-screen back control behaves exactly like the system back key.
     */
    public void back(View view) {
        showdialog();
    }


    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes the activity directly; leaving happens
        // through showdialog's choices.
        showdialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, before the permission check below.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        CameraSc.cameraAllowed(this);
        Log.e(getClass().getSimpleName(), "onResume()");
        PermissionUtils.verifyPermission(this);
        mTypeBanner = 0;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Records that the user left while an ad had loaded, so showdialog does not prompt again.
        // Other pauses, such as the share chooser, leave the rate prompt on back.
        if (is_ads_loaded) is_return_to_activity = true;

    }


    /**
     * rate_type -1 means one interstitial is due before MainActivity; it is reset to 1 first so
     * that only one is shown. Otherwise the rate prompt appears unless the user left while an ad
     * had loaded, and if it throws we fall back to MainActivity.
     */
    private void showdialog() {

        if (rate_type == -1) {
            rate_type = 1;
            ads.showInterstitial(MainActivity.class);

        } else if (!is_return_to_activity) {
            try {
                CalledClass.showRateMe(this);
            } catch (Exception e) {
                // If the rate prompt throws, the user is sent to MainActivity and this screen is
                // closed, so back does not return here.
                startActivity(new Intent(SaveActivity.this, MainActivity.class));
                finish();
            }
        }
    }

    public void instagram(View view) {

        // A launch intent exists when that package is installed, so this chooses between a direct
        // share to it and opening its store page.
        if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            if (bitmap != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.instagram.android");
                // The image is inserted into the media store to get a content URI the target app
                // can read.
                shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), bitmap));
                shareIntent.setType("image/jpeg");
                startActivity(shareIntent);
            }
        } else {
            // The store links name the Instagram package.
            try {
                // The market scheme opens the on-device store app; NEW_TASK starts it in its own
                // task.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // When no app handles the market scheme, the same listing opens in a browser
                // through the web URL.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
                startActivity(intent);
            }
        }
    }

    public void myActions(View view) {
        switch (view.getId()) {
            case R.id.activity_save_back_img:
                finish();
                break;


            // Writes no file itself; it shows the saved message and starts an interstitial request
            // through showInterstitialAd.
            case R.id.activity_save_save_content_imageV:
                Toast.makeText(SaveActivity.this, getResources().getString(R.string.picture_saved), Toast.LENGTH_SHORT).show();
                showInterstitialAd();

                break;
            case R.id.activity_save_share_content_imageV:
                // Each share inserts another copy into the media store.
                if (bitmap != null) shareImage(getImageUri(this, bitmap));

                break;


            case R.id.instagram_btn:
                instagram(view);
                break;
            case R.id.activity_save_rate_app_imageV:
                // Any exception from the rate prompt is ignored and the screen stays open.
                try {
                    CalledClass.showRateMe(this);
                } catch (Exception e) {

                }


                break;


            case R.id.activity_save_home_img:
                // The ad call comes after finish(), so the home screen has already been launched
                // when the interstitial is requested.
                startActivity(new Intent(SaveActivity.this, MainActivity.class));
                finish();
                ads.showInterstitial();

                break;
        }

    }
}
