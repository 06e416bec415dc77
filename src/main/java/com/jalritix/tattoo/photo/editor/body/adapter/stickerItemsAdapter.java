package com.jalritix.tattoo.photo.editor.body.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.jalritix.tattoo.photo.editor.body.R;
import com.jalritix.tattoo.photo.editor.body.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {

  Context context;
  private LayoutInflater inflater;

  private List<String> items;

  private ImageLoader imageLoader;
  DisplayImageOptions options = Constants.optionsadapter;

  String path;
  int pos;

  public stickerItemsAdapter(Context context) {
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Takes the singleton without initializing it; it must already be initialized before getView
    // runs, or displayImage throws.
    imageLoader = ImageLoader.getInstance();
  }

  @Override
  public int getCount() {
    // items is null until the first addList, so the grid must not ask for a count before that.
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    // Returns no item, and getItemId returns a fixed id; callers take names from getList instead.
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    // Views are inflated once and their ImageView is cached in a ViewHolder tag, so recycled cells
    // skip findViewById.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(R.layout.sticker_item, null);
      holder.image = convertView.findViewById(R.id.ivSticker);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
    imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options, new ImageLoadingListener() {
      @Override
      public void onLoadingStarted(String imageUri, View view) {

      }

      @Override
      public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

      }

      @Override
      public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

      }

      @Override
      public void onLoadingCancelled(String imageUri, View view) {

      }
    });
    holder.image.setTag(items.get(position));
    return convertView;
  }

  static class ViewHolder {
    public ImageView image;
  }

  public void clear() {
    if (items != null && items.size() > 0)
      items.clear();
  }

  public List<String> getList() {
    return items;
  }

  /**
   * Replaces the contents: a non-empty list is cleared and reused, otherwise a new ArrayList is
   * created. The entries are copied, so the caller's list is not kept, and then the grid is
   * notified.
   */
  public void addList(List<String> list) {
    if (items != null && items.size() > 0)
      items.clear();
    else
      items = new ArrayList<String>();
    items.addAll(list);
    notifyDataSetChanged();
  }

  public String getPath() {
    return path;
  }

  public void setpath(String path) {
    this.path = path;
  }

  /**
   * Stores the index only; nothing here redraws the grid.
   */
  public void setSel(int position) {
    pos = position;
  }
}
