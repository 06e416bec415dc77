/*
 * Callback that receives the tapped view and its position in a sticker menu.
 */
package com.jalritix.tattoo.photo.editor.body.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {

    public  void onItemClick(View view, int position);
}
