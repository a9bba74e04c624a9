/*
 * Row holder whose helpers look up a child view by id on each call, then set its text or image
 * resource.
 */
package com.elnevik.tiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public void setText(int id, String text) {
        ((TextView) itemView.findViewById(id)).setText(text);
    }

    public void loadImg(int id, int icon) {
        ((ImageView) itemView.findViewById(id)).setImageResource(icon);
    }
}
