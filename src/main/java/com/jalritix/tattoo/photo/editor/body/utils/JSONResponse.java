package com.jalritix.tattoo.photo.editor.body.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Descriptions of the clip art that EditActivity places on the photo.
 */
public class JSONResponse {

    /**
     * A sticker at its own size and upright: its image URI, scale 1 and rotation 0.
     */
    public static JSONObject getDefaultClipArt(String uri) {
        JSONObject clipArt = new JSONObject();
        try {
            clipArt.put("uri", uri);
            clipArt.put("scale", 1.0);
            // The keys must match what AddClipArt reads. put throws only for a null name or a
            // non-finite number, so the catch does not run for these values.
            clipArt.put("rotation", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clipArt;
    }
}
