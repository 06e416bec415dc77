/*
 * Callback that receives the tapped view and its position in a bottom menu.
 */
package com.jalritix.tattoo.photo.editor.body.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {

    public void onItemClick(View v,int position);
}
