/*
 * Shows one delivery's detail screen, where five bottom icons switch between panels for notes,
 * map, preset messages, calling and customer signing, and runs the flows that start and end a
 * delivery. The customer record arrives through updateData, which fills the bindings, loads the
 * map child, rewrites the requested date as day-first text and stores the record in
 * DeliveryDetailViewModel. The view model also keeps the chosen tab, order status and popup flags,
 * so a re-created fragment can replay updateData and come back on the same panel. State shared
 * with other screens sits in PreferenceHandler keys such as STARTED_ORDER_ID and DELIVERY_STATUS,
 * which decide whether this order may start, is already running, or must wait for another order.
 * Network work goes through view model methods whose LiveData the fragment observes to hide the
 * progress bar and report the outcome.
 */
package com.tortario.pod.android.fragments;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.adpaters.DetailSendMessageAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.enums.CheckDayIsToday;
import com.tortario.pod.android.interfaces.OnDeliveryComplianceCheck;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.interfaces.OnEditableDialogClickListener;
import com.tortario.pod.android.location.CustomLocationListener;
import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.SendCommentToCustomer;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.model.StartUpdateDeliveryResponse;
import com.tortario.pod.android.utils.CommonUtils;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.DeliveryDetailViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentDeliveryDetailBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Must be hosted by HomeActivity, because onActivityCreated casts mActivity to it. The fragment is
 * the click listener for every button it wires up. Its two child fragments, EndDeliveryFragment
 * and MapDetailFragment, live in the child fragment manager under their simple class names as
 * tags, and those tags are how later code finds them.
 */
public class DeliveryDetailFragment extends BaseFragment {

    private FragmentDeliveryDetailBinding binding;
    private DeliveryDetailViewModel deliveryDetailViewModel;
    /**
     * -1 means no tab has been chosen yet. showInfo sends any id that is not one of the five
     * icons, -1 included, to the notes panel.
     */
    private int btnPressedId = -1;
    /**
     * Holds the text "Not available" when the customer record has no usable phone. call_action
     * compares against that text before dialing.
     */
    private String mPhoneNumber = "";
    /**
     * The last preset message offered, kept so that a granted message permission (request 1009)
     * can offer the same text again.
     */
    private String messageToBeSend = "";
    /**
     * Taken from the Delivery in the arguments. It stays 0 when none is given and is sent as text
     * with driver comments.
     */
    private int deliveryID = 0;
    private String mEmail = "";
    private String invoiceNo = "";
    /**
     * Read from the USER_ID preference in onActivityCreated, 0 when unset.
     */
    private int driverId;
    /**
     * Assigned only in updateData from the customer record, so it is 0 until the first updateData.
     * It is compared with the STARTED_ORDER_ID preference to tell whether this order is the
     * running one.
     */
    private int orderId;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument false leaves the view unattached; the root is handed back to the
        // caller, which adds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_detail, container, false);
        // With adjust-resize the layout shrinks when the keyboard opens, and the hidden state
        // keeps the keyboard closed on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These toolbar calls cast mActivity to HomeActivity, so any other host activity fails
        // here with a ClassCastException.
        setBackIcon(true);
        ((HomeActivity) mActivity).showBarcodeIcon();
        ((HomeActivity) mActivity).showSearchIcon();
        ((HomeActivity) mActivity).setToolbarTitle(R.string.toolbar_title_delivery_detail);
        // Scoped to this fragment, so the stored record, tab and flags outlive a configuration
        // change while the views are rebuilt.
        deliveryDetailViewModel = ViewModelProviders.of(this).get(DeliveryDetailViewModel.class);
        driverId = PreferenceHandler.readInteger(mActivity, "USER_ID", 0);

        // The shared top item layout has a drag image that is hidden on this screen.
        binding.layoutDeliveryItemTop.imgDragDrop.setVisibility(View.GONE);
        setClickListeners();

        // The view model survives re-creation, so once customer data has been fetched it is reused
        // with the same tab; only the delivery id is read from the arguments again.
        if (deliveryDetailViewModel.isCustDataFetched()) {
            // Restores the tab that showInfo last saved, so the replayed updateData below reopens
            // the same panel.
            btnPressedId = deliveryDetailViewModel.getBtnPressedId();
            if (getArguments() != null && getArguments().getSerializable("DELIVERY_DETAIL") != null) {
                GoodsToBeDeliveredResponse.Delivery delivery = (GoodsToBeDeliveredResponse.Delivery) getArguments().getSerializable("DELIVERY_DETAIL");
                if (delivery.getDeliveryID() != null)
                    deliveryID = delivery.getDeliveryID();
            }
            // Passing an empty string rather than null clears the comment field. The stored
            // record's date is already day-first text, so the ISO parse in updateData fails and
            // the catch keeps the text unchanged.
            updateData(deliveryDetailViewModel.getCustData(), deliveryDetailViewModel.getOrderStatus(), "");
        } else if (btnPressedId == -1 && getArguments().getSerializable("DELIVERY_DETAIL") != null) {
            GoodsToBeDeliveredResponse.Delivery delivery = (GoodsToBeDeliveredResponse.Delivery) getArguments().getSerializable("DELIVERY_DETAIL");
            // The view model gets -1 here. The requested tab is read from the arguments only
            // afterwards, and it reaches the view model when showInfo runs.
            deliveryDetailViewModel.setBtnPressedId(btnPressedId);
            if (delivery != null) {
                // The end-delivery child is loaded up front. showInfo keeps its frame hidden until
                // the sign flow makes it visible.
                loadEndDeliveryFragment(delivery.orderID);
                if (delivery.getDeliveryID() != null)
                    deliveryID = delivery.getDeliveryID();
            }
            // Falls back to -1 when the key is missing, which gives the notes panel once
            // updateData calls showInfo.
            btnPressedId = getArguments().getInt("DELIVERY_DETAIL_BUTTON_CLICK_ID", -1);
        } else if (getArguments() != null && getArguments().getBoolean("IS_FROM_HOME")) {
            loadEndDeliveryFragment(getArguments().getInt("ORDER_ID"));
            btnPressedId = R.id.imgShowNote;
            deliveryDetailViewModel.setBtnPressedId(btnPressedId);
        }

