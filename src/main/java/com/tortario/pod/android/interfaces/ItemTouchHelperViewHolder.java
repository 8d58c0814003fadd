package com.tortario.pod.android.interfaces;

/**
 * A row told when a drag picks it up and when it is put down.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
