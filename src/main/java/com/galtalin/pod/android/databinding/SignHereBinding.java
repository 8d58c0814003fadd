package com.galtalin.pod.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tortario.pod.android.customviews.CustomButtonGreenRobotoRegular;
import com.tortario.pod.android.customviews.CustomButtonGreyRobotoRegular;
import com.tortario.pod.android.customviews.CustomTextViewRobotoRegular;
import com.tortario.pod.android.customviews.DrawSignature;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;

/**
 * Holds the views of the signing screen. Its one variable, the view model, is stored only: the
 * screen hands its signature view to the view model itself.
 */
public class SignHereBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; the views found by id follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgSignHereBack, 1);
        sViewsWithIds.put(R.id.drawSignature, 2);
        sViewsWithIds.put(R.id.tvSignHereHint, 3);
        sViewsWithIds.put(R.id.btnClearScreen, 4);
        sViewsWithIds.put(R.id.btnAccept1, 5);
    }

    @NonNull
    public final CustomButtonGreenRobotoRegular btnAccept1;
    @NonNull
    public final CustomButtonGreyRobotoRegular btnClearScreen;
    @NonNull
    public final DrawSignature drawSignature;
    @NonNull
    public final AppCompatImageView imgSignHereBack;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final CustomTextViewRobotoRegular tvSignHereHint;
    // variables
    @Nullable
    private EndDeliveryViewModel mViewModel;
    private long mDirtyFlags = -1;

    public SignHereBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnAccept1 = (CustomButtonGreenRobotoRegular) bindings[5];
        this.btnClearScreen = (CustomButtonGreyRobotoRegular) bindings[4];
        this.drawSignature = (DrawSignature) bindings[2];
        this.imgSignHereBack = (AppCompatImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSignHereHint = (CustomTextViewRobotoRegular) bindings[3];
        setRootTag(root);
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
        if (16 == variableId) {
            setViewModel((EndDeliveryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and notifies its id (16); no view reads it.
     */
    public void setViewModel(@Nullable EndDeliveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public EndDeliveryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SignHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SignHereBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.sign_here, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SignHereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.sign_here, null, false), bindingComponent);
    }

    @NonNull
    public static SignHereBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SignHereBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag.
        if (!"layout/sign_here_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignHereBinding(bindingComponent, view);
    }
}
