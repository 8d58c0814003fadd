/*
 * Runs the end-of-delivery screen: it loads an order's line items, lets the driver accept them or
 * record per-item issues with photos, collects cash, cartons, signature and goods temperature, and
 * then ends the delivery once a location fix arrives. The fragment-scoped EndDeliveryViewModel
 * holds the shared state: the items and a parallel list of issue records, the photo lists, the
 * signature view, the location helper and the thermal reader. Most dialogs open when the fragment
 * observes an event from that view model. Ending always takes two steps. startUpdateDelivery first
 * stages the request, then a LocationUtil is started, and onLocationChanged sends the request with
 * the coordinates and handles the reply. A second path ends the delivery with a raised issue,
 * sending its message and issue photos instead of payment and signature data.
 */
package com.tortario.pod.android.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortario.pod.android.adpaters.GoodsToBeDeliveredAdapter;
import com.tortario.pod.android.adpaters.ShowClickedImageAdapter;
import com.tortario.pod.android.adpaters.ShowImageIssuePhotoAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.interfaces.OnEditableDialogClickListener;
import com.tortario.pod.android.interfaces.OnSignatureDrawListener;
import com.tortario.pod.android.location.CustomLocationListener;
import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.SelectedIssueImageParam;
import com.tortario.pod.android.model.StartUpdateDeliveryInputParam;
import com.tortario.pod.android.model.StartUpdateDeliveryResponse;
import com.tortario.pod.android.tempReaderBLE.OnThermalReaderListener;
import com.tortario.pod.android.tempReaderBLE.ThermalReadTemp;
import com.tortario.pod.android.utils.AddIssueItemDialog;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.ImagePickerUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.SingleButtonDialog;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.DialogCashPopupBinding;
import com.galtalin.pod.android.databinding.FragmentEndDeliveryBinding;
import com.galtalin.pod.android.databinding.SignHereBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Implements CustomLocationListener so the LocationUtil started by either end path reports back
 * through onLocationChanged, or through onConnectionFailed.
 */
public class EndDeliveryFragment extends BaseFragment implements CustomLocationListener {

    /**
     * Obtained in setContentView through ViewModelProviders.of(this), so it belongs to this
     * fragment and outlives a rebuilt view. This is why onActivityCreated checks its flags and
     * item count before loading anything again.
     */
    private EndDeliveryViewModel endDeliveryViewModel;
    /**
     * Root binding for the screen. Several dialog methods declare a local named binding for their
     * own layout, and that local hides this field inside them.
     */
    FragmentEndDeliveryBinding binding;

    /**
     * Created empty in setupListAdapter and given the view model, so the rows are not filled from
     * this fragment.
     */
    private GoodsToBeDeliveredAdapter mListAdapter;
    /**
     * Photos of the item whose issue dialog is open. It is replaced each time that dialog opens.
     * When the item already has photos, it becomes the very list object stored in the view model's
     * map, so photos added in the dialog land in that stored list straight away.
     */
    private ArrayList<SelectedIssueImageParam> arrayClickedImages = new ArrayList<>();
    /**
     * Adapter on the item-issue dialog's photo RecyclerView. It is recreated whenever that dialog
     * finds stored photos or takes its first one.
     */
    private ShowImageIssuePhotoAdapter imageIssueAdapter;
    /**
     * Adapter for the sign-as-received photo strip, built over the view model's selected image
     * list.
     */
    private ShowClickedImageAdapter showClickedImageAdapter;
    /**
     * Adapter for the raise-delivery-issue photo strip, built over the view model's delivery-issue
     * image list.
     */
    private ShowClickedImageAdapter deliveryIssueImageAdapter;

