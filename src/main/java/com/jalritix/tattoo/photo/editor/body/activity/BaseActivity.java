package com.jalritix.tattoo.photo.editor.body.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds what the screens share: the cropped image handed from CropActivity to EditActivity, and
 * the ad consent.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * The key's presence, not its value, marks the question as answered, so a "No" stored as false
     * is never asked again.
     */
    static final String CONSENT = "personalized_ads";
    /**
     * Static, so one image at a time lives for the whole process; each set replaces the previous
     * one.
     */
    private static Bitmap finalCropedImage;
    public int mTypeBanner;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    /**
     * Asks once whether ads may be personalised and keeps the answer in the app's preferences,
     * then opens the intent when one is given.
     */
    public void checkForConsent(final Activity activity, int typeBanner, final Intent intent) {
        mTypeBanner = typeBanner;
        final SharedPreferences preferences = activity.getSharedPreferences("ads", Context.MODE_PRIVATE);
        if (preferences.contains(CONSENT)) {
            if (intent != null) activity.startActivity(intent);
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With setCancelable(false) only these two buttons close the dialog, so the answer
                // is stored before the intent opens.
                preferences.edit().putBoolean(CONSENT, which == DialogInterface.BUTTON_POSITIVE).apply();
                if (intent != null) activity.startActivity(intent);
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage("May the ads you see be chosen for you?")
                .setPositiveButton("Yes", answer)
                .setNegativeButton("No", answer)
                .setCancelable(false)
                .show();
    }
}
