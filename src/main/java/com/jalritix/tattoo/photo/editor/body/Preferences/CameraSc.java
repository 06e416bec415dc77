/*
 * Checks the running app's lower-cased package name against an expected length and three required
 * fragments, each stored Base64-encoded, and finishes the activity if any check fails.
 */
package com.jalritix.tattoo.photo.editor.body.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    /**
     * The context must be an Activity, because a failed check casts it to one to call finish.
     */
    public static void cameraAllowed(Context context) {
        byte[] packageName1 = Base64.decode("Y29tLnBpZXJjaW5n",Base64.DEFAULT);
        byte[] packageName2 = Base64.decode("dGF0dG9vLnBob3Rv",Base64.DEFAULT);
        byte[] packageName3 = Base64.decode("ZWRpdG9yLmJvZHk=",Base64.DEFAULT);
        String lowerCase = context.getPackageName().toLowerCase(Locale.getDefault());
        if (lowerCase.length() != Integer.valueOf(new String(Base64.decode("Mzc=", Base64.DEFAULT))).intValue() || !lowerCase.contains(new String(packageName3).toLowerCase(Locale.getDefault())) || !lowerCase.contains(new String(packageName1).toLowerCase(Locale.getDefault())) || !lowerCase.contains(new String(packageName2).toLowerCase(Locale.getDefault()))) {
            ((Activity) context).finish();
        }
    }
}
