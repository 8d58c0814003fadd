/*
 * Shows a read-only record of a finished delivery, filled from the serialized delivery passed in
 * the arguments under "DELIVERY_DETAIL". View creation puts the view model into history mode and
 * registers the add-issue dialog observer. onActivityCreated then copies receiver, payment, item
 * counts and the signature image into the view model and layout. setupListAdapter builds two
 * parallel lists, display rows and issue records, in item order, and the observer later reads both
 * by the position it receives, so it depends on those lists having been filled first.
 */
package com.tortario.pod.android.fragments;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tortario.pod.android.adpaters.GoodsToBeDeliveredAdapter;
import com.tortario.pod.android.base.BaseFragment;
import com.tortario.pod.android.interfaces.OnDialogClickListener;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.StartUpdateDeliveryInputParam;
import com.tortario.pod.android.utils.AddIssueItemDialog;
import com.tortario.pod.android.utils.Utilities;
import com.tortario.pod.android.viewModel.EndDeliveryViewModel;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.FragmentEndDeliveryBinding;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EndDeliveryHistoryFragment extends BaseFragment {
    private FragmentEndDeliveryBinding binding;
    private EndDeliveryViewModel endDeliveryViewModel;

    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_delivery, container, false);
        endDeliveryViewModel = ViewModelProviders.of(this).get(EndDeliveryViewModel.class);
        // The history flag is set before the button labels are prepared and before the binding
        // receives the view model.
        endDeliveryViewModel.setEndDeliveryHistory(true);
        endDeliveryViewModel.setButtonLabels();
        // The observer is registered with this fragment as lifecycle owner, so add-issue events
        // are only delivered while the fragment is active.
        setUpAddItemIssueDialog();
        binding.setViewModel(endDeliveryViewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null here; when the delivery key is absent, only the
        // server-error snackbar is shown and nothing is populated.
        if (getArguments().getSerializable("DELIVERY_DETAIL") != null) {
            GoodsToBeDeliveredResponse.DeliveryDetails delivery = (GoodsToBeDeliveredResponse.DeliveryDetails)
                    getArguments().getSerializable("DELIVERY_DETAIL");
            binding.goodsToBeDelivered.rvGoodToBeDeliveredList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.goodsToBeDelivered.rvGoodToBeDeliveredList.setHasFixedSize(true);
            if (delivery != null) {
                // The issue flag mirrors the cancellation state of the whole delivery, not the
                // state of any single item.
                endDeliveryViewModel.setHasIssue(delivery.isCancelled);

                // A cancel reason makes the delivery-issue text tappable; with no reason the text
                // view is left as the layout defines it.
                if (delivery.getCancelReason() != null)
                    showDeliveryIssue(delivery.getCancelReason());

                endDeliveryViewModel.receiverName.set(delivery.getReceiversName());
                endDeliveryViewModel.amountReceived.set(Utilities.formatToTwoDigitDecimal(delivery.getPaymentAmount()));
                showPaymentReceived(delivery.getPaymentMethod());
                endDeliveryViewModel.paymentMode.set(delivery.paymentMethod);
                endDeliveryViewModel.itemsDeliveredCount.set(delivery.getItemDetails().size());
                endDeliveryViewModel.issuesItemsCount.set(getIssueItemCount(delivery.getItemDetails()));
                // Accepted items are all items minus flagged ones, e.g. 5 items with 2 marked
                // isIssue give delivered 5, issues 2, accepted 3.
                endDeliveryViewModel.itemsAcceptedCount.set(endDeliveryViewModel.itemsDeliveredCount.get() -
                        endDeliveryViewModel.issuesItemsCount.get());

                // The signature URL must not be null; an empty string skips the Picasso load and
                // leaves the signature view unchanged.
                if (!delivery.getSignatureImage().isEmpty())
                    Picasso.with(mActivity).load(delivery.getSignatureImage()).
                            into(binding.signAsReceived.imgSignature);

                // The cancelled flag is passed on so that setupListAdapter can mark every item as
                // not accepted.
                setupListAdapter(delivery.getItemDetails(), delivery.isCancelled);
            }
        } else
            showSnackBar(binding.getRoot().getRootView(), getString(R.string.server_error), Snackbar.LENGTH_LONG);
    }

    /**
     * Each loop pass adds one display row and one issue record, so index i of both lists refers to
     * the same item; the view model lists are cleared before being refilled, so calling this again
     * replaces the lists rather than appending duplicates.
     */
    private void setupListAdapter(List<GoodsToBeDeliveredResponse.ItemDetail> itemDetails, boolean cancelled) {
        final ArrayList<GetDeliveryDetailResponse.Detail> goodsList = new ArrayList<>();
        ArrayList<StartUpdateDeliveryInputParam.DeliveryIssues> deliveryIssues = new ArrayList<>();

        for (GoodsToBeDeliveredResponse.ItemDetail itemDetail : itemDetails) {
            GetDeliveryDetailResponse response = new GetDeliveryDetailResponse();
            GetDeliveryDetailResponse.Detail goodsDetail = response.new Detail();
            goodsDetail.setProductCode(itemDetail.productCode);
            goodsDetail.setProductID(itemDetail.productID);
            goodsDetail.setDescription(itemDetail.productName);
            goodsDetail.setIssue(itemDetail.isIssue);
            // On a cancelled delivery no item counts as accepted; otherwise acceptance is the
            // inverse of the item's issue flag.
            if (!cancelled)
                goodsDetail.setAccepted(!itemDetail.isIssue);
            else
                goodsDetail.setAccepted(false);
            goodsDetail.setQuantity(itemDetail.orderedQuantity);
            // Colour and icon depend only on the issue flag, so on a cancelled delivery an item
            // without an issue is still shown green.
            goodsDetail.setTextColor(itemDetail.isIssue ? ContextCompat.getColor(mActivity, R.color.red) :
                    ContextCompat.getColor(mActivity, R.color.green));
            goodsDetail.setIssueDrawable(itemDetail.isIssue ? R.drawable.ic_add_issue_red :
                    R.drawable.ic_add_issue_grey);
            goodsList.add(goodsDetail);

            StartUpdateDeliveryInputParam startUpdateDeliveryInputParam = new StartUpdateDeliveryInputParam();
            StartUpdateDeliveryInputParam.DeliveryIssues deliveryIssue = startUpdateDeliveryInputParam.new DeliveryIssues();

            // The issue record carries the amended quantity rather than the ordered one, and this
            // is the value the issue dialog later displays.
            deliveryIssue.setQuantity(itemDetail.getAmmendedQuantity());
            deliveryIssue.setProductID(itemDetail.getProductID());
            deliveryIssue.setIssueDescription(itemDetail.getIssueDescription());
            deliveryIssues.add(deliveryIssue);
        }
        // The adapter receives the same view model that the add-issue observer reads from.
        GoodsToBeDeliveredAdapter mListAdapter = new GoodsToBeDeliveredAdapter(mActivity, goodsList, endDeliveryViewModel, true);
        binding.goodsToBeDelivered.rvGoodToBeDeliveredList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.goodsToBeDelivered.rvGoodToBeDeliveredList.setHasFixedSize(true);
        binding.goodsToBeDelivered.rvGoodToBeDeliveredList.setAdapter(mListAdapter);

        endDeliveryViewModel.itemsToBeDelivered.clear();
        endDeliveryViewModel.deliveryIssues.clear();
        endDeliveryViewModel.itemsToBeDelivered.addAll(goodsList);
        endDeliveryViewModel.deliveryIssues.addAll(deliveryIssues);
    }

    /**
     * Counts items whose isIssue flag is set; an empty list gives 0.
     */
    private int getIssueItemCount(List<GoodsToBeDeliveredResponse.ItemDetail> itemDetails) {
        int issues = 0;
        for (GoodsToBeDeliveredResponse.ItemDetail itemDetail : itemDetails) {
            if (itemDetail.isIssue)
                issues++;
        }
        return issues;
    }

    /**
     * Matches the stored method case-insensitively against localized string resources; null and
     * the no-payment label both select no payment, and an unmatched value triggers none of the
     * view model actions.
     */
    private void showPaymentReceived(String paymentMethod) {
        if (paymentMethod == null)
            endDeliveryViewModel.onNoPaymentReceived();
        else if (paymentMethod.equalsIgnoreCase(getString(R.string.cash)))
            endDeliveryViewModel.onCashClicked();
        else if (paymentMethod.equalsIgnoreCase(getString(R.string.cheque)))
            endDeliveryViewModel.onChequeClicked();
        else if (paymentMethod.equalsIgnoreCase(getString(R.string.credit_card)))
            endDeliveryViewModel.onCreditCardClicked();
        else if (paymentMethod.equalsIgnoreCase(getString(R.string.no_payment)))
            endDeliveryViewModel.onNoPaymentReceived();
    }

    /**
     * Puts the cancel reason on the issue label and, on tap, shows it in a dialog whose button
     * callbacks do nothing, so the dialog only informs.
     */
    private void showDeliveryIssue(final String issue) {
        binding.goodsToBeDelivered.tvDeliveryIssue.setText(issue);
        binding.goodsToBeDelivered.tvDeliveryIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(mActivity.getString(R.string.delivery_issue), issue, true,
                        new OnDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                            }

                            @Override
                            public void onNegativeButtonClick() {
                            }
                        });
            }
        });
    }

    private void setUpAddItemIssueDialog() {
        endDeliveryViewModel.getAddItemIssue().observe(this, new AddIssueItemDialog.ShowIssueOnItemObserver() {
            @Override
            public void onAddIssue(final Integer position) {
                // A new dialog is built for each event, using the position to index both
                // itemsToBeDelivered and deliveryIssues.
                final Dialog dialog = new Dialog(mActivity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Because the dialog cannot be cancelled and its Cancel button is hidden below, OK
                // is the only way to close it.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_issue_with_item);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The checkboxes are only set when a non-empty description exists; matching uses
                // exact equals against the localized labels, so any other text clears both boxes,
                // and with no description the layout defaults remain.
                if (endDeliveryViewModel.deliveryIssues.get(position) != null &&
                        endDeliveryViewModel.deliveryIssues.get(position).getIssueDescription() != null &&
                        !endDeliveryViewModel.deliveryIssues.get(position).getIssueDescription().isEmpty()) {
                    if (endDeliveryViewModel.deliveryIssues.get(position).getIssueDescription().
                            equals(mActivity.getString(R.string.damaged_in_transit))) {
                        ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(true);
                        ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(false);
                    } else if (endDeliveryViewModel.deliveryIssues.get(position).getIssueDescription().
                            equals(mActivity.getString(R.string.wrong_product))) {
                        ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(true);
                        ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(false);
                    } else {
                        ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setChecked(false);
                        ((CheckBox) dialog.findViewById(R.id.rbDamage)).setChecked(false);
                    }
                }
                ((CheckBox) dialog.findViewById(R.id.rbWrongProduct)).setClickable(false);
                ((CheckBox) dialog.findViewById(R.id.rbDamage)).setClickable(false);
                ((TextView) dialog.findViewById(R.id.tv_title)).
                        setText(endDeliveryViewModel.itemsToBeDelivered.get(position).getDescription());
                // Photo capture, the issue list and quantity editing are all disabled, so the
                // dialog only displays the recorded issue and amended quantity.
                dialog.findViewById(R.id.txtTakePhoto).setVisibility(View.GONE);
                dialog.findViewById(R.id.rvIssueItem).setVisibility(View.GONE);
                ((EditText) dialog.findViewById(R.id.etQty1)).setText(Utilities.removeDecimalIfZero(endDeliveryViewModel.
                        deliveryIssues.get(position).getQuantity()));
                ((EditText) dialog.findViewById(R.id.etQty1)).setFocusable(false);
                ((EditText) dialog.findViewById(R.id.etQty1)).setEnabled(false);

                (dialog.findViewById(R.id.btnOk)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                (dialog.findViewById(R.id.btnCancel)).setVisibility(View.GONE);
                dialog.show();
            }

        });
    }
}
