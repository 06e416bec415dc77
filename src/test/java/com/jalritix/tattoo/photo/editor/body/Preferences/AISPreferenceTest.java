/*
 * Checks AISPreference under Robolectric. A bitmap must come back from serializeBitmap and
 * deserializeBitmap with the same size and colour, and deserialising null must give null. Files in
 * the prefFile directory must be deleted by key, and clear must delete them all.
 */
package com.jalritix.tattoo.photo.editor.body.Preferences;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AISPreferenceTest {

    @Test
    public void bitmapSurvivesSerializingAndRemoveAndClearDeleteFiles() throws Exception {
        AISPreference preference = AISPreference.getInstance(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertEquals(3, back.getWidth());
        // Pixel (2,1) is the bottom-right corner of the 3x2 bitmap, so this checks the pixels as
        // well as the width.
        assertEquals(Color.BLUE, back.getPixel(2, 1));
        assertNull(preference.deserializeBitmap(null));

        // Each key maps to a file named key plus ".txt" in prefFile. Removing "a" together with
        // the absent "missing" must still delete a.txt and leave b.txt.
        File a = new File(AISPreference.prefFile, "a.txt");
        File b = new File(AISPreference.prefFile, "b.txt");
        assertTrue(a.createNewFile() && b.createNewFile());
        preference.remove("a", "missing");
        assertFalse(a.exists());
        assertTrue(b.exists());
        preference.clear();
        assertArrayEquals(new File[0], AISPreference.prefFile.listFiles());
    }
}
