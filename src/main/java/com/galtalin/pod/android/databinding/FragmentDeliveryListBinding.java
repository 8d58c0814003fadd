/*
 * Gives typed access to the fragment_delivery_list layout: a FrameLayout root holding a
 * SwipeRefreshLayout around the delivery RecyclerView, plus a no-delivery text view. No values are
 * bound, so the class only exposes these views. Creation runs through DataBindingUtil.inflate, or
 * through a plain inflate and then bind. bind checks the root's tag; the constructor then fills
 * four slots and assigns the fields. A dirty-flag long under the object's lock is set by
 * invalidateAll, read by hasPendingBindings, and zeroed by executeBindings. Zeroing it is the
 * whole of executeBindings' work.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Holds the views of a delivery list: the list in its pull-to-refresh layout and the empty message.
 */
public class FragmentDeliveryListBinding extends ViewDataBinding {
    /**
     * Null, as the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        // Slots follow this order: the swipe layout 1, the list 2, the empty text 3, with the root
        // at 0.
        sViewsWithIds.put(R.id.swipeRefreshDeliveryList, 1);
        sViewsWithIds.put(R.id.deliveryList, 2);
        sViewsWithIds.put(R.id.txtNoDelivery, 3);
    }

    @NonNull
    public final RecyclerView deliveryList;
    /**
     * Private; the root FrameLayout is reached with getRoot().
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshDeliveryList;
    @NonNull
    public final CustomTextViewRobotoRegular txtNoDelivery;
    /**
     * Every bit set at start (-1), so the binding is pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentDeliveryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The index 2 matches R.id.deliveryList in sViewsWithIds; a different index would cast
        // another view and throw.
        this.deliveryList = (RecyclerView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swipeRefreshDeliveryList = (SwipeRefreshLayout) bindings[1];
        this.txtNoDelivery = (CustomTextViewRobotoRegular) bindings[3];
        setRootTag(root);
        // Runs after all fields are set so the scheduled pass never sees one unassigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares this lock with hasPendingBindings and executeBindings, so all three agree on the
        // flags.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so requesting the pass does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables: nothing is stored, and any id is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (0 passed to super), so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed as one locked step, so a bit set concurrently is not
        // dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDeliveryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeliveryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil picks this class for
        // R.layout.fragment_delivery_list; with attachToRoot true the view joins root.
        return (FragmentDeliveryListBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_delivery_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDeliveryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeliveryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the root gets no layout params from a parent here.
        return bind(inflater.inflate(R.layout.fragment_delivery_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDeliveryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeliveryListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag.
        if (!"layout/fragment_delivery_list_0".equals(view.getTag())) {
            // A view from another layout fails here, as does a view with no tag, since equals
            // returns false for null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeliveryListBinding(bindingComponent, view);
    }
}
