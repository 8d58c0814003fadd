/*
 * Binds one delivery-address record to a scrolling detail layout: it fills eight text views and
 * exposes four comment-entry views as public fields. Callers get an instance through inflate or
 * bind. These create the view or check its tag, then run the constructor, which maps the view tree
 * and calls invalidateAll to mark everything dirty and request a rebind. setDeliveryDetail, or
 * setVariable with id 4, stores the record, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the flags under the object lock, derives each display
 * string with null and empty checks, and writes all eight texts whenever bit 0x1 or 0x2 was set.
 */
package com.galtalin.pod.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galtalin.pod.android.R;

public class LayoutDeliveryDetailShowBinding extends android.databinding.ViewDataBinding {

    /**
     * Null means there are no included layouts to hand to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array for views found by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 9 to 12 come after the tag-mapped slots 0 to 8, so all thirteen fit the array size
        // passed to mapBindings in the constructor.
        sViewsWithIds.put(R.id.scrollview, 9);
        sViewsWithIds.put(R.id.addCommentLabel, 10);
        sViewsWithIds.put(R.id.etComment, 11);
        sViewsWithIds.put(R.id.btnSubmitComment, 12);
    }
    /**
     * These public fields at slots 9 to 12 are looked up only; executeBindings never writes to
     * them.
     */
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoLight addCommentLabel;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomButton btnSubmitComment;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomEditTextRobotoLight etComment;
    @NonNull
    public final android.widget.LinearLayout layoutDeliveryDetailContainer;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollview;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular tvDeliveryDate;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtCustomerName;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtCustomerNumber;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtDeliveryDate;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtDeliveryNote;
    @NonNull
    public final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtInvoiceNumber;
    /**
     * These two views are private, so only executeBindings writes their text; callers cannot reach
     * them the way they reach the public fields above.
     */
    @NonNull
    private final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtAddress1;
    @NonNull
    private final com.tortario.pod.android.customviews.CustomTextViewRobotoRegular txtContactName;
    /**
     * executeBindings reads this once per pass; null leaves every text at its fallback.
     */
    @Nullable
    private com.tortario.pod.android.model.GetDeliveryDetailResponse.CustAddress mDeliveryDetail;
    /**
     * Bit 0x1 marks a new record and 0x2 a full invalidation; the higher bits are only ever set on
     * the local copy inside executeBindings. The all-ones start value is replaced with 0x2 by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The zero passed to super is the count of local observable fields, which is why onFieldChange
     * has nothing to handle.
     */
    public LayoutDeliveryDetailShowBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds thirteen views, slots 0 to 8 through their layout tags and 9 to 12 through
        // sViewsWithIds. Each cast below must match the view class in the layout, or it throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.addCommentLabel = (com.tortario.pod.android.customviews.CustomTextViewRobotoLight) bindings[10];
        this.btnSubmitComment = (com.tortario.pod.android.customviews.CustomButton) bindings[12];
        this.etComment = (com.tortario.pod.android.customviews.CustomEditTextRobotoLight) bindings[11];
        this.layoutDeliveryDetailContainer = (android.widget.LinearLayout) bindings[0];
        // The nine views found by tag have their tags reset to null after lookup; the views found
        // by id at 9 to 12 keep theirs.
        this.layoutDeliveryDetailContainer.setTag(null);
        this.txtAddress1 = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[5];
        this.txtAddress1.setTag(null);
        this.txtContactName = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[6];
        this.txtContactName.setTag(null);
        this.scrollview = (android.support.v4.widget.NestedScrollView) bindings[9];
        this.tvDeliveryDate = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[7];
        this.tvDeliveryDate.setTag(null);
        this.txtCustomerName = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[4];
        this.txtCustomerName.setTag(null);
        this.txtCustomerNumber = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[3];
        this.txtCustomerNumber.setTag(null);
        this.txtDeliveryDate = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[8];
        this.txtDeliveryDate.setTag(null);
        this.txtDeliveryNote = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[1];
        this.txtDeliveryNote.setTag(null);
        this.txtInvoiceNumber = (com.tortario.pod.android.customviews.CustomTextViewRobotoRegular) bindings[2];
        this.txtInvoiceNumber.setTag(null);
        // Stores this binding against the root view so it can be found from that view later.
        setRootTag(root);
        // Forces a first pass, so the texts show their fallbacks even before any record is set.
        invalidateAll();
    }

    /**
     * This assigns rather than ORs, so a pending 0x1 is replaced; 0x2 alone already makes the next
     * pass rewrite every text.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any set or invalidate until executeBindings clears the flags.
     */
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
     * Only id 4 is recognised; any other id leaves all state untouched and returns false. A
     * non-null value of another class makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (4 == variableId) {
                setDeliveryDetail((com.tortario.pod.android.model.GetDeliveryDetailResponse.CustAddress) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Null is accepted and makes every text fall back on the next pass; the invoice then shows
     * "0".
     */
    public void setDeliveryDetail(@Nullable com.tortario.pod.android.model.GetDeliveryDetailResponse.CustAddress DeliveryDetail) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mDeliveryDetail = DeliveryDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 4, the same id setVariable accepts, before asking for a
        // rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.tortario.pod.android.model.GetDeliveryDetailResponse.CustAddress getDeliveryDetail() {
        return mDeliveryDetail;
    }

    /**
     * No local observable fields exist, so the switch has no cases and no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // Each text falls back to "Not available" when its value is null or empty;
    // the invoice number falls back to the order id when it is null.
    @Override
    protected void executeBindings() {
        // Snapshot, then clear under the lock. A set that arrives during this pass raises fresh
        // flags and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The record is read once, so the whole pass uses one record even if setDeliveryDetail
        // runs meanwhile.
        com.tortario.pod.android.model.GetDeliveryDetailResponse.CustAddress deliveryDetail = mDeliveryDetail;
        java.lang.String deliveryDetailDeliveryComment = null;
        java.lang.String deliveryDetailRequestedDeliveryDate = null;
        java.lang.String deliveryDetailPhone = null;
        java.lang.String deliveryDetailCustomerName = null;
        java.lang.String deliveryDetailCustomerOrderNo = null;
        java.lang.String deliveryDetailAddress1 = null;
        java.lang.String deliveryDetailContactName = null;
        java.lang.String deliveryDetailInvoiceNo = null;
        java.lang.Integer deliveryDetailOrderID = null;
        boolean deliveryCommentNotNull = false;
        boolean requestedDeliveryDateNotNull = false;
        boolean phoneNotNull = false;
        boolean customerNameNotNull = false;
        boolean customerOrderNoNotNull = false;
        boolean address1NotNull = false;
        boolean contactNameNotNull = false;
        boolean invoiceNoNotNull = false;
        boolean deliveryCommentIsEmpty = false;
        boolean requestedDeliveryDateIsEmpty = false;
        boolean phoneIsEmpty = false;
        boolean customerNameIsEmpty = false;
        boolean customerOrderNoIsEmpty = false;
        boolean address1IsEmpty = false;
        boolean contactNameIsEmpty = false;
        boolean deliveryCommentNotEmpty = false;
        boolean requestedDeliveryDateNotEmpty = false;
        boolean phoneNotEmpty = false;
        boolean customerNameNotEmpty = false;
        boolean customerOrderNoNotEmpty = false;
        boolean address1NotEmpty = false;
        boolean contactNameNotEmpty = false;
        boolean deliveryCommentHasText = false;
        boolean requestedDeliveryDateHasText = false;
        boolean phoneHasText = false;
        boolean customerNameHasText = false;
        boolean customerOrderNoHasText = false;
        boolean address1HasText = false;
        boolean contactNameHasText = false;
        java.lang.String deliveryCommentText = null;
        java.lang.String requestedDeliveryDateText = null;
        java.lang.String phoneText = null;
        java.lang.String customerNameText = null;
        java.lang.String customerOrderNoText = null;
        java.lang.String address1Text = null;
        java.lang.String contactNameText = null;
        java.lang.String orderIDText = null;
        java.lang.String invoiceNoText = null;

        // Bits 0x1 and 0x2 together gate every step; with neither set, the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null record all eight strings stay null, so each field takes its null
                // branch. The invoice path then fetches no order id, and safeUnbox turns the null
                // into 0, giving "0".
                if (deliveryDetail != null) {
                    deliveryDetailDeliveryComment = deliveryDetail.getDeliveryComment();
                    deliveryDetailRequestedDeliveryDate = deliveryDetail.getRequestedDeliveryDate();
                    deliveryDetailPhone = deliveryDetail.getPhone();
                    deliveryDetailCustomerName = deliveryDetail.getCustomerName();
                    deliveryDetailCustomerOrderNo = deliveryDetail.getCustomerOrderNo();
                    deliveryDetailAddress1 = deliveryDetail.getAddress1();
                    deliveryDetailContactName = deliveryDetail.getContactName();
                    deliveryDetailInvoiceNo = deliveryDetail.getInvoiceNo();
                }

                deliveryCommentNotNull = (deliveryDetailDeliveryComment) != (null);
                requestedDeliveryDateNotNull = (deliveryDetailRequestedDeliveryDate) != (null);
                phoneNotNull = (deliveryDetailPhone) != (null);
                customerNameNotNull = (deliveryDetailCustomerName) != (null);
                customerOrderNoNotNull = (deliveryDetailCustomerOrderNo) != (null);
                address1NotNull = (deliveryDetailAddress1) != (null);
                contactNameNotNull = (deliveryDetailContactName) != (null);
                invoiceNoNotNull = (deliveryDetailInvoiceNo) != (null);

            // Each field sets one bit of a pair on the local copy: the upper bit when the value is
            // non-null, the lower when null. For example, customer name uses 0x8000000 and
            // 0x4000000. The blocks below test the upper bits to decide whether to call isEmpty.
            if ((dirtyFlags & 0x3L) != 0) {
                if (deliveryCommentNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (requestedDeliveryDateNotNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (phoneNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerNameNotNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerOrderNoNotNull) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (address1NotNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (contactNameNotNull) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            // For the invoice the null bit 0x100 is the one used later: it triggers reading the
            // order id.
            if ((dirtyFlags & 0x3L) != 0) {
                if (invoiceNoNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // isEmpty runs only under a non-null bit, so it never sees null; the inner check repeats
        // that guard.
        if ((dirtyFlags & 0x8000000L) != 0) {
                if (deliveryDetailCustomerName != null) {
                    customerNameIsEmpty = deliveryDetailCustomerName.isEmpty();
                }
                customerNameNotEmpty = !customerNameIsEmpty;
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                if (deliveryDetailRequestedDeliveryDate != null) {
                    requestedDeliveryDateIsEmpty = deliveryDetailRequestedDeliveryDate.isEmpty();
                }
                requestedDeliveryDateNotEmpty = !requestedDeliveryDateIsEmpty;
        }
        if ((dirtyFlags & 0x200000L) != 0) {
                if (deliveryDetailAddress1 != null) {
                    address1IsEmpty = deliveryDetailAddress1.isEmpty();
                }
                address1NotEmpty = !address1IsEmpty;
        }
        // The order id is fetched only when the invoice number is null, since only then is it
        // displayed.
        if ((dirtyFlags & 0x100L) != 0) {
                if (deliveryDetail != null) {
                    deliveryDetailOrderID = deliveryDetail.getOrderID();
                }
                // safeUnbox maps a null order id to 0, so the text is "0" rather than an
                // exception; an order id of 57 gives "57".
                orderIDText = java.lang.Integer.toString(android.databinding.DynamicUtil.safeUnbox(deliveryDetailOrderID));
        }
        if ((dirtyFlags & 0x800L) != 0) {
                if (deliveryDetailPhone != null) {
                    phoneIsEmpty = deliveryDetailPhone.isEmpty();
                }
                phoneNotEmpty = !phoneIsEmpty;
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if (deliveryDetailDeliveryComment != null) {
                    deliveryCommentIsEmpty = deliveryDetailDeliveryComment.isEmpty();
                }
                deliveryCommentNotEmpty = !deliveryCommentIsEmpty;
        }
        if ((dirtyFlags & 0x20000000L) != 0) {
                if (deliveryDetailCustomerOrderNo != null) {
                    customerOrderNoIsEmpty = deliveryDetailCustomerOrderNo.isEmpty();
                }
                customerOrderNoNotEmpty = !customerOrderNoIsEmpty;
        }
        if ((dirtyFlags & 0x80000000L) != 0) {
                if (deliveryDetailContactName != null) {
                    contactNameIsEmpty = deliveryDetailContactName.isEmpty();
                }
                contactNameNotEmpty = !contactNameIsEmpty;
        }

        // HasText is true only for a value that is both non-null and non-empty. Example: a contact
        // name of "" is non-null, so 0x80000000 is set, isEmpty returns true, NotEmpty becomes
        // false and contactNameHasText ends false.
        if ((dirtyFlags & 0x3L) != 0) {
                deliveryCommentHasText = ((deliveryCommentNotNull) ? (deliveryCommentNotEmpty) : (false));
                // An empty invoice number is still shown as it is; only null switches to the order
                // id text.
                invoiceNoText = ((invoiceNoNotNull) ? (deliveryDetailInvoiceNo) : (orderIDText));
                phoneHasText = ((phoneNotNull) ? (phoneNotEmpty) : (false));
                requestedDeliveryDateHasText = ((requestedDeliveryDateNotNull) ? (requestedDeliveryDateNotEmpty) : (false));
                address1HasText = ((address1NotNull) ? (address1NotEmpty) : (false));
                customerNameHasText = ((customerNameNotNull) ? (customerNameNotEmpty) : (false));
                customerOrderNoHasText = ((customerOrderNoNotNull) ? (customerOrderNoNotEmpty) : (false));
                contactNameHasText = ((contactNameNotNull) ? (contactNameNotEmpty) : (false));
            // A second layer of paired bits records HasText for each field, upper bit when true
            // and lower when false; for example, 0x8 or 0x4 for the delivery comment.
            if ((dirtyFlags & 0x3L) != 0) {
                if (deliveryCommentHasText) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (phoneHasText) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (requestedDeliveryDateHasText) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (address1HasText) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerNameHasText) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (customerOrderNoHasText) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (contactNameHasText) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // Seven texts take the raw value or the literal fallback. The invoice text was already
        // chosen above and never becomes "Not available".
        if ((dirtyFlags & 0x3L) != 0) {
                deliveryCommentText = ((deliveryCommentHasText) ? (deliveryDetailDeliveryComment) : ("Not available"));
                requestedDeliveryDateText = ((requestedDeliveryDateHasText) ? (deliveryDetailRequestedDeliveryDate) : ("Not available"));
                contactNameText = ((contactNameHasText) ? (deliveryDetailContactName) : ("Not available"));
                phoneText = ((phoneHasText) ? (deliveryDetailPhone) : ("Not available"));
                customerNameText = ((customerNameHasText) ? (deliveryDetailCustomerName) : ("Not available"));
                address1Text = ((address1HasText) ? (deliveryDetailAddress1) : ("Not available"));
                customerOrderNoText = ((customerOrderNoHasText) ? (deliveryDetailCustomerOrderNo) : ("Not available"));
        }
        // The view names do not all match their data: tvDeliveryDate shows the requested delivery
        // date, txtCustomerNumber the phone, txtDeliveryDate the customer order number and
        // txtDeliveryNote the delivery comment.
        if ((dirtyFlags & 0x3L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddress1, address1Text);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtContactName, contactNameText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeliveryDate, requestedDeliveryDateText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerName, customerNameText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerNumber, phoneText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeliveryDate, customerOrderNoText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeliveryNote, deliveryCommentText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.txtInvoiceNumber, invoiceNoText);
        }
    }

    /**
     * Same as the four-argument form, using the default binding component.
     */
    @NonNull
    public static LayoutDeliveryDetailShowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with the given parent, which may be null, and attaches to
     * it only when attachToRoot is true.
     */
    @NonNull
    public static LayoutDeliveryDetailShowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutDeliveryDetailShowBinding>inflate(inflater, R.layout.layout_delivery_detail_show, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeliveryDetailShowBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, then goes through bind, so the tag check below
     * applies here too.
     */
    @NonNull
    public static LayoutDeliveryDetailShowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_delivery_detail_show, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeliveryDetailShowBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals this layout's tag string. Any other view, including one
     * with no tag, raises a RuntimeException that names the tag it found.
     */
    @NonNull
    public static LayoutDeliveryDetailShowBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_delivery_detail_show_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeliveryDetailShowBinding(bindingComponent, view);
    }
}
