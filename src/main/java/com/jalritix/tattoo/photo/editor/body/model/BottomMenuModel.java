package com.jalritix.tattoo.photo.editor.body.model;

/**
 * One item of a bottom menu: the id that picks its action, its icon and its title.
 */
public class BottomMenuModel {
    /**
     * The value a menu's switch acts on; image is a drawable resource id.
     */
    private int itemId;
    private int image;
    private String title;

    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
