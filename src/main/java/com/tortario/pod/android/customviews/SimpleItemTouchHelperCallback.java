/*
 * Drags are started by a long press and limited to up and down, and swiping is turned off.
 * dragFrom and dragTo hold where the current drag began and where it last landed. clearView runs
 * when the row is let go and uses them to report one net move, then resets them. Row holders that
 * implement ItemTouchHelperViewHolder are told when they are picked up and put down.
 */
package com.tortario.pod.android.customviews;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.tortario.pod.android.interfaces.ItemTouchHelperAdapter;
import com.tortario.pod.android.interfaces.ItemTouchHelperViewHolder;

/**
 * Lets list rows be long-pressed and dragged up or down. The adapter animates each step through
 * onItemMove and reorders its list once, in onItemReallyMoved, when the drag ends.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback
{
	private final ItemTouchHelperAdapter mAdapter;
	/**
	 * NO_POSITION means no drag is under way; it is set by the first onMove of each drag and kept
	 * until clearView.
	 */
	private int dragFrom = RecyclerView.NO_POSITION;
	/**
	 * Overwritten on every step, so it ends at the row's final position.
	 */
	private int dragTo = RecyclerView.NO_POSITION;

	public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter)
	{
		mAdapter = adapter;
	}

	@Override
	public boolean isLongPressDragEnabled()
	{
		return true;
	}

	@Override
	public boolean isItemViewSwipeEnabled()
	{
		return false;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		// Swipe flags are 0, so together with isItemViewSwipeEnabled returning false, no swipe
		// starts from this callback.
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target)
	{
		// Every row has its own view type, so rows of any type may trade places.
		if (dragFrom == RecyclerView.NO_POSITION)
			dragFrom = source.getAdapterPosition();
		// Dragging row 2 down to 5 gives moves 2 to 3, 3 to 4 and 4 to 5; dragFrom stays 2 and
		// dragTo ends at 5.
		dragTo = target.getAdapterPosition();
		// ItemTouchHelper only counts the step as done when the adapter returns true.
		return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
	{
		mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
	{
		// Only the start of a drag is reported here; when the drag ends the holder passed in is
		// null, so the instanceof check skips it.
		if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof ItemTouchHelperViewHolder)
			((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
	{
		super.clearView(recyclerView, viewHolder);
		if (viewHolder instanceof ItemTouchHelperViewHolder)
			((ItemTouchHelperViewHolder) viewHolder).onItemClear();
		// A drag that never moved, or that came back to its starting row so dragFrom equals
		// dragTo, reports nothing.
		if (dragFrom != RecyclerView.NO_POSITION && dragTo != RecyclerView.NO_POSITION && dragFrom != dragTo)
			mAdapter.onItemReallyMoved(dragFrom, dragTo);
		// Reset here so the next drag starts with a fresh dragFrom.
		dragFrom = RecyclerView.NO_POSITION;
		dragTo = RecyclerView.NO_POSITION;
	}
}
