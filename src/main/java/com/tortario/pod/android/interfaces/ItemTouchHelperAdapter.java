package com.tortario.pod.android.interfaces;

/**
 * An adapter whose rows can be dragged into a new order.
 */
public interface ItemTouchHelperAdapter {
    /**
     * A row passes over another while being dragged.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /**
     * The drag that took the row from fromPosition has ended at toPosition.
     */
    void onItemReallyMoved(int fromPosition, int toPosition);
}
