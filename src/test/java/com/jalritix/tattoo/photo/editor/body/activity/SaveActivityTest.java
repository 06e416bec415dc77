/*
 * Exercises SaveActivity with a 120x80 PNG whose path goes in FILE_Path. Whether the picture shows
 * depends on the file, and which ad area shows depends on network state. The consent question is
 * asked once and its answer stored, and resume requests only the storage permissions still
 * missing. Under this project's package name, resume also closes the screen. Save, share,
 * Instagram, home, rate and back must start the expected intents or dialogs.
 */
package com.jalritix.tattoo.photo.editor.body.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.jalritix.tattoo.photo.editor.body.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /**
     * Returns the controller so a test can pause and resume the same screen.
     */
    private ActivityController<SaveActivity> build(File picture) {
        return Robolectric.buildActivity(SaveActivity.class, new Intent().putExtra(SaveActivity.FILE_Path, picture.getPath())).setup();
    }

    /**
     * Clears the intents started during setup, so the next started activity a test reads comes
     * from its own click.
     */
    private SaveActivity open(File picture) {
        SaveActivity save = build(picture).get();
        shadowOf(save).clearNextStartedActivities();
        return save;
    }

    /**
     * Clicks a button on the newest dialog, then idles the looper so the click's handlers finish
     * before the checks.
     */
    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File picture() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tattoo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private Intent click(SaveActivity save, int id) {
        save.findViewById(id).performClick();
        return shadowOf(save).getNextStartedActivity();
    }

    @Test
    public void showsThePictureAndTheAdAreaOfTheNetworkAndAsksConsentOnce() throws Exception {
        SaveActivity save = open(picture());
        // 120 is the width picture() writes, so the file was decoded and shown.
        assertEquals(120, ((BitmapDrawable) save.picture.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, save.ads_banner.getVisibility());
        assertEquals(View.GONE, save.noAds.getVisibility());
        // Yes stores true under CONSENT in the "ads" preferences, as checkForConsent does for the
        // positive button.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(save.getSharedPreferences("ads", Context.MODE_PRIVATE).getBoolean(BaseActivity.CONSENT, false));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the banner must be hidden and noAds shown instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShadowAlertDialog.reset();
        // The missing file leaves picture without a drawable rather than failing setup.
        SaveActivity offline = open(new File(save.getCacheDir(), "missing.png"));
        assertNull(offline.picture.getDrawable());
        assertEquals(View.GONE, offline.ads_banner.getVisibility());
        assertEquals(View.VISIBLE, offline.noAds.getVisibility());
        // The answer is already stored, and the reset cleared earlier dialogs, so null here means
        // no second consent question.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void resumeKeepsThePackageCheckAndAsksForMissingPermissions() throws Exception {
        // Under this project's package name the check closes the screen as it resumes.
        SaveActivity save = open(picture());
        assertTrue(save.isFinishing());
        ShadowActivity.PermissionsRequest request = shadowOf(save).getLastRequestedPermission();
        // With neither permission granted, both are requested in the order of
        // PermissionUtils.PERMISSIONS.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SaveActivity partly = open(picture());
        // With read granted, only write is requested, since verifyPermission drops permissions
        // already granted.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(shadowOf(partly).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void saveShareInstagramAndHome() throws Exception {
        SaveActivity save = open(picture());
        // Saving starts no activity and confirms with the picture_saved toast.
        assertNull(click(save, R.id.activity_save_save_content_imageV));
        assertEquals(save.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());

        Intent chooser = click(save, R.id.activity_save_share_content_imageV);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the picture travels as that
        // intent's EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        assertEquals("market://details?id=com.instagram.android", click(save, R.id.instagram_btn).getDataString());

        assertEquals(MainActivity.class.getName(), click(save, R.id.activity_save_home_img).getComponent().getClassName());
    }

    @Test
    public void rateAndBackShowTheRateDialogWhoseButtonsDoWhatTheySay() throws Exception {
        SaveActivity save = open(picture());
        save.findViewById(R.id.activity_save_rate_app_imageV).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The rate dialog's positive button opens the market page for this package.
        assertEquals("market://details?id=" + save.getPackageName(), shadowOf(save).getNextStartedActivity().getDataString());

        SaveActivity back = open(picture());
        back.findViewById(R.id.activity_save_back_img).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The negative button of the dialog shown on back starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());

        // A pause, such as the share chooser, still leaves back with the rate dialog.
        SaveActivity returned = build(picture()).pause().resume().get();
        ShadowAlertDialog.reset();
        // Resetting just before means a non-null latest dialog can only come from this back press.
        returned.onBackPressed();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
