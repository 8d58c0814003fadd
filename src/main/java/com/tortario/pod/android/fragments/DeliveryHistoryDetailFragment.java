/*
 * Shows one past delivery passed in the fragment arguments, with a top card, a row of five icons
 * that switch between panels, and child fragments for the map and for EndDeliveryHistoryFragment.
 * onActivityCreated reads the delivery, restores the chosen icon from the ViewModel, loads the
 * end-delivery child and then calls updateData. updateData fills the bindings, loads the map and
 * finally calls showInfo, the one method that hides every panel and greys every icon before
 * revealing the chosen one. Calling, emailing and messaging use the phone, invoice and order
 * fields that updateData sets, and the email and message requests report back through a LiveData
 * taken from the ViewModel.
 */
package com.tortario.pod.android.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tortario.pod.android.activities.HomeActivity;
import com.tortario.pod.android.adpaters.DetailSendMessageAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.interfaces.OnEditableDialogClickListener;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.SendMessageToCustomerResponse;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.DeliveryDetailViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentDeliveryDetailBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DeliveryHistoryDetailFragment extends BaseFragment {

    private FragmentDeliveryDetailBinding binding;
    private DeliveryDetailViewModel deliveryDetailViewModel;
    private DetailSendMessageAdapter adapter;
    /**
     * Id of the bottom icon whose panel is shown; -1 means none was chosen, which showInfo treats
     * like the notes icon.
     */
    private int btnPressedId = -1;
    /**
     * Holds either the customer's phone or the "Not available" text set by updateData, which
     * call_action checks for before dialling.
     */
    private String mPhoneNumber = "";
    private String mEmail = "";
    /**
     * orderId comes from the delivery in updateData and driverId from the stored USER_ID
     * preference (0 if absent); both are sent with a customer message.
     */
    private int orderId, driverId;
    /**
     * Invoice number of the shown delivery, set in updateData and sent with the customer email.
     */
    private String invoiceNo = "";

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because every later method reaches its views through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackIcon(true);
        ((HomeActivity) mActivity).showBarcodeIcon();
        ((HomeActivity) mActivity).showSearchIcon();
        ((HomeActivity) mActivity).setToolbarTitle(R.string.toolbar_title_delivery_detail);

        // The ViewModel is scoped to this fragment, so its stored button id survives a
        // configuration change while the fields here do not.
        deliveryDetailViewModel = ViewModelProviders.of(this).get(DeliveryDetailViewModel.class);
        driverId = PreferenceHandler.readInteger(mActivity, "USER_ID", 0);
        // The drag handle starts hidden; updateData later shows it only for statuses other than
        // the two finished ones.
        binding.layoutDeliveryItemTop.imgDragDrop.setVisibility(View.GONE);
        // The five bottom icons have no case of their own in onClick, so their clicks fall to
        // showInfo.
        binding.layoutDeliveryItemBottom.imgShowNote.setOnClickListener(this);
        binding.layoutDeliveryItemBottom.imgShowMap.setOnClickListener(this);
        binding.layoutDeliveryItemBottom.imgSendMessage.setOnClickListener(this);
        binding.layoutDeliveryItemBottom.imgCallCustomer.setOnClickListener(this);
        binding.layoutDeliveryItemBottom.imgCustomerSign.setOnClickListener(this);
        binding.layoutCallCustomer.btnCallCustomer.setOnClickListener(this);
        binding.layoutDeliveryItemTop.btnSendMailToCustomer.setOnClickListener(this);

        // The comment entry controls are hidden here because this screen only reads a delivery.
        binding.layoutDeliveryDetailShow.btnSubmitComment.setVisibility(View.GONE);
        binding.layoutDeliveryDetailShow.etComment.setVisibility(View.GONE);
        binding.layoutDeliveryDetailShow.addCommentLabel.setVisibility(View.GONE);

        if (getArguments().getSerializable("DELIVERY_DETAIL") != null) {
            GoodsToBeDeliveredResponse.Delivery delivery = (GoodsToBeDeliveredResponse.Delivery) getArguments().getSerializable("DELIVERY_DETAIL");
            btnPressedId = getArguments().getInt("DELIVERY_DETAIL_BUTTON_CLICK_ID", -1);
            // Keep the tab chosen before a configuration change
            if (deliveryDetailViewModel.getBtnPressedId()==-1) {
                // A ViewModel value of -1 means nothing is stored yet, so the id from the
                // arguments is saved; otherwise the stored id wins over the arguments.
                deliveryDetailViewModel.setBtnPressedId(btnPressedId);
            }else{
                btnPressedId = deliveryDetailViewModel.getBtnPressedId();
            }

           if(delivery!=null) {
               loadEndDeliveryFragment(delivery.getDeliveryDetails());
           }
            // updateData runs after btnPressedId is settled because it ends by calling showInfo
            // with that id.
            updateData(delivery);
        }
    }

    private void loadEndDeliveryFragment(GoodsToBeDeliveredResponse.DeliveryDetails deliveryDetail) {
        // The tag check stops a second copy being added when the child fragment manager has
        // already restored one, for example after rotation.
        if (getChildFragmentManager().findFragmentByTag(EndDeliveryHistoryFragment.class.getSimpleName()) == null) {
            Fragment endDeliveryHistoryFragment = new EndDeliveryHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("DELIVERY_DETAIL", deliveryDetail);
            endDeliveryHistoryFragment.setArguments(bundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction
                    .replace(R.id.frameEndDelivery, endDeliveryHistoryFragment, EndDeliveryHistoryFragment.class.getSimpleName())
                    .commit();
        }
    }

    private void loadMapFragment(String address) {
        // Same tag guard as the end-delivery child, so a later updateData call keeps the first map
        // and its address.
        if (getChildFragmentManager().findFragmentByTag(MapDetailFragment.class.getSimpleName()) == null) {
            Fragment mapDetailFragment = new MapDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ADDRESS", address);
            // The extra flag marks to the map fragment that it is being shown from the history
            // screen.
            bundle.putBoolean("IS_ON_DELIVERY_HISTORY_SCREEN", true);
            mapDetailFragment.setArguments(bundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction
                    .replace(R.id.frameMap, mapDetailFragment, MapDetailFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        // BaseFragment's handler runs first for every click, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCallCustomer:
                call_action();
                break;
            case R.id.btnSendMailToCustomer:
                Utilities.showEmailDialog(getActivity(), new OnEditableDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(String text) {
                        showProgressbar();
                        // The email request goes out first, then the response LiveData is
                        // observed, so the progress bar is hidden only when a value arrives.
                        deliveryDetailViewModel.sendEmailToCustomer(invoiceNo, text);
                        deliveryDetailViewModel.sendMessageToCustomer().observe(DeliveryHistoryDetailFragment.this, new Observer<SendMessageToCustomerResponse>() {
                            @Override
                            public void onChanged(@Nullable SendMessageToCustomerResponse sendMessageToCustomerResponse) {
                                hideProgressbar();
                                // Only a non-null response with code 200 counts as sent; a null
                                // value or any other code shows the server error toast.
                                if (sendMessageToCustomerResponse != null && sendMessageToCustomerResponse.getResponseCode() == 200) {
                                    showToast(getString(R.string.email_sent_success), Toast.LENGTH_LONG);
                                } else {
                                    showToast(getString(R.string.server_error), Toast.LENGTH_LONG);
                                }
                            }
                        });
                    }

                    @Override
                    public void onDialogDismiss() {

                    }
                });
                break;
            default:
                // Every other id, including the five bottom icons, selects a panel.
                showInfo(v.getId());
        }
    }

    private void showInfo(int id) {
        // The id is written to both the field and the ViewModel so the same panel is restored
        // after a configuration change.
        btnPressedId = id;
        deliveryDetailViewModel.setBtnPressedId(btnPressedId);

        // Every panel is hidden and every icon greyed first, so at most one panel is visible and
        // one icon coloured after the switch below.
        binding.txtComingSoon.setVisibility(View.GONE);
        binding.rlDeliveryDetail.setVisibility(View.GONE);
        binding.rvSendMessage.setVisibility(View.GONE);
        binding.rlCallCustomer.setVisibility(View.GONE);
        binding.frameMap.setVisibility(View.GONE);
        binding.frameEndDelivery.setVisibility(View.GONE);
        binding.txtComingSoon.setVisibility(View.GONE);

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
            case R.id.imgShowMap:
                binding.layoutDeliveryItemBottom.imgShowMap.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgShowMap, R.drawable.ic_map_pin, R.color.colorPrimary));
                binding.frameMap.setVisibility(View.VISIBLE);
                break;
            case R.id.imgSendMessage:
                binding.layoutDeliveryItemBottom.imgSendMessage.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgSendMessage, R.drawable.ic_send_message, R.color.colorPrimary));
                // This case shows no panel; it highlights the icon and opens the message dialog,
                // whose dismissal switches back to the notes panel.
                sendMessageToCustomer();
                break;
            case R.id.imgCallCustomer:
                binding.layoutDeliveryItemBottom.imgCallCustomer.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgCallCustomer, R.drawable.ic_phone_call, R.color.colorPrimary));
                binding.rlCallCustomer.setVisibility(View.VISIBLE);
                break;
            case R.id.imgCustomerSign:
                binding.layoutDeliveryItemBottom.imgCustomerSign.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgCustomerSign, R.drawable.ic_signing_the_contract, R.color.colorPrimary));
                binding.frameEndDelivery.setVisibility(View.VISIBLE);
                break;

            default:
                // Any unknown id, such as -1 when no button id was passed, falls back to the notes
                // panel.
                binding.layoutDeliveryItemBottom.imgShowNote.setImageDrawable(Utilities.setVectorBackgroundWithColor(binding.layoutDeliveryItemBottom.imgShowNote, R.drawable.ic_note, R.color.colorPrimary));
                binding.rlDeliveryDetail.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code repeats its action once permission is granted; only the first result
        // in grantResults is checked, and an empty array counts as refused.
        switch (requestCode) {
            case 1008:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call_action();
                } else {
                    showToast(getString(R.string.ask_call_permission), Toast.LENGTH_LONG);
                }
                break;
            case 1009:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendMessageToCustomer();
                } else {
                    showToast(getString(R.string.ask_message_permission), Toast.LENGTH_LONG);
                }
                break;
        }
    }

    public void sendMessageToCustomer() {
        // The dialog starts with an empty message; the title comes from the
        // send_message_to_customer string.
        showEditTextDialog(getString(R.string.send_message_to_customer), "", new OnEditableDialogClickListener() {
            @Override
            public void onPositiveButtonClick(String msg) {

                showProgressbar();
                // orderId is already set when this runs, because updateData assigns it before it
                // calls showInfo, the only path besides permission results that opens this dialog.
                deliveryDetailViewModel.sendMessageToCustomer(msg, orderId, driverId);
                deliveryDetailViewModel.sendMessageToCustomer().observe(DeliveryHistoryDetailFragment.this, new Observer<SendMessageToCustomerResponse>() {
                    @Override
                    public void onChanged(@Nullable SendMessageToCustomerResponse sendMessageResponse) {
                        // Any change, including a null response, closes the keyboard and hides the
                        // progress bar; no success or error message is shown here.
                        Utilities.getInstance(mActivity).closeKeyboard(binding.layoutCallCustomer.btnCallCustomer);
                        hideProgressbar();
                    }
                });
            }

            @Override
            public void onDialogDismiss() {
                Utilities.getInstance(mActivity).showHideKeyboard(false);
                // Closing the dialog switches back to the notes panel instead of leaving the
                // send-message icon highlighted with no panel.
                showInfo(R.id.imgShowNote);
            }
        });
    }

    private void call_action() {
        // The "Not available" text matches the value updateData stores for a blank phone, so such
        // deliveries get the no-number message instead of a dialer.
        if (mPhoneNumber != null && !mPhoneNumber.equalsIgnoreCase("Not available")) {
            try {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent phoneIntent = new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mPhoneNumber));
                startActivity(phoneIntent);
            } catch (Exception e) {
                // Any exception from starting the dialer, such as no app to handle it, becomes a
                // short snackbar.
                showSnackBar(binding.itemsToBeDeliveredCardView, getString(R.string.calling_not_available), Snackbar.LENGTH_SHORT);
            }
        } else {
            showSnackBar(binding.itemsToBeDeliveredCardView, getString(R.string.no_number_available), Snackbar.LENGTH_SHORT);
        }
    }

    public void updateData(GoodsToBeDeliveredResponse.Delivery delivery) {
        // The ViewModel is marked as having customer data before any field is read.
        deliveryDetailViewModel.setCustDataFetched(true);
        // A null or whitespace-only phone becomes "Not available"; for example "  " is stored as
        // the sentinel, while "0400 000" is kept as given.
        if (delivery.getPhone() != null && !delivery.getPhone().trim().isEmpty()) {
            mPhoneNumber = delivery.getPhone();
        } else {
            mPhoneNumber = "Not available";
        }

        // A null email leaves mEmail at its previous value, which starts as an empty string.
        if (delivery.getEmail() != null) {
            mEmail = delivery.getEmail();
        }
        orderId = delivery.orderID;
        binding.layoutCallCustomer.txtPhoneNumber.setText(mPhoneNumber);

        binding.layoutDeliveryItemTop.setDeliveries(delivery);
        // This mapping must run before custAddress.setStatus below, which copies the status:
        // "Delivery Issue" shows as cancelled and "Completed" as delivered, matched ignoring case.
        // Any other status, or null, is left unchanged.
        if (delivery.getOrderStatus() != null
                && delivery.getOrderStatus().equalsIgnoreCase("Delivery Issue")) {
            delivery.setStatus(mActivity.getString(R.string.cancelled));
        } else if (delivery.getOrderStatus() != null
                && delivery.getOrderStatus().equalsIgnoreCase("Completed")) {
            delivery.setStatus(mActivity.getString(R.string.delivered));
        }

        // The distance row is hidden on this screen whenever the binding has it.
        if (binding.layoutDeliveryItemTop.linearDistance != null) {
            binding.layoutDeliveryItemTop.linearDistance.setVisibility(View.GONE);
        }

        if (delivery.getDeliveryDetails() != null) {
            // hasIssues colours the reach time, carton count and distance red, otherwise dark
            // grey, green and dark grey.
            if (delivery.getDeliveryDetails().isHasIssues()) {
                binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                binding.layoutDeliveryItemBottom.txtCartonNumber.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                binding.layoutDeliveryItemTop.txtLocationDistance.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            } else {
                binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mActivity, R.color.dark_grey));
                binding.layoutDeliveryItemBottom.txtCartonNumber.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
                binding.layoutDeliveryItemTop.txtLocationDistance.setTextColor(ContextCompat.getColor(mActivity, R.color.dark_grey));
            }

            if (delivery.getDeliveryDetails().getPaymentAmount() != null) {
                // A null amount shows "$0"; otherwise the amount is shown after a dollar sign
                // through formatToTwoDigitDecimal.
                binding.layoutDeliveryItemTop.txtLocationReachTime.setText("$" + Utilities.formatToTwoDigitDecimal(delivery.getDeliveryDetails().getPaymentAmount()));
            } else {
                binding.layoutDeliveryItemTop.txtLocationReachTime.setText("$0");
            }

            // The issue count comes from the item details list; a null or empty list shows zero.
            if (delivery.getDeliveryDetails().getItemDetails() != null && delivery.getDeliveryDetails().getItemDetails().size() > 0) {
                binding.layoutDeliveryItemTop.txtLocationDistance.setText(mActivity.getString(R.string.issue_prefix) + "( " + Utilities.getIssuesCount(delivery.getDeliveryDetails().getItemDetails()) + " )");
                // This branch overwrites the reach-time colour set above, so with hasIssues true
                // and three items the reach time ends green while carton number and distance stay
                // red.
                binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mActivity, R.color.green));
            } else {
                binding.layoutDeliveryItemTop.txtLocationDistance.setText(mActivity.getString(R.string.issue_prefix) + "( 0 )");
                binding.layoutDeliveryItemTop.txtLocationReachTime.setTextColor(ContextCompat.getColor(mActivity, R.color.dark_grey));
            }
        }

        // The drag handle is shown only for a non-null order status that is neither "Delivery
        // Issue" nor "Completed", compared ignoring case.
        if (delivery.getOrderStatus() != null
                && !delivery.getOrderStatus().equalsIgnoreCase("Delivery Issue")
                && !delivery.getOrderStatus().equalsIgnoreCase("Completed")) {
            binding.layoutDeliveryItemTop.imgDragDrop.setVisibility(View.VISIBLE);
        } else {
            binding.layoutDeliveryItemTop.imgDragDrop.setVisibility(View.GONE);
        }

        GetDeliveryDetailResponse detailResponse = new GetDeliveryDetailResponse();
        // CustAddress is an inner class, so it is created through a new outer response object that
        // is used for nothing else.
        GetDeliveryDetailResponse.CustAddress custAddress = detailResponse.new CustAddress();

        custAddress.setStatus(delivery.getStatus());
        custAddress.setAddress2(delivery.address2);
        custAddress.setAddress1(delivery.getAddress1());
        custAddress.setState(delivery.state);
        custAddress.setCustomerName(delivery.getCustomerName());
        custAddress.setContactName(delivery.getContactName());
        // The stored phone is used, so a blank phone appears as "Not available" in the detail
        // panel too.
        custAddress.setPhone(mPhoneNumber);
        custAddress.setDeliveryComment(delivery.getDeliveryComment());
        custAddress.setCustomerOrderNo(delivery.getCustomerOrderNo());
        custAddress.setOrderID(delivery.getOrderID());
        custAddress.setInvoiceNo(delivery.getInvoiceNo());
        // Saving the invoice number here is what gives the email button something to send.
        invoiceNo = delivery.getInvoiceNo();
        binding.layoutDeliveryDetailShow.setDeliveryDetail(custAddress);

        String cartonNo;
        // Only counts above one take the plural string; for example 3 gives "3" followed by the
        // cartons text, while 1 or 0 take the singular carton text.
        if (delivery.totalItems > 1) {
            cartonNo = delivery.totalItems + mActivity.getString(R.string.cartons);
        } else {
            cartonNo = delivery.totalItems + mActivity.getString(R.string.carton);
        }
        binding.layoutDeliveryItemBottom.setTotalItems(cartonNo);

        if (!TextUtils.isEmpty(delivery.address2)) {
            // address1 and address2 are joined with a comma and space between them.
            loadMapFragment(delivery.getAddress1() + ", " + delivery.getAddress2());
        } else {
            // With an empty or null address2 the map gets address1 alone, with no trailing comma.
            loadMapFragment(delivery.getAddress1());
        }
        // The panel is chosen after the map fragment is loaded and all bindings are filled.
        showInfo(btnPressedId);

        if (delivery.getRequestedDeliveryDate() != null) {
            String dateFormatted = "";
            // The input pattern uses 12-hour hh; the output keeps only day, month and year.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.getDefault());
            SimpleDateFormat sdfFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

            try {
                // parse reads from the start of the string and may leave trailing text unused, so
                // extra characters after the seconds do not by themselves cause a failure.
                Date date = sdf.parse(delivery.getRequestedDeliveryDate());
                dateFormatted = sdfFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // If parsing fails, the raw string is kept so the date still shows in some form.
                dateFormatted = delivery.getRequestedDeliveryDate();
            }
            // The formatted date is written back to the delivery and to custAddress after
            // setDeliveryDetail has already been called with that object.
            delivery.setRequestedDeliveryDate(dateFormatted);
            custAddress.setRequestedDeliveryDate(dateFormatted);
        }
    }
}
