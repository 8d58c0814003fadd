/*
 * Gives typed access to the photo pager and position text of fragment_view_photo. Each static
 * inflate overload either inflates through DataBindingUtil or inflates the layout itself and
 * passes the view to bind. bind checks the root's layout tag and then runs the constructor, which
 * finds the views by id through mapBindings. The layout declares no variables, so setVariable,
 * onFieldChange and executeBindings never touch a view. The only mutable state is mDirtyFlags,
 * which invalidateAll sets and executeBindings clears, both under the object's lock.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Holds the views of fragment_view_photo: the pager over a delivery's photos and its position text.
 */
public class FragmentViewPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPagerPhotos, 1);
        sViewsWithIds.put(R.id.txtPhotoPosition, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CustomTextViewRobotoRegular txtPhotoPosition;
    @NonNull
    public final ViewPager viewPagerPhotos;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * pass. The constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentViewPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 0 observable fields: there are no variables whose changes need tracking.
        super(bindingComponent, root, 0);

        // bind fields
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slot 0 of the array is the root view passed in, cast to the layout's LinearLayout root.
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag has served its check in bind, so it is cleared before setRootTag.
        this.rootLayout.setTag(null);
        // Slots 2 and 1 follow the sViewsWithIds mapping. If the view type in the layout changes,
        // this cast throws ClassCastException.
        this.txtPhotoPosition = (CustomTextViewRobotoRegular) bindings[2];
        this.viewPagerPhotos = (ViewPager) bindings[1];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the next executeBindings pass, and again after each
     * invalidateAll. The flag is read under the same lock that writes it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables; any id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change can call for a rebind, and every call
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is what makes hasPendingBindings return false after a
        // pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from R.layout.fragment_view_photo, and the
        // cast expects that class to be this one.
        return (FragmentViewPhotoBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_view_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentViewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentViewPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params. The view then goes
        // through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_view_photo, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentViewPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentViewPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_view_photo_0". The constructor sets that
        // tag to null, so binding the same view a second time also fails here.
        if (!"layout/fragment_view_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentViewPhotoBinding(bindingComponent, view);
    }
}
