/*
 * Binds the assign-deliveries layout, exposing fourteen views as public fields and holding an
 * AssignDeliveriesViewModel. Setting the view model sets dirty flag 0x2 and requests a rebind.
 * executeBindings then reads the model's deliveries list, registers a listener on it in local
 * field slot 0, and passes it to setDriverNames on the RecyclerView. Changes to that list come
 * back through onFieldChange as flag 0x1, which triggers the same pass again. The static inflate
 * and bind methods create the binding, and bind checks the root tag first.
 */
package com.galtalin.pod.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class FragmentAssignDeliveriesBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 is rvDeliveries, so id entries start at 2. rvDeliveries is
        // absent here, which means mapBindings must find it by its tag rather than its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fromTitle, 2);
        sViewsWithIds.put(R.id.llSpinnerFrom, 3);
        sViewsWithIds.put(R.id.spinnerFromDriver, 4);
        sViewsWithIds.put(R.id.cardSearch, 5);
        sViewsWithIds.put(R.id.imageSearch, 6);
        sViewsWithIds.put(R.id.etSearch, 7);
        sViewsWithIds.put(R.id.imageClear, 8);
        sViewsWithIds.put(R.id.itemsToBeDeliveredCardView, 9);
        sViewsWithIds.put(R.id.toTitle, 10);
        sViewsWithIds.put(R.id.llSpinnerTo, 11);
        sViewsWithIds.put(R.id.spinnerToDriver, 12);
        sViewsWithIds.put(R.id.btnAssign, 13);
    }
    // views
    @NonNull
    public final com.tortario.pod.android.customviews.CustomButton btnAssign;
    @NonNull
    public final android.support.v7.widget.CardView cardSearch;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText etSearch;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular fromTitle;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageClear;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView imageSearch;
    @NonNull
    public final android.support.v7.widget.CardView itemsToBeDeliveredCardView;
    @NonNull
    public final android.widget.LinearLayout llSpinnerFrom;
    @NonNull
    public final android.widget.LinearLayout llSpinnerTo;
    @NonNull
    public final android.widget.RelativeLayout rlAssignDeliveryParent;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvDeliveries;
    @NonNull
    public final android.widget.Spinner spinnerFromDriver;
    @NonNull
    public final android.widget.Spinner spinnerToDriver;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular toTitle;
    // variables
    @Nullable
    private com.tortario.pod.android.viewModel.AssignDeliveriesViewModel mViewModel;

    public FragmentAssignDeliveriesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, used by updateRegistration(0, ...) for the
        // deliveries list.
        super(bindingComponent, root, 1);
        // Fourteen slots, 0 to 13, match the highest index, btnAssign at 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnAssign = (com.tortario.pod.android.customviews.CustomButton) bindings[13];
        this.cardSearch = (android.support.v7.widget.CardView) bindings[5];
        this.etSearch = (android.support.v7.widget.AppCompatEditText) bindings[7];
        this.fromTitle = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[2];
        this.imageClear = (android.support.v7.widget.AppCompatImageView) bindings[8];
        this.imageSearch = (android.support.v7.widget.AppCompatImageView) bindings[6];
        this.itemsToBeDeliveredCardView = (android.support.v7.widget.CardView) bindings[9];
        this.llSpinnerFrom = (android.widget.LinearLayout) bindings[3];
        this.llSpinnerTo = (android.widget.LinearLayout) bindings[11];
        this.rlAssignDeliveryParent = (android.widget.RelativeLayout) bindings[0];
        // The root and rvDeliveries are the two views filled from tags. Both tags are cleared once
        // the views are captured.
        this.rlAssignDeliveryParent.setTag(null);
        this.rvDeliveries = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvDeliveries.setTag(null);
        this.spinnerFromDriver = (android.widget.Spinner) bindings[4];
        this.spinnerToDriver = (android.widget.Spinner) bindings[12];
        this.toTitle = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[10];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is flag 2. It lies inside the 0x7L mask that executeBindings tests, so
                // invalidateAll forces a full pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 is the only accepted variable, the same id that setViewModel passes to
        // notifyPropertyChanged.
        if (16 == variableId) {
            setViewModel((com.tortario.pod.android.viewModel.AssignDeliveriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tortario.pod.android.viewModel.AssignDeliveriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 1 marks the model reference as changed, so the next executeBindings reads
            // deliveries again from the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public com.tortario.pod.android.viewModel.AssignDeliveriesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the deliveries list registered in executeBindings. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeliveries((android.databinding.ObservableList<com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeliveries(android.databinding.ObservableList<com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery> ViewModelDeliveries, int fieldId) {
        // Only fieldId 0 is treated as a change to the list. It sets flag 0x1, and returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableList<com.tortario.pod.android.model.GoodsToBeDeliveredResponse.Delivery> viewModelDeliveries = null;

        com.tortario.pod.android.viewModel.AssignDeliveriesViewModel viewModel = mViewModel;

        // The mask 0x7L covers all three flags, so any of them causes a rebind. For example, after
        // setViewModel the flags are 0x2, and 0x2 & 0x7 = 2 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, viewModelDeliveries stays null, and both the registration and
                // setDriverNames receive null.
                if (viewModel != null) {
                    // read viewModel.deliveries
                    viewModelDeliveries = viewModel.deliveries;
                }
                // This re-points the observer in slot 0 at the current list. A new list replaces
                // the listener on the old one.
                updateRegistration(0, viewModelDeliveries);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The test repeats the same mask, so the list is pushed to the RecyclerView whenever
            // the registration above ran.
            com.tortario.pod.android.bindings.GoodsToBeDeliveredListBinding.setDriverNames(this.rvDeliveries, viewModelDeliveries);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deliveries
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @NonNull
    public static FragmentAssignDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This overload uses the default DataBindingComponent and forwards to the four-argument
        // inflate.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAssignDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, attaching to root only when
        // attachToRoot is true.
        return (FragmentAssignDeliveriesBinding)android.databinding.DataBindingUtil.<FragmentAssignDeliveriesBinding>inflate(inflater, com.galtalin.pod.android.R.layout.fragment_assign_deliveries, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAssignDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAssignDeliveriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and not attached, then passed to bind, which
        // checks the root's tag.
        return bind(inflater.inflate(com.galtalin.pod.android.R.layout.fragment_assign_deliveries, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAssignDeliveriesBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAssignDeliveriesBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not the expected layout marker is rejected with a RuntimeException
        // before any binding is built.
        if (!"layout/fragment_assign_deliveries_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAssignDeliveriesBinding(bindingComponent, view);
    }
}
