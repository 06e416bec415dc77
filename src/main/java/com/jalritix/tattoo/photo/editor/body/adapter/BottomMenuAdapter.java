/*
 * Feeds a RecyclerView with menu entries, each an icon and title from a BottomMenuModel, and
 * highlights at most one of them. The highlighted index lives in pos, with -1 meaning none. A tap
 * reports the index to the listener and then moves the highlight, while setSel moves it from code
 * without calling the listener.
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
import android.widget.TextView;

import com.jalritix.tattoo.photo.editor.body.Interface.bottomMenuItemClickListener;
import com.jalritix.tattoo.photo.editor.body.R;
import com.jalritix.tattoo.photo.editor.body.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {
    private List<BottomMenuModel> BottomMenuList;
    /**
     * Index of the highlighted row; -1 matches no row, so nothing is highlighted at first.
     */
    int pos = -1;

    Context context;
    bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BottomMenuAdapter.GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.menu_item_bottom, parent, false);
        final GroceryViewHolder viewHolder = new GroceryViewHolder(itemView);

        // Attached once per holder; the index is read at click time, so a recycled holder reports
        // the row it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before pos changes, so while it runs the old highlight is
                // still in place.
                listener.onItemClick(v, viewHolder.getPosition());
                pos = viewHolder.getPosition();
                // Rebinds every row so the old row loses its color and the new one gains it.
                notifyDataSetChanged();
            }
        });


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BottomMenuAdapter.GroceryViewHolder holder, int position) {

        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        // Every bind sets one of the two colors, so a recycled row never keeps a stale highlight.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }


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
        TextView txtview;
        RelativeLayout iv_bg;


        public GroceryViewHolder(View view) {
            super(view);
            imageView = itemView.findViewById(R.id.iv_image);
            txtview = itemView.findViewById(R.id.iv_text);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }
    }
}