        // Tapping the comment field opens a dialog editor (addComment) instead of editing in
        // place.
        binding.layoutDeliveryDetailShow.etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addComment();
            }
        });
    }

    /**
     * Every listener is this fragment. onClick handles the call, mail and comment-submit buttons,
     * and every other id goes on to showInfo.
     */
    private void setClickListeners() {
        binding.layoutDeliveryItemBottom.imgShowNote.setOnClickListener(this);
        binding.layoutDeliveryItemBottom.imgShowMap.setOnClickListener(this);
        binding.layoutDeliveryItemBottom.imgSendMessage.setOnClickListener(this);
        binding.layoutDeliveryItemBottom.imgCallCustomer.setOnClickListener(this);
        binding.layoutDeliveryItemBottom.imgCustomerSign.setOnClickListener(this);
        binding.layoutCallCustomer.btnCallCustomer.setOnClickListener(this);
        binding.layoutDeliveryItemTop.btnSendMailToCustomer.setOnClickListener(this);
        binding.layoutDeliveryDetailShow.btnSubmitComment.setOnClickListener(this);
    }

    /**
     * The child manager restores its children after re-creation. Checking the tag first keeps that
     * restored child and avoids committing a second copy.
     */
    private void loadEndDeliveryFragment(Integer orderId) {
        if (getChildFragmentManager().findFragmentByTag(EndDeliveryFragment.class.getSimpleName()) == null) {
            Fragment endDeliveryFragment = new EndDeliveryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ORDER_ID", orderId);
            endDeliveryFragment.setArguments(bundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.frameEndDelivery, endDeliveryFragment, EndDeliveryFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * Because of the tag check, the first address given wins. A later updateData with a different
     * address leaves an existing map child as it is.
     */
    private void loadMapFragment(String address) {
        if (getChildFragmentManager().findFragmentByTag(MapDetailFragment.class.getSimpleName()) == null) {
            Fragment mapDetailFragment = new MapDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ADDRESS", address);
            mapDetailFragment.setArguments(bundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.frameMap, mapDetailFragment, MapDetailFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        // BaseFragment's own click handling runs before this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCallCustomer:
                call_action();
                break;

            case R.id.btnSendMailToCustomer:
                sendMailToCustomer();
                break;

            // Only non-blank text is sent; blank text does nothing. The keyboard is hidden before
            // the online check.
            case R.id.btnSubmitComment:
                if (binding.layoutDeliveryDetailShow.etComment != null && !TextUtils.isEmpty(binding.layoutDeliveryDetailShow.etComment.getText().toString().trim())) {
                    Utilities.getInstance(getActivity()).showHideKeyboard(false);
                    // When offline, a toast is shown and no request is built.
                    if (Utilities.getInstance(getActivity()).isOnline()) {
                        showProgressbar();
                        SendCommentToCustomer sendCommentToCustomer = new SendCommentToCustomer();
                        sendCommentToCustomer.setComment(binding.layoutDeliveryDetailShow.etComment.getText().toString().trim());
                        sendCommentToCustomer.setCustomerName(deliveryDetailViewModel.getCustomerName());
                        // The ids travel as decimal text, so a missing delivery id is sent as "0".
                        sendCommentToCustomer.setDeliveryID("" + deliveryID);
                        sendCommentToCustomer.setDriverID("" + driverId);
                        sendCommentToCustomer.setOrderID("" + orderId);
                        deliveryDetailViewModel.sendCommentToCustomer(sendCommentToCustomer);
                        // The result arrives on the same sendMessageToCustomer() LiveData that
                        // messages and email use. Only an integer code of 200 counts as success;
                        // anything else, or a null response, shows the server-error toast.
                        deliveryDetailViewModel.sendMessageToCustomer().observe(this, new Observer<SendMessageToCustomerResponse>() {
                            @Override
                            public void onChanged(@Nullable SendMessageToCustomerResponse sendMessageToCustomerResponse) {
                                hideProgressbar();
                                if (sendMessageToCustomerResponse != null && sendMessageToCustomerResponse.getResponseCode() == 200) {
                                    showToast(getString(R.string.message_send_successfully), Toast.LENGTH_LONG);
                                } else {
                                    showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                                }
                            }
                        });
                    } else
                        showToast(getString(R.string.no_internet_available), Toast.LENGTH_LONG);
                }
                break;

            // Reached by the five bottom icons, which pick the panel to show.
            default:
                showInfo(v.getId());
                break;

        }
    }


    /**
     * The single place that switches panels. It records the tab both here and in the view model so
     * that re-creation can restore it.
     */
    private void showInfo(int id) {
        btnPressedId = id;
        // Tapping the sign icon again while the end-delivery panel is open does nothing, so that
        // panel and its child keep their state. Any other id clears the end-delivery flag first.
        if (btnPressedId != R.id.imgCustomerSign || !deliveryDetailViewModel.isOnEndDelivery()) {
            deliveryDetailViewModel.setOnEndDelivery(false);
            deliveryDetailViewModel.setBtnPressedId(btnPressedId);
            // Every panel is hidden and every icon greyed; the matching case below then shows one
            // panel and colours its icon with the primary colour.
            binding.txtComingSoon.setVisibility(View.GONE);
            binding.rlDeliveryDetail.setVisibility(View.GONE);
            binding.rvSendMessage.setVisibility(View.GONE);
            binding.rlCallCustomer.setVisibility(View.GONE);
            binding.frameMap.setVisibility(View.GONE);
            binding.frameEndDelivery.setVisibility(View.GONE);
            binding.layoutDeliveryItemBottom.imgShowMap.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgShowMap, R.drawable.ic_map_pin, R.color.light_grey_image_color));
            binding.layoutDeliveryItemBottom.imgShowNote.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgShowNote, R.drawable.ic_note, R.color.light_grey_image_color));
            binding.layoutDeliveryItemBottom.imgCallCustomer.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgCallCustomer, R.drawable.ic_phone_call, R.color.light_grey_image_color));
            binding.layoutDeliveryItemBottom.imgSendMessage.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgSendMessage, R.drawable.ic_send_message, R.color.light_grey_image_color));
            binding.layoutDeliveryItemBottom.imgCustomerSign.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgCustomerSign, R.drawable.ic_signing_the_contract, R.color.light_grey_image_color));
            switch (id) {
                case R.id.imgShowNote:
                    binding.layoutDeliveryItemBottom.imgShowNote.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgShowNote, R.drawable.ic_note, R.color.colorPrimary));
                    binding.rlDeliveryDetail.setVisibility(View.VISIBLE);
                    break;
                case R.id.imgSendMessage:
                    binding.layoutDeliveryItemBottom.imgSendMessage.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgSendMessage, R.drawable.ic_send_message, R.color.colorPrimary));
                    binding.rvSendMessage.setVisibility(View.VISIBLE);
                    break;

                case R.id.imgCallCustomer:
                    binding.layoutDeliveryItemBottom.imgCallCustomer.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgCallCustomer, R.drawable.ic_phone_call, R.color.colorPrimary));
                    binding.rlCallCustomer.setVisibility(View.VISIBLE);
                    break;

                case R.id.imgShowMap:

                    // The map tab opens only for a delivery dated today. A past date and a future
                    // date get different messages, and OK on either returns to notes.
                    CheckDayIsToday checkDayIsToday = checkIfDeliveryDateIsToday();
                    if (checkDayIsToday != CheckDayIsToday.TODAY) {
                        String msg = getString(R.string.start_delivery_validation);
                        if (checkDayIsToday == CheckDayIsToday.PREVIOUS)
                            msg = getString(R.string.start_delivery_previous_validation);
                        showDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), msg, false, new OnDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                hideMapFragment();
                            }

                            @Override
                            public void onNegativeButtonClick() {

                            }
                        });
                        // Leaves with every panel hidden until a dialog button is pressed. The
                        // negative button does nothing, so the panels stay hidden.
                        break;
                    }

                    // A STARTED_ORDER_ID of 0 means no delivery is running, and a value equal to
                    // orderId means this order is the running one. The map shows in both cases,
                    // but the start flow below runs only when none is running.
                    if (PreferenceHandler.readInteger(mActivity, "STARTED_ORDER_ID", 0) == 0 || PreferenceHandler.readInteger(mActivity, "STARTED_ORDER_ID", 0) == orderId) {
                        binding.frameMap.setVisibility(View.VISIBLE);
                        binding.layoutDeliveryItemBottom.imgShowMap.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgShowMap, R.drawable.ic_map_pin, R.color.colorPrimary));
                        if (PreferenceHandler.readInteger(mActivity, "STARTED_ORDER_ID", 0) == 0) {

                            // The compliance popup was open before re-creation, as its view model
                            // flag records, so it is shown again instead of asking for
                            // confirmation.
                            if (deliveryDetailViewModel.isTempCheckPopUpShowing()) {
                                showDeliveryComplianceCheckPopup();
                            } else {
                                // Only an order whose status is "Delivering", in any letter case,
                                // may start.
                                if (deliveryDetailViewModel.getOrderStatus() != null && deliveryDetailViewModel.getOrderStatus().equalsIgnoreCase("Delivering")) {

                                    // The confirmation appears at most once a day. The preference
                                    // holds the date of the last compliance OK, and when it equals
                                    // CommonUtils.getTodayDate() the flow goes straight to the
                                    // checklist.
                                    if (!PreferenceHandler.readString(getActivity(), "start_delivery_pop_up_opened_date", "")
                                            .equalsIgnoreCase(CommonUtils.getTodayDate())) {
                                        Utilities.showCustomDialog(R.layout.dialog_confirm_delivery_start, R.id.txtHeading, R.id.tvTitle, R.id.btnYes, R.id.btnNo, getString(R.string.dialog_start_delivery_title), getString(R.string.are_you_ready_to_start_delivery), getActivity(), new OnDialogClickListener() {
                                            @Override
                                            public void onPositiveButtonClick() {
                                                startChecklist();
                                            }

                                            @Override
                                            public void onNegativeButtonClick() {
                                                hideMapFragment();
                                            }
                                        });
                                    } else
                                        startChecklist();

                                } else {
                                    // The message names the status in lower case, so "Delivered"
                                    // reads "delivered", and a null status gives empty text. The
                                    // screen then returns to notes.
                                    Utilities.getInstance(getActivity()).showOkDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), String.format(getString(R.string.cannot_start_delivery), deliveryDetailViewModel.getOrderStatus() != null ? deliveryDetailViewModel.getOrderStatus().toLowerCase() : ""));
                                    hideMapFragment();
                                }
                            }

                        }
                    } else {
                        // Another order is running. The screen goes back to notes, and the
                        // dialog's positive button opens that order's detail as a new instance
                        // with IS_FROM_HOME, which onActivityCreated handles.
                        hideMapFragment();
                        showDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), getString(R.string.pending_delivery), true, new OnDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("IS_FROM_HOME", true);
                                bundle.putInt("ORDER_ID", PreferenceHandler.readInteger(mActivity, "STARTED_ORDER_ID", 0));
                                DeliveryDetailFragment deliveryDetailFragment = new DeliveryDetailFragment();
                                deliveryDetailFragment.setArguments(bundle);
                                replaceFragment(R.id.frame_home, deliveryDetailFragment, DeliveryDetailFragment.class.getName(), false, mActivity);
                            }

                            @Override
                            public void onNegativeButtonClick() {

                            }
                        });
                    }

                    break;

                case R.id.imgCustomerSign:
                    // Ending a delivery needs location services. Until they are on, the sign tab
                    // falls back to notes and the dialog's positive button calls
                    // LocationUtil.getInstance with a listener that ignores both callbacks.
                    if (!LocationUtil.isLocationServicesAvailable(getActivity())) {
                        hideEndDelivery();
                        showDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), getString(R.string.alert_location_mandatory), true, new OnDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                LocationUtil.getInstance(getActivity(), new CustomLocationListener() {
                                    @Override
                                    public void onLocationChanged(Location location) {

                                    }

                                    @Override
                                    public void onConnectionFailed() {

                                    }
                                });
                            }

                            @Override
                            public void onNegativeButtonClick() {

                            }
                        });
                    } else {
                        // Outside scan mode the end flow is only for the running order. With none
                        // running, the map icon is tapped in code so the start flow runs first;
                        // with another order running, the pending-delivery dialog appears.
                        if (!PreferenceHandler.readBoolean(mActivity, "IS_SCAN_MODE_ENABLED", false) && PreferenceHandler.readInteger(mActivity, "STARTED_ORDER_ID", 0) != orderId) {
                            hideEndDelivery();
                            if (PreferenceHandler.readInteger(mActivity, "STARTED_ORDER_ID", 0) == 0) {
                                binding.layoutDeliveryItemBottom.imgShowMap.callOnClick();
                            } else {
                                showDialog(getString(uk.co.galnorio.thermalib.R.string.app_name), getString(R.string.pending_delivery), true, new OnDialogClickListener() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("IS_FROM_HOME", true);
                                        bundle.putInt("ORDER_ID", PreferenceHandler.readInteger(mActivity, "STARTED_ORDER_ID", 0));
                                        DeliveryDetailFragment deliveryDetailFragment = new DeliveryDetailFragment();
                                        deliveryDetailFragment.setArguments(bundle);
                                        replaceFragment(R.id.frame_home, deliveryDetailFragment, DeliveryDetailFragment.class.getName(), false, mActivity);
                                    }

                                    @Override
                                    public void onNegativeButtonClick() {

                                    }
                                });
                            }
                        } else {
                            // Reached when scan mode is on or this order is the running one.
                            binding.layoutDeliveryItemBottom.imgCustomerSign.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgCustomerSign, R.drawable.ic_signing_the_contract, R.color.colorPrimary));
                            // DELIVERY_STATUS picks the branch. "Delivery_Started", written by
                            // startDelivery, asks for confirmation below, as scan mode always
                            // does. "DELIVERY_ENDING" opens the panel directly, and any other
                            // value routes through the map tab.
                            if (!PreferenceHandler.readBoolean(mActivity, "IS_SCAN_MODE_ENABLED", false) && !PreferenceHandler.readString(mActivity, "DELIVERY_STATUS", "").equals("Delivery_Started")) {

                                if (PreferenceHandler.readString(mActivity, "DELIVERY_STATUS", "").equals("DELIVERY_ENDING")) {
                                    binding.frameEndDelivery.setVisibility(View.VISIBLE);
                                    // The child may not exist, so it is looked up before being
                                    // asked to show its truck temperature check.
                                    if (getChildFragmentManager().findFragmentByTag(EndDeliveryFragment.class.getSimpleName()) != null)
                                        ((EndDeliveryFragment) getChildFragmentManager().findFragmentByTag(EndDeliveryFragment.class.getSimpleName())).showTruckTemperatureCheckDialog();
                                    // This flag marks the end-delivery panel as open; the guard at
                                    // the top of showInfo and getIsEndingDelivery both read it.
                                    deliveryDetailViewModel.setOnEndDelivery(true);
                                } else {
                                    hideEndDelivery();
                                    // hideEndDelivery switches to notes first, then the
                                    // code-driven tap runs onClick and showInfo for the map tab.
                                    binding.layoutDeliveryItemBottom.imgShowMap.callOnClick();
                                }

                            } else {
                                Utilities.showCustomDialog(R.layout.dialog_confirm_delivery_start, R.id.txtHeading, R.id.tvTitle, R.id.btnYes, R.id.btnNo, getString(R.string.dialog_end_delivery_title), getString(R.string.are_you_ready_to_end_delivery), getActivity(), new OnDialogClickListener() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        binding.frameEndDelivery.setVisibility(View.VISIBLE);
                                        if (getChildFragmentManager().findFragmentByTag(EndDeliveryFragment.class.getSimpleName()) != null)
                                            ((EndDeliveryFragment) getChildFragmentManager().findFragmentByTag(EndDeliveryFragment.class.getSimpleName())).showTruckTemperatureCheckDialog();
                                        deliveryDetailViewModel.setOnEndDelivery(true);
                                    }

                                    @Override
                                    public void onNegativeButtonClick() {
                                        hideEndDelivery();
                                    }
                                });
                            }
                        }
                    }
                    break;

                // Any other id, including the initial -1, lands on the notes panel.
                default:
                    binding.layoutDeliveryItemBottom.imgShowNote.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgShowNote, R.drawable.ic_note, R.color.colorPrimary));
                    binding.rlDeliveryDetail.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    /**
     * Runs the truck checklist step before the delivery compliance popup. When the truck feature
     * flag is off, it goes straight to the popup.
     */
    private void startChecklist() {
        // The first preference switches the feature on; the second tells whether the truck
        // checklist is already done. When it is done, the compliance popup follows.
        if (PreferenceHandler.readBoolean(mActivity, "is_truck_compliance_enabled", false)) {
            if (PreferenceHandler.readBoolean(mActivity, "IS_TRUCK_COMPLIANCE_CHECK", false))
                showDeliveryComplianceCheckPopup();
            else
                mUtilities.showDoubleOption_AlertDialog(
                        getString(uk.co.galnorio.thermalib.R.string.app_name),
                        getString(R.string.complete_truck_checklist),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        0,
                        new OnDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                // Replaces the whole home content with the checklist for this
                                // order. This path starts no delivery.
                                TruckCheckListFragment truckCheckListFragment = new TruckCheckListFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("ORDER_ID", orderId);
                                truckCheckListFragment.setArguments(bundle);
                                replaceFragment(R.id.frame_home, truckCheckListFragment, TruckCheckListFragment.class.getName(), false, mActivity);
                            }

                            @Override
                            public void onNegativeButtonClick() {
                                hideMapFragment();
                            }
                        });
        } else {
            showDeliveryComplianceCheckPopup();
        }
    }

    /**
     * Asks once a day which kinds of goods are loaded, then starts the delivery with the answers.
     * It is skipped when the feature is off or has already been answered today.
     */
    private void showDeliveryComplianceCheckPopup() {
        if (PreferenceHandler.readBoolean(mActivity, "is_delivery_compliance_enabled", false) && !PreferenceHandler.readString(getActivity(), "start_delivery_pop_up_opened_date", "")
                .equalsIgnoreCase(CommonUtils.getTodayDate())) {
            // Lets a re-created screen reopen the popup through the map tab's first branch. Both
            // dismissing and OK clear it again.
            deliveryDetailViewModel.setTempCheckPopUpShowing(true);
            Utilities.showTempCheckDialog(mActivity, new OnDeliveryComplianceCheck() {
                @Override
                public void onDialogDismiss() {
                    deliveryDetailViewModel.setTempCheckPopUpShowing(false);
                }

                @Override
                public void onDialogOkClick(boolean isGoodsLoaded, boolean isChilledLoaded, boolean isFrozenLoaded) {
                    deliveryDetailViewModel.setTempCheckPopUpShowing(false);
                    // This date is also the value the start-confirmation check reads, so after one
                    // OK both prompts are skipped for the rest of the day.
                    PreferenceHandler.writeString(getActivity(), "start_delivery_pop_up_opened_date", CommonUtils.getTodayDate());
                    PreferenceHandler.writeBoolean(getActivity(), "is_goods_loaded", isGoodsLoaded);
                    PreferenceHandler.writeBoolean(getActivity(), "is_chilled_loaded", isChilledLoaded);
                    PreferenceHandler.writeBoolean(getActivity(), "is_frozen_loaded", isFrozenLoaded);
                    startDelivery(isGoodsLoaded, isChilledLoaded, isFrozenLoaded);
                }
            });
        } else
            startDelivery(PreferenceHandler.readBoolean(getActivity(), "is_goods_loaded", false),
                    PreferenceHandler.readBoolean(getActivity(), "is_chilled_loaded", false),
                    PreferenceHandler.readBoolean(getActivity(), "is_frozen_loaded", false));
    }

    /**
     * Sends the start request for this order and, on success, records the order as running in
     * shared preferences.
     */
    private void startDelivery(boolean isGoodsLoadedCondition, boolean isChilledLoadedCondition, boolean isFrozenLoadedCondition) {
        showProgressbar();
        // Positional arguments: the loaded flags are passed last in the order chilled, frozen,
        // goods, which differs from this method's parameter order of goods, chilled, frozen.
        deliveryDetailViewModel.startUpdateDelivery(0, true, orderId, null, null, false, null, null, null, null, null, false, null, null, null, false, isChilledLoadedCondition, isFrozenLoadedCondition, isGoodsLoadedCondition);
        deliveryDetailViewModel.startUpdateDelivery().observe(this, new Observer<StartUpdateDeliveryResponse>() {
            @Override
            public void onChanged(@Nullable StartUpdateDeliveryResponse startUpdateDeliveryResponse) {
                hideProgressbar();
                // Success here needs the code as the string "200" and a non-null result, unlike
                // the message and email replies, whose code is compared as the integer 200.
                if (startUpdateDeliveryResponse != null && startUpdateDeliveryResponse.getResponseCode() != null && startUpdateDeliveryResponse.getResponseCode().equals("200") && startUpdateDeliveryResponse.getResult() != null) {
                    // These values mark the order as running: STARTED_ORDER_ID equal to orderId
                    // later unlocks the sign flow, and "Delivery_Started" selects its confirmation
                    // branch.
                    PreferenceHandler.writeString(mActivity, "DELIVERY_STATUS", "Delivery_Started");
                    PreferenceHandler.writeInteger(mActivity, "DELIVERY_ID", startUpdateDeliveryResponse.getResult().getDeliveryID());
                    PreferenceHandler.writeInteger(mActivity, "STARTED_ORDER_ID", orderId);
                    // Stores the day-first date that updateData wrote into the record; getCustData
                    // must already be set, which updateData does.
                    PreferenceHandler.writeString(mActivity, "STARTED_ORDER_DATE", deliveryDetailViewModel.getCustData().getRequestedDeliveryDate());
                    binding.layoutDeliveryItemTop.txtDeliveryStatus.setText(mActivity.getString(R.string.in_transit));
                    MapDetailFragment mapDetailFragment = (MapDetailFragment) getChildFragmentManager().findFragmentByTag(MapDetailFragment.class.getSimpleName());
                    // The map child begins tracking location only after the server has confirmed
                    // the start.
                    if (mapDetailFragment != null)
                        mapDetailFragment.startLocationListener();
                } else
                    showSnackBar(binding.itemsToBeDeliveredCardView, getString(R.string.server_error), Snackbar.LENGTH_LONG);
            }
        });
    }

    /**
     * Compares the date in the POD_CURRENT_DATE preference, written month-first, with the record's
     * requested date, which updateData rewrote day-first.
     */
    private CheckDayIsToday checkIfDeliveryDateIsToday() {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat dateFormatterCurrentDate = new SimpleDateFormat("MM/dd/yyyy");
        // FUTURE is the default, so if either text fails to parse the caller shows the not-today
        // message.
        CheckDayIsToday checkDayIsToday = CheckDayIsToday.FUTURE;
        try {
            Date todayDate = dateFormatterCurrentDate.parse(PreferenceHandler.readString(mActivity, "POD_CURRENT_DATE", ""));
            Date deliveryDate = dateFormatter.parse(deliveryDetailViewModel.getCustData().getRequestedDeliveryDate());

            // Neither pattern has a time part, so both dates fall at midnight and the same
            // calendar day compares equal.
            if (deliveryDate.equals(todayDate)) {
                checkDayIsToday = CheckDayIsToday.TODAY;
            } else if (deliveryDate.before(todayDate)) {
                checkDayIsToday = CheckDayIsToday.PREVIOUS;
            } else {
                checkDayIsToday = CheckDayIsToday.FUTURE;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return checkDayIsToday;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1008:
                // Call permission result (1008). When granted the dial is retried; an empty result
                // array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    call_action();
                else
                    showToast(getString(R.string.ask_call_permission), Toast.LENGTH_LONG);
                break;
            case 1009:
                // Message permission result (1009). When granted, the saved preset text is offered
                // again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    sendMessageToCustomer(messageToBeSend);
                else
                    showToast(getString(R.string.ask_message_permission), Toast.LENGTH_LONG);
                break;
            case LocationUtil.REQUEST_LOCATION_PERMISSION:
                // The location permission the map or end-delivery child asked for is answered to
                // this screen; their LocationUtil goes on from it.
                for (Fragment child : getChildFragmentManager().getFragments())
                    child.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

            default:
                break;
        }
    }

    /**
     * Public entry for sending a message to the customer; the message adapter in updateData is
     * given this fragment. Empty text opens a free-text editor, and any other text opens a yes/no
     * dialog for that text. The reply only hides the progress bar and shows no outcome.
     */
    public void sendMessageToCustomer(String message) {
        // Saved first so that a permission retry can offer the same text.
        messageToBeSend = message;
        if (message.isEmpty()) {
            showEditTextDialog(getString(R.string.send_message_to_customer), message, new OnEditableDialogClickListener() {
                @Override
                public void onDialogDismiss() {

                }

                @Override
                public void onPositiveButtonClick(String msg) {
                    showProgressbar();
                    // The typed text is sent along with orderId and driverId, both as they stand
                    // when the button is pressed.
                    deliveryDetailViewModel.sendMessageToCustomer(msg, orderId, driverId);
                    deliveryDetailViewModel.sendMessageToCustomer().observe(DeliveryDetailFragment.this, new Observer<SendMessageToCustomerResponse>() {
                        @Override
                        public void onChanged(@Nullable SendMessageToCustomerResponse sendMessageToCustomerResponse) {
                            hideProgressbar();
                        }
                    });
                }
            });
        } else {
            showDialog(getString(R.string.send_message_to_customer), message, true, new OnDialogClickListener() {

                @Override
                public void onNegativeButtonClick() {

                }

                @Override
                public void onPositiveButtonClick() {
                    showProgressbar();
                    deliveryDetailViewModel.sendMessageToCustomer(message, orderId, driverId);
                    deliveryDetailViewModel.sendMessageToCustomer().observe(DeliveryDetailFragment.this, new Observer<SendMessageToCustomerResponse>() {
                        @Override
                        public void onChanged(@Nullable SendMessageToCustomerResponse sendMessageToCustomerResponse) {
                            hideProgressbar();
                        }
                    });
                }
            });
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. An exception, for example when no
     * app handles the intent, becomes a snackbar.
     */
    private void call_action() {
        // "Not available" is the text updateData stores for a missing phone; it is compared here
        // ignoring case.
        if (mPhoneNumber != null && !mPhoneNumber.equalsIgnoreCase("Not available")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNumber));
                startActivity(intent);
            } catch (Exception e) {
                showSnackBar(binding.itemsToBeDeliveredCardView, getString(R.string.calling_not_available), Snackbar.LENGTH_SHORT);
            }
        } else {
            showSnackBar(binding.itemsToBeDeliveredCardView, getString(R.string.no_number_available), Snackbar.LENGTH_SHORT);
        }
    }


    /**
     * Public setter for the top card's arrival time and distance labels; note the parameter order
     * is distance first, then time.
     */
    public void setTravelDistanceTime(String distance, String time) {
        binding.layoutDeliveryItemTop.txtLocationReachTime.setText(time);
        binding.layoutDeliveryItemTop.txtLocationDistance.setText(distance);
    }

    /**
     * Fills the screen from one customer-address record and saves it in the view model; inside
     * this class it is called only when restoring. It must run before startDelivery or the date
     * check use getCustData.
     */
    public void updateData(GetDeliveryDetailResponse.CustAddress delivery, String orderStatus, String driverComment) {
        deliveryDetailViewModel.setOrderStatus(orderStatus);
        deliveryDetailViewModel.setCustDataFetched(true);
        deliveryDetailViewModel.setCustomerName(delivery.getCustomerName());
        // A null or whitespace-only phone becomes "Not available", which the call panel also
        // shows.
        if (delivery.getPhone() != null && !delivery.getPhone().trim().isEmpty())
            mPhoneNumber = delivery.getPhone();
        else
            mPhoneNumber = "Not available";
        // A null email leaves the previous value in place.
        if (delivery.getEmail() != null)
            mEmail = delivery.getEmail();
        orderId = delivery.orderID;
        binding.layoutCallCustomer.txtPhoneNumber.setText(mPhoneNumber);
        // The message grid has 3 columns in landscape and 2 in portrait. It is rebuilt on every
        // call, so a rotation picks the new count.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            binding.rvSendMessage.setLayoutManager(new GridLayoutManager(mActivity, 3));
        else
            binding.rvSendMessage.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // The adapter receives the order id as text and this fragment.
        binding.rvSendMessage.setAdapter(new DetailSendMessageAdapter(mActivity, orderId + "", this));

        // A list-style Delivery is built so the top card's existing binding can be reused; as an
        // inner class it needs an outer instance.
        GoodsToBeDeliveredResponse goodsToBeDeliveredResponse = new GoodsToBeDeliveredResponse();
        GoodsToBeDeliveredResponse.Delivery delivery1 = goodsToBeDeliveredResponse.new Delivery();

        delivery1.setOrderStatus(orderStatus);
        delivery1.setAddress2(delivery.address2);
        delivery1.setAddress1(delivery.getAddress1());
        delivery1.setCustomerName(delivery.getCustomerName());
        delivery1.setOrderID(delivery.getOrderID());
        delivery1.setInvoiceNo(delivery.getInvoiceNo());
        invoiceNo = delivery.getInvoiceNo();
        binding.layoutDeliveryItemTop.setDeliveries(delivery1);
        binding.layoutDeliveryDetailShow.setDeliveryDetail(delivery);
        // null leaves the field untouched, while an empty string clears it.
        if (driverComment != null)
            binding.layoutDeliveryDetailShow.etComment.setText(driverComment);
        String cartonNo;
        // For example, 3 items give "3" plus the plural text, while 1 or 0 give the singular text.
        if (delivery.totalItems > 1)
            cartonNo = delivery.totalItems + mActivity.getString(R.string.cartons);
        else
            cartonNo = delivery.totalItems + mActivity.getString(R.string.carton);
        binding.layoutDeliveryItemBottom.setTotalItems(cartonNo);


        // Address lines are joined with a comma, e.g. "12 George St, The Rocks".
        if (!TextUtils.isEmpty(delivery.address2))
            loadMapFragment(delivery.getAddress1() + ", " + delivery.getAddress2());
        else
            loadMapFragment(delivery.getAddress1());
        // Rewrites an ISO timestamp as day-first text and drops the time. On a parse failure the
        // original text is kept, which also covers a record that was already converted.
        if (delivery.getRequestedDeliveryDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.getDefault());
            SimpleDateFormat sdfFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String dateFormatted = "";
            try {
                Date date = sdf.parse(delivery.getRequestedDeliveryDate());
                dateFormatted = sdfFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                dateFormatted = delivery.getRequestedDeliveryDate();
            }
            delivery.setRequestedDeliveryDate(dateFormatted);
        }
        // Stored after the conversion, so checkIfDeliveryDateIsToday and startDelivery read the
        // day-first form.
        deliveryDetailViewModel.setCustData(delivery);
        // Runs last so the chosen panel appears with all bindings filled; -1 gives notes.
        showInfo(btnPressedId);
    }

    /**
     * Public read of whether the end-delivery panel is currently open.
     */
    public boolean getIsEndingDelivery() {
        return deliveryDetailViewModel.isOnEndDelivery();
    }

    /**
     * Only switches to notes; the end-delivery child stays loaded and just its frame is hidden.
     */
    private void hideEndDelivery() {
        showInfo(R.id.imgShowNote);
    }

    /**
     * Only switches to notes; the map child stays loaded and just its frame is hidden.
     */
    private void hideMapFragment() {
        showInfo(R.id.imgShowNote);
    }

    /**
     * Sends the invoice by email to an address typed into a dialog. The invoice number comes from
     * updateData and is empty before it runs.
     */
    private void sendMailToCustomer() {
        Utilities.showEmailDialog(getActivity(), new OnEditableDialogClickListener() {
            @Override
            public void onDialogDismiss() {

            }

            @Override
            public void onPositiveButtonClick(String email) {
                showProgressbar();
                // The reply arrives on the same LiveData as customer messages and is judged by the
                // integer code 200.
                deliveryDetailViewModel.sendEmailToCustomer(invoiceNo, email);

                deliveryDetailViewModel.sendMessageToCustomer().observe(DeliveryDetailFragment.this, new Observer<SendMessageToCustomerResponse>() {
                    @Override
                    public void onChanged(@Nullable SendMessageToCustomerResponse sendMessageToCustomerResponse) {
                        hideProgressbar();
                        if (sendMessageToCustomerResponse != null && sendMessageToCustomerResponse.getResponseCode() == 200) {
                            showToast(getString(R.string.email_sent_success), Toast.LENGTH_LONG);
                        } else {
                            showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        });
    }

    /**
     * Edits the driver comment in a dialog and, on OK, sends it through the screen's own submit
     * button.
     */
    private void addComment() {
        final Dialog alertDialog = new Dialog(getActivity());
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_add_comment);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final EditText etComment = alertDialog.findViewById(R.id.etComment);
        // The dialog starts with the comment already on the screen.
        etComment.setText(binding.layoutDeliveryDetailShow.etComment.getText());
        // The cursor goes to the length of the trimmed text, which is the end unless the text has
        // surrounding spaces.
        etComment.setSelection(etComment.getText().toString().trim().length());
        Utilities.getInstance(getActivity()).showHideKeyboard(true);

        // An exception while wiring the button is printed, and the dialog is still shown.
        try {
            final Button btnOk = alertDialog.findViewById(R.id.btnSubmitComment);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utilities.getInstance(getActivity()).closeKeyboard(etComment);
                    // Blank text keeps the dialog open with a toast.
                    if (etComment.getText().toString().trim().isEmpty()) {
                        Toast.makeText(getActivity(), getString(R.string.add_comment), Toast.LENGTH_LONG).show();
                    } else {
                        // The trimmed text is written back first, so the code-driven click below
                        // sends it through onClick's submit path, with its online check, request
                        // and result toast.
                        binding.layoutDeliveryDetailShow.etComment.setText(etComment.getText().toString().trim());
                        binding.layoutDeliveryDetailShow.btnSubmitComment.callOnClick();
                        alertDialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        alertDialog.show();
    }

}
