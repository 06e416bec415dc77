/*
 * Feeds a RecyclerView with sticker thumbnails whose file names sit in the "sticker" asset folder,
 * loading each image through Universal Image Loader. It keeps one highlighted index in pos, with
 * -1 meaning none. A tap reports the index to the listener and then moves the highlight, while
 * setSel moves it from code without calling the listener.
 */
package com.jalritix.tattoo.photo.editor.body.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalritix.tattoo.photo.editor.body.Interface.stickersMenuItemClickListener;
import com.jalritix.tattoo.photo.editor.body.R;
import com.jalritix.tattoo.photo.editor.body.constants.Constants;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {
    private List<String> BottomMenuList;
    int pos = -1;

    Context context;
    stickersMenuItemClickListener listener;

    public StickersMenuAdapter(Context context, List<String>

            BottomMenuList, stickersMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;

        this.imageLoader = ImageLoader.getInstance();
        // Initializes the shared ImageLoader singleton; the library ignores later init calls with
        // a warning, so the first configuration in the process is the one that takes effect.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

    }

    private ImageLoader imageLoader;
     /**
      * Shares the display options defined in Constants.optionsadapter.
      */
     DisplayImageOptions options = Constants.optionsadapter;

    @Override
    public StickersMenuAdapter.GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);
        final GroceryViewHolder viewHolder = new GroceryViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before pos changes, and the index is read at click time, so
                // recycled holders report their current row.
                listener.onItemClick(v, viewHolder.getPosition());
                pos=viewHolder.getPosition();
                notifyDataSetChanged();
            }
        });


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StickersMenuAdapter.GroceryViewHolder holder, int position) {

        imageLoader.displayImage("assets://sticker/" + BottomMenuList.get(position), holder.imageView, options);

        // Every bind sets one of the two colors, so recycled rows do not keep an old highlight.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));

        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }



    /**
     * Redraws all rows so that just the given index shows the highlight color.
     */
    public void setSel(int position) {
        pos=position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;


        public GroceryViewHolder(View view) {
            super(view);
            imageView = itemView.findViewById(R.id.iv_image);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }
    }
}
