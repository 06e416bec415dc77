package com.jalritix.tattoo.photo.editor.body.model;

import android.content.Context;

import com.jalritix.tattoo.photo.editor.body.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the menus of the editor screens.
 */
public class MenuLoad {
    Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios, with ids 1 to 12 in the order CropActivity's switch applies them.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        String[] titles = {"Free", "1:1", "2:1", "3:2", "2:3", "4:3", "5:4", "4:5", "7:5", "5:7", "16:9", "9:16"};
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Ids start at 1, so "Free" is 1 and "9:16" is 12; reordering the titles changes which
            // ratio each id applies.
            list.add(new BottomMenuModel(i + 1, R.drawable.ic_crop, titles[i]));
        }
        return list;
    }
}
