package com.tortario.pod.android.interfaces;

import android.support.v7.widget.RecyclerView;

/**
 * Asked to start dragging a list row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
