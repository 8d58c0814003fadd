/*
 * Binds the home screen layout. The tag check in bind refuses a view inflated from another layout.
 * mapBindings then walks the tree once and fills a ten-slot array: the root drawer at slot 0 and
 * nine views found by id, in the slots the static map gives them. Each slot is cast into its
 * public field, the binding is set on the root through setRootTag, and a first rebind is
 * requested. With no variables, the only state is the dirty flag that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tortario.pod.android.customviews.CustomTextViewRobotoMedium;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

/**
 * Holds the views of activity_main: the home screen's toolbar, its frame for the screens and the side menu drawer.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must stay below the count passed to mapBindings, which is 10 here.
        // Adding an id needs a new slot here, a larger count in the constructor and a matching
        // cast.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.frame_home, 3);
        sViewsWithIds.put(R.id.navigationDrawer, 4);
        sViewsWithIds.put(R.id.imgProfile, 5);
        sViewsWithIds.put(R.id.txtUserName, 6);
        sViewsWithIds.put(R.id.txtUserEmail, 7);
        sViewsWithIds.put(R.id.rvSideMenu, 8);
        sViewsWithIds.put(R.id.switchOnline, 9);
    }

    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout frameHome;
    @NonNull
    public final AppCompatImageView imgProfile;
    @NonNull
    public final LinearLayout navigationDrawer;
    @NonNull
    public final RecyclerView rvSideMenu;
    @NonNull
    public final SwitchCompat switchOnline;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CustomTextViewRobotoRegular toolbarTitle;
    @NonNull
    public final CustomTextViewRobotoRegular txtUserEmail;
    @NonNull
    public final CustomTextViewRobotoMedium txtUserName;
    /**
     * The initial -1 sets every bit. invalidateAll in the constructor narrows it to 1, which is
     * what hasPendingBindings sees until the first rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 0 observable fields: there are no variables whose changes need tracking.
        super(bindingComponent, root, 0);

        // bind fields
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        // The root's layout tag has served its check in bind, so it is cleared before setRootTag.
        this.drawerLayout.setTag(null);
        // Each index follows the static map. For example, frame_home was put at 3, so bindings[3]
        // becomes frameHome. If the layout holds a view of a different type, its cast throws
        // ClassCastException.
        this.frameHome = (FrameLayout) bindings[3];
        this.imgProfile = (AppCompatImageView) bindings[5];
        this.navigationDrawer = (LinearLayout) bindings[4];
        this.rvSideMenu = (RecyclerView) bindings[8];
        this.switchOnline = (SwitchCompat) bindings[9];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarTitle = (CustomTextViewRobotoRegular) bindings[2];
        this.txtUserEmail = (CustomTextViewRobotoRegular) bindings[7];
        this.txtUserName = (CustomTextViewRobotoMedium) bindings[6];
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. requestRebind only schedules the pass, so
        // executeBindings does not run on the caller's stack.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed. Once executeBindings has zeroed the flags,
            // this returns false.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen together under the lock, so a concurrent invalidateAll either
        // lands before the read or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class by layout id. With a non-null root and
        // attachToRoot false, the parent only supplies layout params; with attachToRoot true, the
        // view is also added to it.
        return (ActivityMainBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so layout params on the XML root are not applied. bind still
        // checks the tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Comparing from the literal keeps a null tag from throwing NullPointerException. Any
        // other value ends in the RuntimeException.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