    /**
     * Builds the view and wires every view-model observer before the root is returned. Listeners
     * that need the activity, and the first data load, wait for onActivityCreated.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_delivery, container, false);

        // Resize mode keeps the focused field above the soft keyboard, and the state flag keeps
        // the keyboard closed when the screen first opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        endDeliveryViewModel = ViewModelProviders.of(this).get(EndDeliveryViewModel.class);
        endDeliveryViewModel.setEndDeliveryHistory(false);
        binding.setViewModel(endDeliveryViewModel);

        // Each setUp method registers a LiveData observer with this fragment as the lifecycle
        // owner. Events are therefore delivered only while the fragment is at least started, and
        // the observers go away when it is destroyed.
        setUpValidationDialog();
        setupListAdapter();
        setUpAddItemIssueDialog();
        setUpRaiseIssueDialog();
        setUpEndDelivery();
        setUpGetCartonNumberDialog();
        showEnterCashPopUp();
        setUpSignHereDialog();
        setImagesAdapterList();
        setAcceptAllClick();
        setValidatePaymentReceived();
        return binding.getRoot();
    }

    /**
     * When the view model reports that the counted cash does not match the invoice, this asks
     * whether to go on. The total is formatted with "#,###.00", so 1234.5 shows as $1,234.50 and
     * 0.5 shows as $.50.
     */
    private void setValidatePaymentReceived() {
        endDeliveryViewModel.validatePaymentReceived().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                Utilities.getInstance(getActivity()).showDoubleOption_AlertDialog(getString(R.string.app_name),
                        "The collected cash is not equal to the invoice total $" + new DecimalFormat("#,###.00").format(endDeliveryViewModel.getInvoiceTotal()) + ". " +
                                "Do you want to continue or go back.", "Continue", "Go Back", 0, new OnDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                // Continue moves on to the sign-as-received step even though the
                                // amounts differ. Go Back only closes the alert and leaves the
                                // entered cash as it is.
                                endDeliveryViewModel.openSignAsReceived();
                            }

                            @Override
                            public void onNegativeButtonClick() {
                            }
                        });
            }
        });
    }

    /**
     * The accept-all radio button rewrites the state of every line item. Checking it marks them
     * all accepted with a green label and a grey issue icon. Unchecking it marks them all
     * unaccepted with dark grey text and a red icon.
     */
    private void setAcceptAllClick() {
        binding.goodsToBeDelivered.radioButtonAcceptAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for (int i = 0; i < endDeliveryViewModel.itemsToBeDelivered.size(); i++) {
                    if (b) {
                        endDeliveryViewModel.itemsToBeDelivered.get(i).setAccepted(true);
                        // The issue flag is cleared in both branches, so toggling accept-all drops
                        // the issue marking on every row. The matching deliveryIssues entries, and
                        // the photos stored per product, are left as they were.
                        endDeliveryViewModel.itemsToBeDelivered.get(i).setIssue(false);
                        endDeliveryViewModel.itemsToBeDelivered.get(i).setIssueDrawable(R.drawable.ic_add_issue_grey);
                        endDeliveryViewModel.itemsToBeDelivered.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                        // Storing the item back at its own index does not change the list
                        // contents. Its only effect is the change notice the list type raises on
                        // set, after the item was already changed in place above.
                        endDeliveryViewModel.itemsToBeDelivered.set(i, endDeliveryViewModel.itemsToBeDelivered.get(i));
                    } else {
                        endDeliveryViewModel.itemsToBeDelivered.get(i).setAccepted(false);
                        endDeliveryViewModel.itemsToBeDelivered.get(i).setIssue(false);
                        endDeliveryViewModel.itemsToBeDelivered.get(i).setIssueDrawable(R.drawable.ic_add_issue_red);
                        endDeliveryViewModel.itemsToBeDelivered.get(i).setTextColor(ContextCompat.getColor(mActivity, R.color.dark_grey));
                        endDeliveryViewModel.itemsToBeDelivered.set(i, endDeliveryViewModel.itemsToBeDelivered.get(i));
                    }
                }
            }
        });
    }

    /**
     * Opens a full-screen signature dialog whenever the view model asks for one. A new Dialog and
     * a new layout are made for each request.
     */
    private void setUpSignHereDialog() {
        endDeliveryViewModel.showSignHereDialog().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                // This local binding is for the sign_here layout and hides the fragment's binding
                // field within this observer.
                final SignHereBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.sign_here, null, false);
                dialog.setContentView(binding.getRoot());

                // The view model keeps this signature view. endDelivery later calls
                // getDrawSignature().save() on it, so the signature that gets sent comes from the
                // latest dialog opened.
                endDeliveryViewModel.setDrawSignature(binding.drawSignature);
                binding.btnAccept1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes only if the pad has been signed, but accept() runs on
                        // every press. Deciding what an unsigned press means is left to the view
                        // model.
                        if (binding.drawSignature != null && binding.drawSignature.isSigned) {
                            dialog.dismiss();
                        }
                        endDeliveryViewModel.accept();
                    }
                });
                binding.btnClearScreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.drawSignature.clear();
                    }
                });
                binding.drawSignature.setSignatureStartListener(new OnSignatureDrawListener() {
                    @Override
                    public void OnSignatureStart() {
                        // The hint hides as soon as drawing starts and comes back when the pad is
                        // cleared, either by the clear button or by any other clear.
                        binding.tvSignHereHint.setVisibility(View.GONE);
                    }

                    @Override
                    public void OnSignatureClear() {
                        binding.tvSignHereHint.setVisibility(View.VISIBLE);
                    }
                });
                // The back arrow closes the dialog without calling accept(), so the signing step
                // is left unfinished.
                binding.imgSignHereBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Rebuilds the sign-as-received photo strip from the view model's list when asked. If the list
     * is null or empty, the strip is left as it is.
     */
    private void setImagesAdapterList() {
        endDeliveryViewModel.setImagesAdapter().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (endDeliveryViewModel.getSelectedImageUriArray() != null && endDeliveryViewModel.getSelectedImageUriArray().size() > 0) {
                    showClickedImageAdapter = new ShowClickedImageAdapter(mActivity, endDeliveryViewModel.getSelectedImageUriArray());
                    // A horizontal layout with reverseLayout set to true places position 0 at the
                    // far end. New photos are inserted at index 0 and scrolled to, so the newest
                    // one is shown there.
                    binding.signAsReceived.rvSelectedImages.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, true));
                    binding.signAsReceived.rvSelectedImages.setAdapter(showClickedImageAdapter);
                }
            }
        });
    }


    private void setUpGetCartonNumberDialog() {
        endDeliveryViewModel.showCartonDialog().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // The cartons dialog opens once for each event the view model posts.
                showCartonDeliveredDialog();
            }
        });
    }

    private void showEnterCashPopUp() {
        endDeliveryViewModel.showEnterCashPopUp().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                openEnterCashPopUp();
            }
        });
    }

    /**
     * Builds the cash-count dialog with one field per note and coin value. The counted total is
     * worked out by the view model from this dialog's binding.
     */
    private void openEnterCashPopUp() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final DialogCashPopupBinding
                binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_cash_popup, null, false);
        dialog.setContentView(binding.getRoot());
        // Binding the shared view model lets the amount fields show and keep values held there.
        // executePendingBindings pushes them into the views at once, before focus is requested.
        binding.setViewModel(endDeliveryViewModel);
        binding.txtTotalInvoice.setText("Total Invoice: $" + new DecimalFormat("#,###.00").format(endDeliveryViewModel.getInvoiceTotal()));
        binding.executePendingBindings();
        // Focus starts on the $100 field, which is the first denomination.
        binding.etAmount100.requestFocus();
        binding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total is worked out once more on Continue, because the field being edited
                // may not have lost focus yet, and a lost focus is what normally triggers the
                // recalculation.
                endDeliveryViewModel.calculateCashReceived(binding);
                Utilities.getInstance(mActivity).closeKeyboard(binding.etAmount5);
                dialog.dismiss();
            }
        });

        // One listener instance serves all eleven note and coin fields. Leaving any of them
        // recalculates the whole total from the binding.
        OnCashPopUpFieldFocusChangeListener onCashPopUpFieldFocusChangeListener = new OnCashPopUpFieldFocusChangeListener(binding);
        binding.etAmount100.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmount50.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmount20.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmount10.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmount5.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmountCoins2.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmountCoins1.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmountCoins50.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmountCoins20.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmountCoins10.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        binding.etAmountCoins5.setOnFocusChangeListener(onCashPopUpFieldFocusChangeListener);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Handles the view model's end-delivery event. The string resource id it carries is not used
     * here.
     */
    private void setUpEndDelivery() {
        endDeliveryViewModel.endDelivery().observe(this, new SingleButtonDialog.ShowSingleButtonDialogObserver() {
            @Override
            public void onNewMessage(@StringRes int snackbarMessageResourceId) {
                // When issues were recorded, the driver is asked whether a credit card request is
                // wanted. The answer becomes the isCreditCard argument, and without issues it is
                // always false.
                if (endDeliveryViewModel.isHasIssue()) {
                    Utilities.getInstance(getActivity()).showDoubleOption_AlertDialog(getString(R.string.app_name),
                            getString(R.string.confirm_credit_card_request), getString(R.string.yes), getString(R.string.no), 0,
                            new OnDialogClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    endDelivery(true);
                                }

                                @Override
                                public void onNegativeButtonClick() {
                                    endDelivery(false);
                                }
                            });
                } else {
                    endDelivery(false);
                }
            }
        });
    }

    /**
     * Shows a confirmation with the customer's name. Confirming while online stages the full
     * end-delivery request and starts locating the device.
     */
    private void endDelivery(final boolean isCreditCard) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_customer_delivery_accept_confirm);
        TextView tvCustomerName = dialog.findViewById(R.id.tvCustomerName);
        // customerName is filled when the delivery detail loads in onActivityCreated. Before that
        // it may still be empty.
        tvCustomerName.setText(endDeliveryViewModel.customerName.get());
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the network check, so it is gone even when the device
                // is offline.
                dialog.dismiss();
                if (CommonUtils.isOnline(mActivity)) {
                    // The LocationUtil is created once and kept in the view model, with this
                    // fragment as its listener; a retry starts it again, since the first fix
                    // stopped it. The end-delivery request continues from onLocationChanged.
                    if (endDeliveryViewModel.getLocationUtil() == null) {
                        endDeliveryViewModel.setLocationUtil(LocationUtil.getInstance(getActivity(), EndDeliveryFragment.this));
                    } else {
                        endDeliveryViewModel.getLocationUtil().getDeviceLocation();
                    }
                    // This call only stages values in the view model. The request is sent by
                    // hitEndDelivery in onLocationChanged. The delivery id comes from the
                    // DELIVERY_ID preference written when the details loaded, and is 0 if it was
                    // never written. The signature view's save() runs now, so the pad must have
                    // been set up by the sign dialog.
                    endDeliveryViewModel.startUpdateDelivery(PreferenceHandler.readInteger(mActivity, "DELIVERY_ID", 0), false,
                            endDeliveryViewModel.getOrderId(), endDeliveryViewModel.paymentMode.get(),
                            endDeliveryViewModel.amountReceived.get(), false, endDeliveryViewModel.receiverName.get(), endDeliveryViewModel.getGoodsTemp(),
                            null,
                            endDeliveryViewModel.getDeliveryIssuesArrayList(), endDeliveryViewModel.isHasIssue(),
                            null, endDeliveryViewModel.getSelectedImageUriArray(), endDeliveryViewModel.getDrawSignature().save(), true,
                            false, false, false, endDeliveryViewModel.isAutoTemp(), "", "", isCreditCard);
                    // The progress bar stays up until the update reply reaches the observer in
                    // onLocationChanged, or until onConnectionFailed hides it.
                    showProgressbar();
                } else {
                    // Offline, nothing is staged and no location is requested. Only a snackbar is
                    // shown.
                    showSnackBar(binding.getRoot().getRootView(), getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows each string resource the view model posts as a validation message in a plain OK
     * dialog.
     */
    private void setUpValidationDialog() {
        endDeliveryViewModel.getSingleBtnDialogMessage().observe(this, new SingleButtonDialog.ShowSingleButtonDialogObserver() {
            @Override
            public void onNewMessage(@StringRes int snackbarMessageResourceId) {
                Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), getString(snackbarMessageResourceId));
            }
        });
    }


    /**
     * The view model posts a string resource with the issue text. It is resolved here and passed
     * on to raiseDeliveryIssue.
     */
    private void setUpRaiseIssueDialog() {
        endDeliveryViewModel.getDeliveryIssue().observe(this, new SingleButtonDialog.ShowSingleButtonDialogObserver() {
            @Override
            public void onNewMessage(@StringRes int snackbarMessageResourceId) {
                raiseDeliveryIssue(mActivity.getString(snackbarMessageResourceId));
            }
        });
    }

    /**
     * Opens the per-item issue dialog for a list position. The position indexes both
     * itemsToBeDelivered and deliveryIssues, which onActivityResult's neighbour onActivityCreated
     * builds in the same order, one issue record per item.
     */
    private void setUpAddItemIssueDialog() {
        endDeliveryViewModel.getAddItemIssue().observe(this, new AddIssueItemDialog.ShowIssueOnItemObserver() {

            @Override
            public void onAddIssue(final Integer position) {
                final Dialog dialog = new Dialog(mActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog cannot be cancelled, so it closes only through OK, after validation,
                // or through Cancel.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_issue_with_item);
                final RecyclerView rvPhotos = dialog.findViewById(R.id.rvIssueItem);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Ticks the reason box whose text matches the stored description. A blank or
                // unmatched description leaves both boxes unticked, or unchanged when the stored
                // description is empty.
                if (endDeliveryViewModel.deliveryIssues.get(position) != null && endDeliveryViewModel.deliveryIssues.get(position).getIssueDescription() != null
                        && !endDeliveryViewModel.deliveryIssues.get(position).getIssueDescription().isEmpty()) {
                    if (endDeliveryViewModel.deliveryIssues.get(position).getIssueDescription().equals(mActivity.getString(R.string.damaged_in_transit))) {
                        ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(true);
                        ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(false);
                    } else if (endDeliveryViewModel.deliveryIssues.get(position).getIssueDescription().equals(mActivity.getString(R.string.wrong_product))) {
                        ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(true);
                        ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(false);
                    } else {
                        ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(false);
                        ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(false);
                    }

                }
                ((TextView) dialog.findViewById(R.id.tv_title)).setText(endDeliveryViewModel.itemsToBeDelivered.get(position).getDescription());
                final EditText etQty = dialog.findViewById(R.id.etQty1);

                // The quantity starts from the stored issue quantity. It falls back to the item's
                // delivered quantity when none is stored, and removeDecimalIfZero decides how a
                // whole number is shown.
                if (endDeliveryViewModel.deliveryIssues.get(position).getQuantity() != null) {
                    etQty.setText(Utilities.removeDecimalIfZero(endDeliveryViewModel.deliveryIssues.get(position).getQuantity()));
                } else {
                    etQty.setText(Utilities.removeDecimalIfZero(endDeliveryViewModel.itemsToBeDelivered.get(position).getQuantity()));
                }

                // Issue photos are stored per productID. When some already exist, the dialog shows
                // them and edits that same list. Otherwise it starts a fresh list that reaches the
                // map only when OK succeeds.
                if (endDeliveryViewModel.getArrayItemImagesIssue().get(endDeliveryViewModel.itemsToBeDelivered.get(position).productID) != null) {
                    arrayClickedImages = endDeliveryViewModel.getArrayItemImagesIssue().get(endDeliveryViewModel.itemsToBeDelivered.get(position).productID);
                    imageIssueAdapter = new ShowImageIssuePhotoAdapter(mActivity, arrayClickedImages);
                    rvPhotos.setAdapter(imageIssueAdapter);
                } else {
                    arrayClickedImages = new ArrayList<>();
                }

                // Moves the cursor to the end of the prefilled quantity.
                etQty.setSelection(etQty.getText().length());
                // The watcher is added after the prefill, so filling the quantity does not clear
                // the reason boxes that were just ticked.
                etQty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Any non-blank change to the quantity unticks both reasons. The driver
                        // therefore has to set the quantity before choosing a reason.
                        if (editable.toString().trim().length() > 0) {
                            ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(false);
                            ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(false);
                        }
                    }
                });
                ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Ticking one reason unticks the other, so the two boxes act like radio
                        // buttons. Unticking does nothing else, so both may end up empty.
                        if (b) {
                            ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(false);
                        }
                    }
                });

                ((CheckBox) dialog.findViewById(R.id.rbDamage)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(false);
                        }
                    }
                });
                // Takes a photo for this item's issue. capturePhoto is called with true, and the
                // Uri comes back through the listener. A null Uri or a picker error adds nothing.
                dialog.findViewById(R.id.txtTakePhoto).setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View view) {
                        capturePhoto(true, new ImagePickerUtils.ImagePickerListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                if (uri != null) {
                                    // The first photo is appended and creates the adapter, which
                                    // also makes the strip visible. Later photos go to index 0
                                    // with an insert notice and a scroll, so the newest shows
                                    // first.
                                    if (rvPhotos.getAdapter() == null) {
                                        SelectedIssueImageParam selectedIssueImageParam = new SelectedIssueImageParam();
                                        selectedIssueImageParam.setUri(uri);
                                        // The product id is stored as text, built from the issue
                                        // record's numeric id, for example 42 becomes "42".
                                        selectedIssueImageParam.setProductId(endDeliveryViewModel.deliveryIssues.get(position).getProductID() + "");
                                        arrayClickedImages.add(selectedIssueImageParam);
                                        rvPhotos.setVisibility(View.VISIBLE);
                                        imageIssueAdapter = new ShowImageIssuePhotoAdapter(mActivity, arrayClickedImages);
                                        rvPhotos.setAdapter(imageIssueAdapter);
                                    } else {
                                        SelectedIssueImageParam selectedIssueImageParam = new SelectedIssueImageParam();
                                        selectedIssueImageParam.setUri(uri);
                                        selectedIssueImageParam.setProductId(endDeliveryViewModel.deliveryIssues.get(position).getProductID() + "");
                                        arrayClickedImages.add(0, selectedIssueImageParam);
                                        rvPhotos.getAdapter().notifyItemInserted(0);
                                        rvPhotos.smoothScrollToPosition(0);
                                    }
                                }
                            }

                            @Override
                            public void onImageSelevtionError() {

                            }
                        });
                    }
                });


                // OK checks the entries in a fixed order and stops at the first failure. Only when
                // every check passes are the issue and the item updated.
                dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utilities.getInstance(mActivity).closeKeyboard(etQty);
                        // No reason ticked and a blank quantity post please_submit_issue through
                        // the view model's single-button message instead of showing a dialog here.
                        if (!((CheckBox) dialog.findViewById(R.id.rbDamage)).isChecked() && !((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).isChecked()
                                && etQty.getText().toString().trim().isEmpty()) {
                            endDeliveryViewModel.mSingleBtnDialog.setValue(R.string.please_submit_issue);
                        } else if (etQty.getText().toString().trim().isEmpty()) {
                            Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), mActivity.getString(R.string.validate_quantity));
                        } else if (etQty.getText().toString().trim().equalsIgnoreCase(".")) {
                            Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), mActivity.getString(R.string.valid_quantity));
                        } else if ((Double.parseDouble(etQty.getText().toString().trim()) > endDeliveryViewModel.itemsToBeDelivered.get(position).getQuantity())) {
                            Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), mActivity.getString(R.string.validate_quantity_value));
                        } else if ((Double.parseDouble(etQty.getText().toString().trim()) == 0)) {
                            Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), mActivity.getString(R.string.validate_quantity_value_zero));
                        } else if (rvPhotos.getAdapter() == null || rvPhotos.getAdapter().getItemCount() == 0) {
                            Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), "Please add item issue photo.");
                        } else {

                            // The description is set only when a reason is ticked. A quantity-only
                            // issue keeps the earlier description, which is blank for a first
                            // issue.
                            if (((CheckBox) dialog.findViewById(R.id.rbDamage)).isChecked()) {
                                endDeliveryViewModel.deliveryIssues.get(position).setIssueDescription(mActivity.getString(R.string.damaged_in_transit));
                            } else if (((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).isChecked()) {
                                endDeliveryViewModel.deliveryIssues.get(position).setIssueDescription(mActivity.getString(R.string.wrong_product));
                            }

                            // Stores the dialog's photo list under the product id, replacing any
                            // list kept there before.
                            endDeliveryViewModel.getArrayItemImagesIssue().put(endDeliveryViewModel.itemsToBeDelivered.get(position).productID, arrayClickedImages);


                            // The product id is copied from the item again, so the issue record
                            // stays matched to the row at the same position.
                            endDeliveryViewModel.deliveryIssues.get(position).setProductID(endDeliveryViewModel.itemsToBeDelivered.get(position).getProductID());
                            endDeliveryViewModel.deliveryIssues.get(position).setQuantity(Double.parseDouble(etQty.getText().toString().trim()));
                            endDeliveryViewModel.itemsToBeDelivered.get(position).setAccepted(false);
                            endDeliveryViewModel.itemsToBeDelivered.get(position).setIssue(true);
                            endDeliveryViewModel.itemsToBeDelivered.get(position).setIssueDrawable(R.drawable.ic_add_issue_red);
                            endDeliveryViewModel.itemsToBeDelivered.get(position).setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                            // Storing the item back at its own index lets the list report the
                            // change after the item was turned red and marked as having an issue.
                            endDeliveryViewModel.itemsToBeDelivered.set(position, endDeliveryViewModel.itemsToBeDelivered.get(position));
                            dialog.dismiss();
                        }
                    }
                });

                // Cancel always marks the item accepted with the green style, even if an issue was
                // recorded for it earlier. Its deliveryIssues entry and stored photos are not
                // changed.
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Utilities.getInstance(mActivity).closeKeyboard(etQty);
                        endDeliveryViewModel.itemsToBeDelivered.get(position).setAccepted(true);
                        endDeliveryViewModel.itemsToBeDelivered.get(position).setIssue(false);
                        endDeliveryViewModel.itemsToBeDelivered.get(position).setIssueDrawable(R.drawable.ic_add_issue_grey);
                        endDeliveryViewModel.itemsToBeDelivered.get(position).setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                        endDeliveryViewModel.itemsToBeDelivered.set(position, endDeliveryViewModel.itemsToBeDelivered.get(position));
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

    }

    private void setupListAdapter() {
        // Starts with an empty list. The adapter also gets the view model and a false flag, so its
        // rows are not filled from this fragment.
        mListAdapter = new GoodsToBeDeliveredAdapter(mActivity, new ArrayList<>(0), endDeliveryViewModel, false);
        binding.goodsToBeDelivered.rvGoodToBeDeliveredList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size tells RecyclerView that item changes will not change the list view's own
        // size, which saves layout passes.
        binding.goodsToBeDelivered.rvGoodToBeDeliveredList.setHasFixedSize(true);
        binding.goodsToBeDelivered.rvGoodToBeDeliveredList.setAdapter(mListAdapter);
    }


    /**
     * Wires the listeners that need the attached activity, then loads the delivery details unless
     * they are already loaded or a load is still running.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.signAsReceived.etReceiverName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for Done consumes the action after closing the keyboard. Any
                // other action is left to the default handling.
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utilities.getInstance(mActivity).closeKeyboard(binding.signAsReceived.etReceiverName);
                    ret = true;
                }
                return ret;
            }
        });
        binding.paymentReceived.etAmount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utilities.getInstance(mActivity).closeKeyboard(binding.paymentReceived.etAmount);
                    ret = true;
                }

                return ret;
            }
        });


        // Adds sign-as-received photos to the view model's selected image list, which endDelivery
        // later sends.
        binding.signAsReceived.btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                capturePhoto(true, new ImagePickerUtils.ImagePickerListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        if (uri != null) {
                            // With no adapter yet, the list is cleared before the first photo is
                            // added, so the strip and the list start out the same.
                            // setImagesAdapterList may attach an adapter first, and then photos
                            // are only prepended.
                            if (binding.signAsReceived.rvSelectedImages.getAdapter() == null) {
                                binding.signAsReceived.rvSelectedImages.setVisibility(View.VISIBLE);
                                endDeliveryViewModel.getSelectedImageUriArray().clear();
                                SelectedIssueImageParam selectedIssueImageParam = new SelectedIssueImageParam();
                                selectedIssueImageParam.setUri(uri);
                                selectedIssueImageParam.setProductId("0");
                                endDeliveryViewModel.getSelectedImageUriArray().add(selectedIssueImageParam);
                                showClickedImageAdapter = new ShowClickedImageAdapter(mActivity, endDeliveryViewModel.getSelectedImageUriArray());
                                binding.signAsReceived.rvSelectedImages.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, true));
                                binding.signAsReceived.rvSelectedImages.setAdapter(showClickedImageAdapter);
                            } else {
                                SelectedIssueImageParam selectedIssueImageParam = new SelectedIssueImageParam();
                                selectedIssueImageParam.setUri(uri);
                                selectedIssueImageParam.setProductId("0");
                                endDeliveryViewModel.getSelectedImageUriArray().add(0, selectedIssueImageParam);
                                binding.signAsReceived.rvSelectedImages.getAdapter().notifyItemInserted(0);
                                binding.signAsReceived.rvSelectedImages.smoothScrollToPosition(0);
                            }
                        }
                    }

                    @Override
                    public void onImageSelevtionError() {

                    }
                });
            }
        });

        // Same flow as the sign photos, but for the view model's delivery-issue image list.
        // raiseDeliveryIssue requires that list to be non-empty.
        binding.raiseDeliveryIssue.btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capturePhoto(true, new ImagePickerUtils.ImagePickerListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        if (uri != null) {
                            if (binding.raiseDeliveryIssue.rvSelectedImages.getAdapter() == null) {
                                binding.raiseDeliveryIssue.rvSelectedImages.setVisibility(View.VISIBLE);
                                endDeliveryViewModel.getDeliveryIssueImageUriArray().clear();
                                SelectedIssueImageParam issueImageParam = new SelectedIssueImageParam();
                                issueImageParam.setProductId("0");
                                issueImageParam.setUri(uri);
                                endDeliveryViewModel.getDeliveryIssueImageUriArray().add(issueImageParam);
                                deliveryIssueImageAdapter = new ShowClickedImageAdapter(mActivity, endDeliveryViewModel.getDeliveryIssueImageUriArray());
                                binding.raiseDeliveryIssue.rvSelectedImages.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, true));
                                binding.raiseDeliveryIssue.rvSelectedImages.setAdapter(deliveryIssueImageAdapter);
                            } else {
                                SelectedIssueImageParam issueImageParam = new SelectedIssueImageParam();
                                issueImageParam.setProductId("0");
                                issueImageParam.setUri(uri);
                                endDeliveryViewModel.getDeliveryIssueImageUriArray().add(0, issueImageParam);
                                binding.raiseDeliveryIssue.rvSelectedImages.getAdapter().notifyItemInserted(0);
                                binding.raiseDeliveryIssue.rvSelectedImages.smoothScrollToPosition(0);
                            }
                        }
                    }

                    @Override
                    public void onImageSelevtionError() {

                    }
                });
            }
        });

        // A load still running from before a view rebuild keeps its progress bar. Its reply is not
        // observed again here, because the observer below is registered only when a fetch starts.
        if (endDeliveryViewModel.isGetDeliveryDetailServiceRunning()) {
            showProgressbar();
        }

        // Details are fetched only when no items are held and no fetch is running, so a rebuilt
        // view reuses the items the view model already has.
        if (endDeliveryViewModel.itemsToBeDelivered.size() == 0 && !endDeliveryViewModel.isGetDeliveryDetailServiceRunning()) {
            if (CommonUtils.isOnline(mActivity)) {
                showProgressbar();
                // The ORDER_ID argument must be supplied by whoever opens this fragment. getInt
                // returns 0 when the key is missing.
                endDeliveryViewModel.setOrderId(getArguments().getInt("ORDER_ID"));
                endDeliveryViewModel.getDeliveryDetail(getArguments().getInt("ORDER_ID"));
                endDeliveryViewModel.setGetDeliveryDetailServiceRunning(true);
                endDeliveryViewModel.getDeliveryDetail().observe(this, new android.arch.lifecycle.Observer<GetDeliveryDetailResponse>() {
                    @Override
                    public void onChanged(@Nullable GetDeliveryDetailResponse getDeliveryDetailResponse) {
                        hideProgressbar();
                        // A reply counts as success only when it is non-null and its response code
                        // is the string "200". Anything else is treated as a server error.
                        if (getDeliveryDetailResponse != null && getDeliveryDetailResponse.getResponseCode() != null && getDeliveryDetailResponse.getResponseCode().equals("200")) {
                            endDeliveryViewModel.setGetDeliveryDetailServiceRunning(false);
                            // Items are appended, which relies on the list being empty as checked
                            // above.
                            endDeliveryViewModel.itemsToBeDelivered.addAll(getDeliveryDetailResponse.getResult().getDetails());

                            // Builds one issue record per item in the same order, with a blank
                            // description, the item's product id and its full quantity. These are
                            // the defaults the item issue dialog reads by position.
                            for (int i = 0; i < endDeliveryViewModel.itemsToBeDelivered.size(); i++) {
                                StartUpdateDeliveryInputParam startUpdateDeliveryInputParam = new StartUpdateDeliveryInputParam();
                                StartUpdateDeliveryInputParam.DeliveryIssues deliveryIssues = startUpdateDeliveryInputParam.new DeliveryIssues();
                                deliveryIssues.setIssueDescription("");
                                deliveryIssues.setProductID(endDeliveryViewModel.itemsToBeDelivered.get(i).getProductID());
                                deliveryIssues.setQuantity(endDeliveryViewModel.itemsToBeDelivered.get(i).getQuantity());
                                endDeliveryViewModel.deliveryIssues.add(deliveryIssues);
                            }

                            endDeliveryViewModel.customerName.set(getDeliveryDetailResponse.getResult().getCustAddress().getCustomerName());
                            endDeliveryViewModel.setInvoiceTotal(getDeliveryDetailResponse.getResult().getInvoiceTotal());
                            // The delivery id is saved only when present. endDelivery and
                            // endDeliveryWithIssue read it back, with 0 as the default.
                            if (getDeliveryDetailResponse.getResult().getCustAddress().getDeliveryID() != null)
                                PreferenceHandler.writeInteger(mActivity, "DELIVERY_ID", getDeliveryDetailResponse.getResult().getCustAddress().getDeliveryID());

                            ((DeliveryDetailFragment) getParentFragment()).updateData(getDeliveryDetailResponse.getResult().getCustAddress()
                                    , getDeliveryDetailResponse.getResult().getCustAddress().getOrderStatus(),getDeliveryDetailResponse.getResult().getDrivercomment());
                        } else {
                            // On failure the running flag stays set and the screen is left through
                            // back navigation.
                            showSnackBar(binding.getRoot().getRootView(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                            mActivity.onBackPressed();
                        }
                    }
                });
            } else {
                showSnackBar(binding.getRoot().getRootView(), getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
            }
        }
    }


    /**
     * Asks for the number of cartons delivered, then moves on to signing. It cannot be cancelled,
     * so the only way out is a non-empty entry.
     */
    private void showCartonDeliveredDialog() {
        final Dialog dialog = new Dialog(mActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_cartons_delivered);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button btnOk = dialog.findViewById(R.id.btnOk);
        final EditText etCartonsDelivered = dialog.findViewById(R.id.etCarton);
        // Opens the keyboard for the carton field as the dialog comes up.
        mUtilities.showHideKeyboard(true);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any non-empty text is accepted and stored as a string. An empty field is only
                // marked with a red background.
                if (!etCartonsDelivered.getText().toString().isEmpty()) {
                    Utilities.getInstance(mActivity).closeKeyboard(etCartonsDelivered);
                    endDeliveryViewModel.setCartonsDelivered(etCartonsDelivered.getText().toString());
                    endDeliveryViewModel.signHere();
                    dialog.dismiss();
                } else {
                    etCartonsDelivered.setBackgroundResource(R.drawable.ic_edit_text_red);
                }
            }
        });

        etCartonsDelivered.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the keyboard runs the OK handler. Returning false still lets the
                    // default editor action run.
                    btnOk.callOnClick();
                }
                return false;
            }
        });
        dialog.show();
    }


    /**
     * Raises a delivery-wide issue, which needs at least one issue photo first. The message
     * decides between typing free text and confirming a fixed text.
     */
    public void raiseDeliveryIssue(final String message) {

        if (endDeliveryViewModel.getDeliveryIssueImageUriArray() == null || endDeliveryViewModel.getDeliveryIssueImageUriArray().size() == 0) {
            Utilities.getInstance(getActivity()).showOkDialog(getString(R.string.app_name), "Please add delivery issue photo.");
        } else {


            // When the message is the compose string, compared without case, the driver types the
            // issue text and that text is sent. Otherwise the given message is shown for
            // confirmation and sent as it is.
            if (message.equalsIgnoreCase(mActivity.getString(R.string.compose))) {

                showEditTextDialog(getString(R.string.raise_delivery_issue), message, new OnEditableDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(final String editText) {
                        sendDeliveryIssue(editText);
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                });

            } else {

                showDialog(getString(R.string.raise_delivery_issue), message, true, new OnDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        sendDeliveryIssue(message);
                    }

                    @Override
                    public void onNegativeButtonClick() {

                    }
                });
            }

        }
    }

    /**
     * Result of the location settings request: OK and CANCELED are consumed here without further
     * action. Every other result, and every other request code, goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LocationUtil.REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Asks the same credit card question as a normal end, then ends the delivery with the issue
     * message, passing the answer as isCreditCard.
     */
    private void sendDeliveryIssue(final String message) {
        Utilities.getInstance(getActivity()).showDoubleOption_AlertDialog(getString(R.string.app_name),
                getString(R.string.confirm_credit_card_request), getString(R.string.yes), getString(R.string.no), 0,
                new OnDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        endDeliveryWithIssue(true, message);
                    }

                    @Override
                    public void onNegativeButtonClick() {
                        endDeliveryWithIssue(false, message);
                    }
                });
    }

    private void endDeliveryWithIssue(boolean isCreditCard, String message) {

        // If the fragment is no longer attached, the request is dropped without any message.
        if (getActivity() != null) {
            if (CommonUtils.isOnline(getActivity())) {
                if (endDeliveryViewModel.getLocationUtil() == null) {
                    endDeliveryViewModel.setLocationUtil(LocationUtil.getInstance(getActivity(), this));
                } else {
                    endDeliveryViewModel.getLocationUtil().getDeviceLocation();
                }
                // Compared with endDelivery, the payment, receiver, temperature, item-issue and
                // signature slots are null or false here. The message fills a slot endDelivery
                // leaves null, and the delivery-issue photos take the place of the
                // sign-as-received photos. The reply is handled by the same onLocationChanged
                // flow.
                endDeliveryViewModel.startUpdateDelivery(PreferenceHandler.readInteger(mActivity, "DELIVERY_ID", 0),
                        false, endDeliveryViewModel.getOrderId(), null, null, true, null,
                        null, null, null, false, message,
                        endDeliveryViewModel.getDeliveryIssueImageUriArray(), null, false, false,
                        false, false, false, "", "", isCreditCard);
                showProgressbar();
            } else {
                // Offline, the progress bar is hidden and a snackbar is shown. Nothing is staged.
                hideProgressbar();
                showSnackBar(binding.getRoot().getRootView(), getString(R.string.no_internet_available), Snackbar.LENGTH_LONG);
            }

        }
    }

    /**
     * Stores the goods temperature in the view model. showTruckTemperatureCheckDialog checks for
     * an empty value to decide whether to ask again.
     */
    public void setGoodsTemp(String temp) {
        endDeliveryViewModel.setGoodsTemp(temp);
    }

    /**
     * Passes pause to the thermal reader, if one exists, so it follows the fragment's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (endDeliveryViewModel.getThermalReadTemp() != null) {
            endDeliveryViewModel.getThermalReadTemp().callOnPause();
        }
    }

    /**
     * Passes resume to the thermal reader, if one exists. Before the temperature dialog has
     * created one, nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (endDeliveryViewModel.getThermalReadTemp() != null) {
            endDeliveryViewModel.getThermalReadTemp().callOnResume();
        }
    }

    /**
     * Asks for the goods temperature only when the reader preference is enabled and no temperature
     * is stored yet. Once OK saves a value, later calls do nothing.
     */
    public void showTruckTemperatureCheckDialog() {
        if (PreferenceHandler.readBoolean(mActivity, "is_temperature_reader_enabled", false) && endDeliveryViewModel.getGoodsTemp().isEmpty()) {
            final Dialog dialog = new Dialog(mActivity);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_temperature_compliance_check);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final Button btnOk = dialog.findViewById(R.id.btn_ok);
            final RelativeLayout rlConnect = dialog.findViewById(R.id.rlConnect);
            final RadioButton cbAutomatic = dialog.findViewById(R.id.cbAutomatic);
            final RadioButton cbManual = dialog.findViewById(R.id.cbManual);
            final EditText etTemp = dialog.findViewById(R.id.et_temp);
            final Button btnConnect = dialog.findViewById(R.id.btnConnect);
            final ProgressBar progressBar = dialog.findViewById(R.id.progress_connect);
            btnConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scanning starts only if the reader reports its required settings are met.
                    // The button is then disabled and shows a spinner until a scan callback
                    // restores it.
                    if (endDeliveryViewModel.getThermalReadTemp().checkRequiredSettings()) {
                        endDeliveryViewModel.getThermalReadTemp().scanAndConnectBLEDevice();
                        btnConnect.setText(R.string.connecting);
                        progressBar.setVisibility(View.VISIBLE);
                        btnConnect.setEnabled(false);
                    }
                }
            });
            // Each opening of the dialog replaces the view model's reader, and the one it replaces
            // stops listening. callOnResume is called straight away because the fragment's
            // onResume has already run.
            if (endDeliveryViewModel.getThermalReadTemp() != null) {
                endDeliveryViewModel.getThermalReadTemp().callOnPause();
            }
            // The listener updates the dialog's own views, so a reader made here reports only to
            // the dialog it was made with.
            endDeliveryViewModel.setThermalReadTemp(new ThermalReadTemp(mActivity, new OnThermalReaderListener() {
                @Override
                public void OnDeviceScannedSuccessfully() {
                    btnConnect.setText(R.string.connected);
                    btnConnect.setEnabled(false);
                    progressBar.setVisibility(View.GONE);
                    // After a successful connect the scan is stopped, and the button stays
                    // disabled, showing connected.
                    endDeliveryViewModel.getThermalReadTemp().stopScanForDevices();
                }

                @Override
                public void OnReadTempSuccessfully(String s) {
                    btnConnect.setText(R.string.connected);
                    btnConnect.setEnabled(false);
                    // A reading from the device fills the temperature field. OK still has to be
                    // pressed to store it.
                    etTemp.setText(s);
                }

                @Override
                public void OnNoDeviceFound() {
                    // If no device is found, the button is enabled again and offers to reconnect.
                    btnConnect.setEnabled(true);
                    btnConnect.setText(R.string.reconnect);
                    progressBar.setVisibility(View.GONE);
                }
            }));
            endDeliveryViewModel.getThermalReadTemp().callOnResume();

            // Automatic mode locks the text field, shows the connect row and greys the field,
            // since the value comes from the reader. The mode is recorded with setAutoTemp and
            // sent with the end request.
            cbAutomatic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbManual.setChecked(false);
                        etTemp.setEnabled(false);
                        rlConnect.setVisibility(View.VISIBLE);
                        etTemp.setBackground(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.editbox_grey, null));
                        endDeliveryViewModel.setAutoTemp(true);
                    }
                }
            });
            // Runs after the new reader and its listener exist, so an already connected device can
            // report straight away through the callbacks above.
            endDeliveryViewModel.getThermalReadTemp().checkIfConnected();


            cbManual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cbAutomatic.setChecked(false);
                        etTemp.setEnabled(true);
                        // View.setBackground was added in API 16 (JELLY_BEAN), so older devices
                        // keep their current background in manual mode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            etTemp.setBackground(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.edittext_box, null));
                        }
                        rlConnect.setVisibility(View.GONE);
                        endDeliveryViewModel.setAutoTemp(false);
                    }
                }
            });

            etTemp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean isDone = false;

                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        Utilities.getInstance(mActivity).closeKeyboard(etTemp);
                        isDone = true;
                    }

                    return isDone;
                }
            });

            // A blank entry or a lone "." is refused. Otherwise the status preference is set to
            // DELIVERY_ENDING and the trimmed value is stored as the goods temperature.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mUtilities.closeKeyboard(etTemp);
                    if (etTemp.getText().toString().trim().isEmpty()) {
                        Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), getString(R.string.validate_temperature));
                    } else if (etTemp.getText().toString().equalsIgnoreCase(".")) {
                        Utilities.getInstance(mActivity).showOkDialog(mActivity.getString(R.string.app_name), getString(R.string.validate_temperature));
                    } else {
                        PreferenceHandler.writeString(mActivity, "DELIVERY_STATUS", "DELIVERY_ENDING");
                        setGoodsTemp(etTemp.getText().toString().trim());
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
            // Keeps the keyboard closed when the dialog first appears, since automatic mode may
            // fill the field without typing.
            mUtilities.showHideKeyboard(false);
        }
    }


    /**
     * After a successful end, replaces the content of frame_home with MyDeliveriesFragment and
     * flags that it was reached from this screen.
     */
    private void openDeliveryDetailScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_END_DELIVERY", true);
        MyDeliveriesFragment myDeliveriesFragment = new MyDeliveriesFragment();
        myDeliveriesFragment.setArguments(bundle);
        replaceFragment(R.id.frame_home, myDeliveriesFragment, MyDeliveriesFragment.class.getName(), false, mActivity);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first fix stops location updates. The isEndedDelivery flag keeps the end request and
        // its observer to a single run even if more callbacks arrive, until a failed end clears it
        // for a retry.
        endDeliveryViewModel.getLocationUtil().stopLocationListener();
        if (!endDeliveryViewModel.isEndedDelivery()) {
            endDeliveryViewModel.setEndedDelivery(true);
            String lat = "";
            String longi = "";
            // Without a location, the latitude and longitude are sent as empty strings instead of
            // being skipped.
            if (location != null) {
                lat = location.getLatitude() + "";
                longi = location.getLongitude() + "";
                Log.e("Lat  Long", location.getLatitude() + " " + location.getLongitude());
            }
            endDeliveryViewModel.hitEndDelivery(lat, longi);
            endDeliveryViewModel.startUpdateDelivery().observe(this, new android.arch.lifecycle.Observer<StartUpdateDeliveryResponse>() {
                @Override
                public void onChanged(@Nullable StartUpdateDeliveryResponse startUpdateDeliveryResponse) {
                    hideProgressbar();

                    // Success needs response code "200" and a non-null result. The
                    // started-delivery preferences are then reset, the sibling map's location
                    // updates stop, and the screen moves on.
                    if (startUpdateDeliveryResponse != null && startUpdateDeliveryResponse.getResponseCode() != null && startUpdateDeliveryResponse.getResponseCode().equals("200") &&
                            startUpdateDeliveryResponse.getResult() != null) {
                        PreferenceHandler.writeString(mActivity, "DELIVERY_STATUS", "DELIVERY_ENDED");
                        PreferenceHandler.writeInteger(mActivity, "DELIVERY_ID", 0);
                        PreferenceHandler.writeInteger(mActivity, "STARTED_ORDER_ID", 0);
                        PreferenceHandler.writeString(mActivity, "STARTED_ORDER_DATE", "");
                        // The map fragment is looked up by its simple class name in the parent's
                        // child fragment manager, so it must have been added under that tag.
                        MapDetailFragment mapDetailFragment = (MapDetailFragment) getParentFragment().getChildFragmentManager().findFragmentByTag(MapDetailFragment.class.getSimpleName());
                        mapDetailFragment.stopLocationUpdate();
                        openDeliveryDetailScreen();
                    } else {
                        endDeliveryViewModel.setEndedDelivery(false);
                        showSnackBar(binding.getRoot().getRootView(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
                    }
                }
            });
        }
    }


    /**
     * A failed location connection only hides the progress bar. The staged request stays in the
     * view model, and isEndedDelivery is left unchanged.
     */
    @Override
    public void onConnectionFailed() {
        hideProgressbar();
    }

    /**
     * Focus listener shared by every cash field. Whenever a field loses focus, the total is
     * recalculated from the whole binding.
     */
    private class OnCashPopUpFieldFocusChangeListener implements View.OnFocusChangeListener {

        private DialogCashPopupBinding binding;

        private OnCashPopUpFieldFocusChangeListener(DialogCashPopupBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onFocusChange(View view, boolean b) {
            // Runs only on losing focus. Gaining focus does nothing.
            if (!b) {
                endDeliveryViewModel.calculateCashReceived(binding);
            }
        }
    }
}
