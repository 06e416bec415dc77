package com.jalritix.tattoo.photo.editor.body.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalritix.tattoo.photo.editor.body.activity.MainActivity;

/**
 * Dialogs that several screens show.
 */
public class CalledClass {

    /**
     * Asks for a rating. Rate opens this app's store page, the web page when no market app takes
     * the link; Home goes back to MainActivity and closes the calling screen.
     */
    public static void showRateMe(final Activity activity) {
        // No setCancelable, so back or an outside tap closes the dialog with neither action.
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("Do you like your tattoo? Please rate the app.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String packageName = activity.getPackageName();
                        try {
                            // The market scheme needs a store app; without one
                            // ActivityNotFoundException sends the same package id to the web page.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                })
                .setNegativeButton("Home", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // MainActivity is started before finish(), so back from it does not return
                        // to the calling screen.
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }
                })
                .show();
    }
}
