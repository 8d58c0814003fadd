/*
 * Binds the item_spinner_vehicle layout's single text view to a nullable vehicle name string.
 * setVehicleName stores the name, marks a dirty bit and requests a rebind. executeBindings later
 * copies the stored name into txtVehicleName when either the name bit or the full-refresh bit is
 * set. The inflate and bind factories all end in the constructor, either through DataBindingUtil
 * or after bind checks the root view's tag. The dirty flags are the state that the setter,
 * invalidateAll and executeBindings share, and each access to them synchronizes on this binding.
 */
package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.galtalin.pod.android.R;

public class ItemSpinnerVehicleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CustomTextViewRobotoRegular txtVehicleName;
    @Nullable
    private String mVehicleName;

    /**
     * Bit 0x1 marks the vehicle name as changed and bit 0x2 marks a full refresh. Starting at -1L
     * sets every bit until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemSpinnerVehicleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One binding slot, with no included layouts and no id-only views, so slot 0 is the text
        // view, located by its binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.txtVehicleName = (CustomTextViewRobotoRegular) bindings[0];
        // The binding tag is no longer needed once the view has been found, so it is cleared.
        this.txtVehicleName.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings push the current name, still null here, into the text
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x2L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts; any other id returns false. A
        // non-String value for id 15 fails the cast with a ClassCastException.
        if (15 == variableId) {
            setVehicleName((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVehicleName(@Nullable String VehicleName) {
        this.mVehicleName = VehicleName;
        synchronized(this) {
            // OR keeps any pending 0x2 full-refresh bit instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public String getVehicleName() {
        return mVehicleName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a setter call after this point
            // sets a fresh bit and schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String vehicleNameJavaLangStringNull = null;

        vehicleNameJavaLangStringNull = mVehicleName;

        // The 0x3 mask covers both bits. After setVehicleName the flags are 0x1, and 0x1 & 0x3 =
        // 1; after invalidateAll they are 0x2, and 0x2 & 0x3 = 2. Either way the text is
        // rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.txtVehicleName, vehicleNameJavaLangStringNull);
        }
    }

    @NonNull
    public static ItemSpinnerVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpinnerVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSpinnerVehicleBinding)DataBindingUtil.<ItemSpinnerVehicleBinding>inflate(inflater, R.layout.item_spinner_vehicle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSpinnerVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpinnerVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below also applies
        // to this path.
        return bind(inflater.inflate(R.layout.item_spinner_vehicle, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSpinnerVehicleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSpinnerVehicleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view from any other layout, or one with
        // no tag, throws, and the message shows the tag it actually has.
        if (!"layout/item_spinner_vehicle_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSpinnerVehicleBinding(bindingComponent, view);
    }
}
