/*
 * Runs the end-of-delivery screen. It takes the driver through panels for the goods list, delivery
 * issues, payment and signature, and checks each step before the next panel opens. The panel
 * methods set five ObservableBoolean flags so that one panel shows at a time. The
 * SingleButtonDialog and AddIssueItemDialog fields pass validation messages and dialog requests
 * out to the view. Payment state lives in paymentMode and amountReceived, which the payment-mode
 * clicks and the cash popup total fill in. startUpdateDelivery stores everything in one shared
 * request, and hitEndDelivery later sends it through DeliveryDetailRepository with the stored
 * images and signature.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;

import com.tortario.pod.android.customviews.DrawSignature;
import com.tortario.pod.android.location.LocationUtil;
import com.tortario.pod.android.model.GetDeliveryDetailInputParam;
import com.tortario.pod.android.model.GetDeliveryDetailResponse;
import com.tortario.pod.android.model.SelectedIssueImageParam;
import com.tortario.pod.android.model.StartUpdateDeliveryInputParam;
import com.tortario.pod.android.model.StartUpdateDeliveryResponse;
import com.tortario.pod.android.model.SubmitTruckCheckListInputParam;
import com.tortario.pod.android.model.SubmitTruckCheckListResponse;
import com.tortario.pod.android.repository.DeliveryDetailRepository;
import com.tortario.pod.android.tempReaderBLE.ThermalReadTemp;
import com.tortario.pod.android.utils.AddIssueItemDialog;
import com.tortario.pod.android.utils.PreferenceHandler;
import com.tortario.pod.android.utils.SingleButtonDialog;
import com.galtalin.pod.android.R;
import com.galtalin.pod.android.databinding.DialogCashPopupBinding;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * One instance holds the state of one delivery. deliveryDetails, the issue lists and the image
 * lists build up across several calls and are not reset between them, so values left by an earlier
 * call stay on the request unless they are overwritten.
 */
public class EndDeliveryViewModel extends AndroidViewModel {

    private Context mContext;
    private DeliveryDetailRepository deliveryDetailRepository;
    private LiveData<StartUpdateDeliveryResponse> startUpdateDeliveryResponseLiveData;
    private LiveData<GetDeliveryDetailResponse> getDeliveryDetailResponseLiveData;
    private LiveData<SubmitTruckCheckListResponse> submitTruckCheckListResponseLiveData;
    private String goodsTemp = "";
    private Double invoiceTotal = 0.0;
    private DrawSignature drawSignature;
    private boolean hasIssue;
    private ArrayList<StartUpdateDeliveryInputParam.DeliveryIssues> deliveryIssuesArrayList = new ArrayList<>();
    private ArrayList<SelectedIssueImageParam> selectedImageUriArray = new ArrayList<>();
    private ArrayList<SelectedIssueImageParam> deliveryIssueImageUriArray = new ArrayList<>();
    private ThermalReadTemp thermalReadTemp;
    /**
     * Issue photos keyed by productID. validateIsIssueLogged copies in the photos of each item
     * flagged as an issue and skips items that have no entry.
     */
    private LinkedHashMap<Integer, ArrayList<SelectedIssueImageParam>> arrayItemImagesIssue = new LinkedHashMap<>();
    private String paymentConfirmLabel = "";
    private String cartonsDelivered = "";
    private LocationUtil mLocationUtil;
    private String signBtnLabel = "";

    private boolean isAutoTemp;
    /**
     * When true, signAsReceived and paymentReceived skip their checks, the amount field stays
     * disabled, and setButtonLabels uses the Next label.
     */
    private boolean isEndDeliveryHistory;
    private boolean isGetDeliveryDetailServiceRunning;
    private int orderId;
    public ObservableBoolean isGoodsToBeDeliveredVisible = new ObservableBoolean();
    public ObservableBoolean isRaiseDeliveryVisible = new ObservableBoolean();
    public ObservableBoolean isPaymentReceivedVisible = new ObservableBoolean();
    public ObservableBoolean isSignAsReceivedVisible = new ObservableBoolean();
    public ObservableBoolean isSignHereVisible = new ObservableBoolean();
    public ObservableBoolean cashValidated = new ObservableBoolean();
    public ObservableField<String> paymentMode = new ObservableField<>();
    public ObservableField<String> paymentModeSet = new ObservableField<>();
    public ObservableField<String> amountReceived = new ObservableField<>();
    public ObservableField<String> customerName = new ObservableField<>();
    public ObservableField<String> receiverName = new ObservableField<>();
    /**
     * Each dialog field below is fired by setValue. The value is either a string resource id for
     * the message to show or a plain 0 or 1.
     */
    public final SingleButtonDialog mSingleBtnDialog = new SingleButtonDialog();
    private final AddIssueItemDialog addIssueItemDialog = new AddIssueItemDialog();
    public final ObservableField<Integer> cashColor = new ObservableField<>();
    public final ObservableField<Integer> chequeColor = new ObservableField<>();
    public final ObservableField<Integer> noPaymentColor = new ObservableField<>();
    public final ObservableField<Integer> creditCardColor = new ObservableField<>();
    public final ObservableField<Integer> issuesItemsCount = new ObservableField<>();
    public final ObservableField<Integer> itemsDeliveredCount = new ObservableField<>();
    public final ObservableField<Integer> itemsAcceptedCount = new ObservableField<>();
    public final ObservableList<GetDeliveryDetailResponse.Detail> itemsToBeDelivered = new ObservableArrayList<>();
    public final ObservableList<StartUpdateDeliveryInputParam.DeliveryIssues> deliveryIssues = new ObservableArrayList<>();
    private final SingleButtonDialog raiseDeliveryIssue = new SingleButtonDialog();
    private final SingleButtonDialog endDelivery = new SingleButtonDialog();
    private final SingleButtonDialog showCartonDialog = new SingleButtonDialog();
    private final SingleButtonDialog showEnterCashPopUp = new SingleButtonDialog();
    private final SingleButtonDialog validatePayment = new SingleButtonDialog();
    private final SingleButtonDialog showSignHereDialog = new SingleButtonDialog();
    private final SingleButtonDialog setImagesAdapter = new SingleButtonDialog();
    public ObservableBoolean isAmountEnabled = new ObservableBoolean();
    /**
     * deliveryDetails is an inner-class instance bound to this request object. Its fields are
     * filled in piecemeal by startUpdateDelivery and calculateCashReceived, and hitEndDelivery
     * attaches it to the request.
     */
    private StartUpdateDeliveryInputParam startUpdateDeliveryInputParam = new StartUpdateDeliveryInputParam();
    private StartUpdateDeliveryInputParam.DeliveryDetails deliveryDetails = startUpdateDeliveryInputParam.new DeliveryDetails();
    private Uri signaturePath;
    private boolean isEndedDelivery = false;
    /**
     * Trimmed text of each cash popup field as it stood at the last calculateCashReceived call.
     * Each is reset only when that method runs again.
     */
    public String txtEt100 = "";
    public String txtEt50 = "";
    public String txtEt20 = "";
    public String txtEt10 = "";
    public String txtEt5 = "";
    public String txtEt2 = "";
    public String txtEt1 = "";
    public String txtEt50c = "";
    public String txtEt20c = "";
    public String txtEt10c = "";
    public String txtEt5c = "";
    private String driverComment;
    /**
     * US symbols give a point as the decimal mark. Every amount formatted with them can be read
     * back by Double.parseDouble whatever the device locale.
     */
    private static final DecimalFormatSymbols POINT = DecimalFormatSymbols.getInstance(Locale.US);

    /**
     * Starts with the goods panel showing, the amount field disabled, all four payment options
     * black, and the Sign and Confirm labels, because isEndDeliveryHistory is still false here.
     */
    public EndDeliveryViewModel(@NonNull Application application) {
        super(application);
        mContext = application.getApplicationContext();
        if (deliveryDetailRepository == null) {
            isAmountEnabled.set(false);
            isGoodsToBeDeliveredVisible.set(true);
            deliveryDetailRepository = new DeliveryDetailRepository(application.getApplicationContext());
            setButtonLabels();
            setPaymentColor();
        }
    }

    public ThermalReadTemp getThermalReadTemp() {
        return thermalReadTemp;
    }

    public void setThermalReadTemp(ThermalReadTemp thermalReadTemp) {
        this.thermalReadTemp = thermalReadTemp;
    }

    public boolean isAutoTemp() {
        return isAutoTemp;
    }

    /**
     * Layouts use this through the app:setEditImage attribute to set a drawable resource id on an
     * image view.
     */
    @BindingAdapter("app:setEditImage")
    public static void setImageViewResource(AppCompatImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    /**
     * Black marks a payment option as unselected. changePaymentModeColor applies the same reset
     * before it highlights the chosen one.
     */
    private void setPaymentColor() {
        cashColor.set(ContextCompat.getColor(mContext, R.color.black));
        chequeColor.set(ContextCompat.getColor(mContext, R.color.black));
        noPaymentColor.set(ContextCompat.getColor(mContext, R.color.black));
        creditCardColor.set(ContextCompat.getColor(mContext, R.color.black));
    }

    /**
     * setEndDeliveryHistory does not refresh the labels. Call this again after changing history
     * mode, or the labels keep their old text.
     */
    public void setButtonLabels() {
        setSignBtnLabel(isEndDeliveryHistory ? mContext.getString(R.string.next) : mContext.getString(R.string.sign));
        setPaymentConfirmLabel(isEndDeliveryHistory ? mContext.getString(R.string.next) : mContext.getString(R.string.confirm));
    }

    public String getSignBtnLabel() {
        return signBtnLabel;
    }

    public void setSignBtnLabel(String signBtnLabel) {
        this.signBtnLabel = signBtnLabel;
    }

    public boolean isEndDeliveryHistory() {
        return isEndDeliveryHistory;
    }

    public void setEndDeliveryHistory(boolean endDeliveryHistory) {
        isEndDeliveryHistory = endDeliveryHistory;
    }

    public String getPaymentConfirmLabel() {
        return paymentConfirmLabel;
    }

    public void setPaymentConfirmLabel(String paymentConfirmLabel) {
        this.paymentConfirmLabel = paymentConfirmLabel;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public Double getInvoiceTotal() {
        return invoiceTotal;
    }

    public void setInvoiceTotal(Double invoiceTotal) {
        this.invoiceTotal = invoiceTotal;
    }

    public String getGoodsTemp() {
        return goodsTemp;
    }

    public void setGoodsTemp(String goodsTemp) {
        this.goodsTemp = goodsTemp;
    }

    public boolean isGetDeliveryDetailServiceRunning() {
        return isGetDeliveryDetailServiceRunning;
    }

    public void setGetDeliveryDetailServiceRunning(boolean getDeliveryDetailServiceRunning) {
        isGetDeliveryDetailServiceRunning = getDeliveryDetailServiceRunning;
    }

    public DrawSignature getDrawSignature() {
        return drawSignature;
    }

    public void setDrawSignature(DrawSignature drawSignature) {
        this.drawSignature = drawSignature;
    }

    public boolean isHasIssue() {
        return hasIssue;
    }

    public void setHasIssue(boolean hasIssue) {
        this.hasIssue = hasIssue;
    }

    public ArrayList<StartUpdateDeliveryInputParam.DeliveryIssues> getDeliveryIssuesArrayList() {
        return deliveryIssuesArrayList;
    }

    /**
     * Copies the arguments onto the shared deliveryDetails and request without sending anything.
     * Several parameters shadow fields of the same name (paymentMode, receiverName, goodsTemp,
     * hasIssue, isAutoTemp, deliveryIssues, orderId), so the values stored come from the arguments
     * and not from those fields. The carton number is the exception: it comes from the
     * cartonsDelivered field.
     */
    public void startUpdateDelivery(int deliveryId, boolean isDeliveryStart, int orderId, String paymentMode, String paymentAmount, boolean isCancelled, String receiverName, String goodsTemp,
                                    String comments, ArrayList<StartUpdateDeliveryInputParam.DeliveryIssues> deliveryIssues, boolean hasIssue, String cancelReason, ArrayList<SelectedIssueImageParam> selectedImageUriArray, Uri filePath,
                                    boolean isCompleted, boolean isChilledLoaded, boolean isFrozenLoaded, boolean isDryLoaded, boolean isAutoTemp, String latitude, String longitude, boolean isIssueCredit) {
        // Driver, vehicle and checklist ids are read from preferences, and 0 is used when a key
        // was never stored.
        deliveryDetails.setDriverID(PreferenceHandler.readInteger(mContext, "USER_ID", 0));
        deliveryDetails.setDeliveryID(deliveryId);
        deliveryDetails.setVehicleID(PreferenceHandler.readInteger(mContext, "TRUCK_ID", 0));
        deliveryDetails.setVehicleCheckListID(PreferenceHandler.readInteger(mContext, "TRUCK_CHECKLIST_ID", 0));
        deliveryDetails.setDeliveryNo(orderId);
        deliveryDetails.setPaymentMethod(paymentMode);
        deliveryDetails.setIsCompleted(isCompleted);
        deliveryDetails.setLoadedFrozen(isFrozenLoaded);
        deliveryDetails.setLoadedChilled(isChilledLoaded);
        deliveryDetails.setLoadedDry(isDryLoaded);
        // These coordinates are replaced by the ones passed to hitEndDelivery before the request
        // is sent.
        deliveryDetails.setLatitude(latitude);
        deliveryDetails.setLongitude(longitude);
        deliveryDetails.setCartonNumber(cartonsDelivered);
        deliveryDetails.setIssueCredit(isIssueCredit);
        // An empty or blank amount is skipped rather than set, so deliveryDetails keeps whatever
        // amount it held before. A non-numeric amount makes Double.parseDouble throw
        // NumberFormatException.
        if (paymentAmount != null && !paymentAmount.trim().equals(""))
            deliveryDetails.setPaymentAmount(Double.parseDouble(paymentAmount));
        deliveryDetails.setIsCancelled(isCancelled);
        deliveryDetails.setReceiversName(receiverName);
        // A blank temperature leaves the previous goods temperature in place. Any other text is
        // converted to Celsius by celsius().
        if (goodsTemp != null && !goodsTemp.trim().isEmpty())
            deliveryDetails.setGoodsTemp(celsius(goodsTemp));
        deliveryDetails.setTempAuto(isAutoTemp);
        deliveryDetails.setComments(comments);
        deliveryDetails.setHasIssues(hasIssue);
        deliveryDetails.setCancelReason(cancelReason);
        startUpdateDeliveryInputParam.setIsDeliveryStart(isDeliveryStart);
        startUpdateDeliveryInputParam.setDeliveryIssues(deliveryIssues);
        // The image list is kept by reference, not copied. A later validateIsIssueLogged call
        // clears and refills this same list.
        signaturePath = filePath;
        this.selectedImageUriArray = selectedImageUriArray;
    }

    /**
     * The temperature in degrees Celsius from the typed text or the thermometer's reading, which
     * carries the thermometer's display unit ("21.5\u00b0C", "70.7\u00b0F") and the device's
     * decimal mark.
     */
    private static float celsius(String temperature) {
        String text = temperature.trim();
        boolean fahrenheit = text.endsWith("\u00b0F");
        float value = Float.parseFloat(text.replace("\u00b0F", "").replace("\u00b0C", "").replace(',', '.').trim());
        // Fahrenheit example: "70.7°F" gives (70.7 - 32) * 5 / 9 = 21.5. A comma mark works too:
        // "21,5°C" becomes "21.5" and gives 21.5. Text without a number, such as "°C" alone, makes
        // Float.parseFloat throw NumberFormatException.
        return fahrenheit ? (value - 32) * 5 / 9 : value;
    }

    /**
     * startUpdateDelivery must run first. Otherwise the signature path is null and the images are
     * whatever list was last stored.
     */
    public void hitEndDelivery(String latitude, String longitude) {
        deliveryDetails.setLatitude(latitude);
        deliveryDetails.setLongitude(longitude);
        startUpdateDeliveryInputParam.setDeliveryDetails(deliveryDetails);
        // Replaces the stored LiveData with a new request's. Fetch startUpdateDelivery() after
        // this call, because a reference taken earlier belongs to the earlier request.
        startUpdateDeliveryResponseLiveData = deliveryDetailRepository.startUpdateDelivery(startUpdateDeliveryInputParam, selectedImageUriArray, signaturePath);
    }

    /**
     * Returns null until hitEndDelivery has run.
     */
    public LiveData<StartUpdateDeliveryResponse> startUpdateDelivery() {
        return startUpdateDeliveryResponseLiveData;
    }

    /**
     * Sends only the order id. The result is read through getDeliveryDetail(), which returns null
     * until this runs.
     */
    public void getDeliveryDetail(int orderId) {
        GetDeliveryDetailInputParam inputParam = new GetDeliveryDetailInputParam();
        inputParam.setOrderID(orderId);
        getDeliveryDetailResponseLiveData = deliveryDetailRepository.getDeliveryDetail(inputParam);
    }

    public LiveData<GetDeliveryDetailResponse> getDeliveryDetail() {
        return getDeliveryDetailResponseLiveData;
    }

    /**
     * Sends the end odometer reading against the given checklist id. The result is read through
     * updateFinishOdometerReading(), which returns null until this runs.
     */
    public void updateFinishOdometerReading(Double odoEndReading, Integer vehicleChecklistID) {
        SubmitTruckCheckListInputParam inputParam = new SubmitTruckCheckListInputParam();
        inputParam.setOdometerEnd(odoEndReading);
        inputParam.setID(vehicleChecklistID);
        submitTruckCheckListResponseLiveData = deliveryDetailRepository.submitTruckCheckList(inputParam);
    }

    public LiveData<SubmitTruckCheckListResponse> updateFinishOdometerReading() {
        return submitTruckCheckListResponseLiveData;
    }

    /**
     * Each panel method sets exactly one of the five visibility flags to true and the other four
     * to false.
     */
    public void goodsToBeDelivered() {
        isGoodsToBeDeliveredVisible.set(true);
        isPaymentReceivedVisible.set(false);
        isRaiseDeliveryVisible.set(false);
        isSignHereVisible.set(false);
        isSignAsReceivedVisible.set(false);
    }

    public void paymentReceived() {
        // Outside history mode, every item must be either accepted or flagged as an issue before
        // payment opens. An empty goods list passes, because the check loop never runs.
        if (!isEndDeliveryHistory && !validateIsListChecked()) {
            mSingleBtnDialog.setValue(R.string.validate_goods_checked);
        } else {
            // Rebuilds the issue list, counts and issue photos each time the payment panel opens,
            // so marks changed on the goods list since the last visit are picked up.
            validateIsIssueLogged();
            isGoodsToBeDeliveredVisible.set(false);
            isPaymentReceivedVisible.set(true);
            isRaiseDeliveryVisible.set(false);
            isSignHereVisible.set(false);
            isSignAsReceivedVisible.set(false);
        }
    }

    public void raiseDeliveryIssue() {
        isGoodsToBeDeliveredVisible.set(false);
        isPaymentReceivedVisible.set(false);
        isRaiseDeliveryVisible.set(true);
        isSignHereVisible.set(false);
        isSignAsReceivedVisible.set(false);
    }

    /**
     * Two checks run in order before the sign dialog opens. A receiver name is required, then a
     * carton count. With no cartons entered, the carton dialog opens instead of the sign dialog.
     */
    public void signHere() {
        if (receiverName.get() != null && !receiverName.get().isEmpty()) {
            if (getCartonsDelivered().isEmpty())
                showCartonDialog.setValue(0);
            else
                showSignHereDialog.setValue(0);
        } else
            mSingleBtnDialog.setValue(R.string.enter_receivers_name);
    }

    /**
     * The four raise-issue methods below send a different reason string through the same dialog
     * field, so the view tells them apart by the resource id.
     */
    public void raiseIssueNotAccepted() {
        raiseDeliveryIssue.setValue(R.string.delivery_not_accepted);
    }

    public void raiseIssueCouldNotDeliver() {
        raiseDeliveryIssue.setValue(R.string.could_not_deliver);
    }

    public void raiseIssueDidNotOrder() {
        raiseDeliveryIssue.setValue(R.string.did_not_order);
    }

    public void raiseIssueCompose() {
        raiseDeliveryIssue.setValue(R.string.compose);
    }

    /**
     * Checks the payment before opening the sign-as-received panel; in history mode every check is
     * skipped. The null check on paymentMode must stay first, because the later branches call
     * methods on it. A cash or cheque amount that differs from invoiceTotal opens the
     * validatePayment dialog instead of an error message. A zero amount is rejected except for no
     * payment and credit card, which set "0.00" themselves. A lone "." is refused like an empty
     * amount.
     */
    public void signAsReceived() {
        if (!isEndDeliveryHistory && paymentMode.get() == null) {
            mSingleBtnDialog.setValue(R.string.validate_payment_method);
        } else if (!isEndDeliveryHistory && ".".equals(amountReceived.get())) {
            mSingleBtnDialog.setValue(R.string.validate_payment_amount);
        } else if (!isEndDeliveryHistory && (paymentMode.get().equalsIgnoreCase(mContext.getString(R.string.cheque)) || paymentMode.get().equalsIgnoreCase(mContext.getString(R.string.cash))) && !TextUtils.isEmpty(amountReceived.get()) && invoiceTotal != Double.parseDouble(amountReceived.get()))
            validatePaymentReceived().setValue(0);
        else if (!isEndDeliveryHistory && amountReceived.get() == null) {
            mSingleBtnDialog.setValue(R.string.validate_payment_amount);
        } else if (!isEndDeliveryHistory && paymentMode.get().isEmpty())
            mSingleBtnDialog.setValue(R.string.validate_payment_method);
        else if (!isEndDeliveryHistory && amountReceived.get().isEmpty())
            mSingleBtnDialog.setValue(R.string.validate_payment_amount);
        else if (!isEndDeliveryHistory && (!paymentMode.get().equalsIgnoreCase(mContext.getString(R.string.no_payment)) && !paymentMode.get().equalsIgnoreCase(mContext.getString(R.string.credit_card)) && Double.parseDouble(amountReceived.get().trim()) == 0))
            mSingleBtnDialog.setValue(R.string.validate_payment_amount_zero);
        else {
            // A null mode or no payment shows the payment-not-received label. Any other mode shows
            // its own name.
            if (paymentMode.get() != null && !paymentMode.get().equalsIgnoreCase(mContext.getString(R.string.no_payment)))
                paymentModeSet.set(paymentMode.get());
            else
                paymentModeSet.set(mContext.getString(R.string.payment_not_received));
            isGoodsToBeDeliveredVisible.set(false);
            isPaymentReceivedVisible.set(false);
            isRaiseDeliveryVisible.set(false);
            isSignHereVisible.set(false);
            isSignAsReceivedVisible.set(true);
        }
    }

    public void accept() {
        // A null drawSignature passes the signature check. Only an attached, unsigned view blocks
        // acceptance.
        if (drawSignature != null && !drawSignature.isSigned) {
            mSingleBtnDialog.setValue(R.string.signature_validate);
        } else if (getCartonsDelivered().isEmpty())
            showCartonDialog.setValue(0);
        else
            endDelivery.setValue(0);
    }

    public void onCashClicked() {
        // The popup is requested before the mode changes. Cash then disables typing in the amount
        // field, because the amount comes from the popup total in calculateCashReceived.
        showEnterCashPopUp.setValue(0);
        paymentMode.set(mContext.getString(R.string.cash));
        cashValidated.set(false);
        changePaymentModeColor(R.string.cash);
    }

    /**
     * Cheque is the only mode that leaves the amount field enabled for typing, and only outside
     * history mode.
     */
    public void onChequeClicked() {
        paymentMode.set(mContext.getString(R.string.cheque));
        cashValidated.set(false);
        changePaymentModeColor(R.string.cheque);
    }

    /**
     * No payment and credit card both force the amount to "0.00" and mark it validated.
     * signAsReceived accepts that zero only for these two modes.
     */
    public void onNoPaymentReceived() {
        paymentMode.set(mContext.getString(R.string.no_payment));
        cashValidated.set(true);
        amountReceived.set("0.00");
        changePaymentModeColor(R.string.no_payment);
    }

    public void onCreditCardClicked() {
        paymentMode.set(mContext.getString(R.string.credit_card));
        amountReceived.set("0.00");
        cashValidated.set(true);
        changePaymentModeColor(R.string.credit_card);
    }

    public SingleButtonDialog getSingleBtnDialogMessage() {
        return mSingleBtnDialog;
    }

    public SingleButtonDialog getDeliveryIssue() {
        return raiseDeliveryIssue;
    }

    public AddIssueItemDialog getAddItemIssue() {
        return addIssueItemDialog;
    }

    public SingleButtonDialog endDelivery() {
        return endDelivery;
    }

    public SingleButtonDialog showCartonDialog() {
        return showCartonDialog;
    }

    public SingleButtonDialog showEnterCashPopUp() {
        return showEnterCashPopUp;
    }

    public SingleButtonDialog validatePaymentReceived() {
        return validatePayment;
    }

    public SingleButtonDialog showSignHereDialog() {
        return showSignHereDialog;
    }

    public SingleButtonDialog setImagesAdapter() {
        return setImagesAdapter;
    }

    public void showAddItemIssueDialog(Integer position) {
        addIssueItemDialog.setValue(position);
    }

    private void changePaymentModeColor(int txtId) {
        // The amount field is enabled here, then the switch below disables it again for cash, no
        // payment and credit card. In history mode the field is never enabled here.
        if (!isEndDeliveryHistory)
            isAmountEnabled.set(true);
        cashColor.set(ContextCompat.getColor(mContext, R.color.black));
        chequeColor.set(ContextCompat.getColor(mContext, R.color.black));
        noPaymentColor.set(ContextCompat.getColor(mContext, R.color.black));
        creditCardColor.set(ContextCompat.getColor(mContext, R.color.black));
        // Switching to cash or cheque clears a zero amount left by no payment or credit card, so
        // the field starts empty instead of showing "0.00". Only zeros and points are cleared,
        // which also takes a lone "." typed before switching, without reading it as a number.
        if (txtId != R.string.no_payment && txtId != R.string.credit_card) {
            if (amountReceived.get() != null && amountReceived.get().trim().matches("[0.]+"))
                amountReceived.set("");
        }
        // Only the selected option is set to the primary color, after all four were reset to black
        // above. For example, choosing cheque leaves cash, no payment and credit card black.
        switch (txtId) {
            case R.string.cash:
                isAmountEnabled.set(false);
                cashColor.set(ContextCompat.getColor(mContext, R.color.colorPrimary));
                break;
            case R.string.cheque:
                chequeColor.set(ContextCompat.getColor(mContext, R.color.colorPrimary));
                break;
            case R.string.no_payment:
                isAmountEnabled.set(false);
                noPaymentColor.set(ContextCompat.getColor(mContext, R.color.colorPrimary));
                break;
            case R.string.credit_card:
                isAmountEnabled.set(false);
                creditCardColor.set(ContextCompat.getColor(mContext, R.color.colorPrimary));
                break;
        }
    }

    /**
     * Returns false if any item is neither flagged as an issue nor accepted. For example, three
     * items with one left unmarked give false.
     */
    private boolean validateIsListChecked() {
        boolean isValidated = true;
        for (int i = 0; i < itemsToBeDelivered.size(); i++) {
            if (!itemsToBeDelivered.get(i).isIssue && !itemsToBeDelivered.get(i).isAccepted)
                isValidated = false;
        }
        return isValidated;
    }

    private void validateIsIssueLogged() {
        issuesItemsCount.set(0);
        deliveryIssuesArrayList.clear();
        setHasIssue(false);
        selectedImageUriArray.clear();
        // deliveryIssues and itemsToBeDelivered are read as parallel lists. The issue at index i
        // belongs to the item at index i, so both lists must keep the same order.
        for (int i = 0; i < deliveryIssues.size(); i++) {
            if (itemsToBeDelivered.get(i).isIssue) {
                issuesItemsCount.set(issuesItemsCount.get() + 1);
                deliveryIssuesArrayList.add(deliveryIssues.get(i));
                setHasIssue(true);

                // Photos are matched by the item's productID, not its position. Items with no
                // photos add nothing.
                if (arrayItemImagesIssue.get(itemsToBeDelivered.get(i).productID) != null) {
                    selectedImageUriArray.addAll(arrayItemImagesIssue.get(itemsToBeDelivered.get(i).productID));
                }

            }
        }
        // itemsDeliveredCount counts every item, issues included. For example, 5 items with 2
        // flagged as issues give 2 issues, 3 accepted and 5 delivered.
        itemsAcceptedCount.set(itemsToBeDelivered.size() - issuesItemsCount.get());
        itemsDeliveredCount.set(itemsToBeDelivered.size());

        // Fired with 1 even when no issue was found, so the view refreshes the images shown on the
        // signed proof of delivery.
        setImagesAdapter.setValue(1); //Always Update the Adapter for POD
    }

    public ArrayList<SelectedIssueImageParam> getSelectedImageUriArray() {
        return selectedImageUriArray;
    }

    public ArrayList<SelectedIssueImageParam> getDeliveryIssueImageUriArray() {
        return deliveryIssueImageUriArray;
    }

    public void setAutoTemp(boolean autoTemp) {
        isAutoTemp = autoTemp;
    }

    public void setCartonsDelivered(String cartonsDelivered) {
        this.cartonsDelivered = cartonsDelivered;
    }

    public LinkedHashMap<Integer, ArrayList<SelectedIssueImageParam>> getArrayItemImagesIssue() {
        return arrayItemImagesIssue;
    }

    public String getCartonsDelivered() {
        return cartonsDelivered;
    }

    /**
     * Totals the cash popup and stores each denomination count on deliveryDetails. Notes and the
     * $2 and $1 coins count as whole dollars; the 50c, 20c, 10c and 5c coins count as cents. An
     * empty field counts none. Text that is not a whole number makes Integer.parseInt throw
     * NumberFormatException. Example: 2 x $50, 1 x $5, 3 x 50c and 1 x 5c give 105 dollars and
     * 155 cents, so amountReceived becomes "106.55".
     */
    public void calculateCashReceived(DialogCashPopupBinding binding) {
        // Dollars and cents are summed as separate integers, so the coin cents stay exact until
        // the single conversion below.
        int cashReceived = 0;
        int centReceived = 0;

        // Every count is set again, so a field cleared since the last total sends none.
        deliveryDetails.setDollar100(0);
        deliveryDetails.setDollar50(0);
        deliveryDetails.setDollar20(0);
        deliveryDetails.setDollar10(0);
        deliveryDetails.setDollar5(0);
        deliveryDetails.setDollar2(0);
        deliveryDetails.setDollar1(0);
        deliveryDetails.setCent50(0);
        deliveryDetails.setCent20(0);
        deliveryDetails.setCent10(0);
        deliveryDetails.setCent5(0);
        // These fields keep the trimmed text even when it is empty, which overwrites text saved by
        // an earlier total.
        txtEt100 = binding.etAmount100.getText().toString().trim();
        txtEt50 = binding.etAmount50.getText().toString().trim();
        txtEt20 = binding.etAmount20.getText().toString().trim();
        txtEt10 = binding.etAmount10.getText().toString().trim();
        txtEt5 = binding.etAmount5.getText().toString().trim();
        txtEt2 = binding.etAmountCoins2.getText().toString().trim();
        txtEt1 = binding.etAmountCoins1.getText().toString().trim();
        txtEt50c = binding.etAmountCoins50.getText().toString().trim();
        txtEt20c = binding.etAmountCoins20.getText().toString().trim();
        txtEt10c = binding.etAmountCoins10.getText().toString().trim();
        txtEt5c = binding.etAmountCoins5.getText().toString().trim();

        // Each block adds count times face value and stores the raw count. For example, 2 in the
        // $50 field adds 100 and sets a Dollar50 count of 2.
        if (!TextUtils.isEmpty(binding.etAmount100.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmount100.getText().toString().trim());
            cashReceived = cashReceived + numb * 100;
            deliveryDetails.setDollar100(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmount50.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmount50.getText().toString().trim());
            cashReceived = cashReceived + numb * 50;
            deliveryDetails.setDollar50(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmount20.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmount20.getText().toString().trim());
            cashReceived = cashReceived + numb * 20;
            deliveryDetails.setDollar20(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmount10.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmount10.getText().toString().trim());
            cashReceived = cashReceived + (numb * 10);
            deliveryDetails.setDollar10(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmount5.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmount5.getText().toString().trim());
            cashReceived = cashReceived + Integer.parseInt(binding.etAmount5.getText().toString().trim()) * 5;
            deliveryDetails.setDollar5(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmountCoins2.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmountCoins2.getText().toString().trim());
            cashReceived = cashReceived + numb * 2;
            deliveryDetails.setDollar2(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmountCoins1.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmountCoins1.getText().toString().trim());
            cashReceived = cashReceived + Integer.parseInt(binding.etAmountCoins1.getText().toString().trim());
            deliveryDetails.setDollar1(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmountCoins50.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmountCoins50.getText().toString().trim());
            centReceived = centReceived + Integer.parseInt(binding.etAmountCoins50.getText().toString().trim()) * 50;
            deliveryDetails.setCent50(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmountCoins20.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmountCoins20.getText().toString().trim());
            centReceived = centReceived + Integer.parseInt(binding.etAmountCoins20.getText().toString().trim()) * 20;
            deliveryDetails.setCent20(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmountCoins10.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmountCoins10.getText().toString().trim());
            centReceived = centReceived + Integer.parseInt(binding.etAmountCoins10.getText().toString().trim()) * 10;
            deliveryDetails.setCent10(numb);
        }
        if (!TextUtils.isEmpty(binding.etAmountCoins5.getText().toString())) {
            int numb = Integer.parseInt(binding.etAmountCoins5.getText().toString().trim());
            centReceived = centReceived + Integer.parseInt(binding.etAmountCoins5.getText().toString().trim()) * 5;
            deliveryDetails.setCent5(numb);
        }

        // coins are counted in cents, convert them to dollars
        double decimalCent = Double.parseDouble(new DecimalFormat("#.00", POINT).format(centReceived / 100.0));
        // The "#.00" format rounds the cents to two places and drops the leading zero, so 5 cents
        // becomes ".05". Double.parseDouble still reads that as 0.05. The decimal mark is always a
        // point, whatever the device's language, because the amount is parsed again later.
        Log.e("cent", "" + decimalCent);
        String totalCash;
        // With nothing entered, the total is "0.00" directly.
        if (cashReceived == 0 && decimalCent == 0) {
            totalCash = "0.00";
        } else
            totalCash = String.valueOf(cashReceived + (decimalCent));


        // Reformatting to exactly two places fixes both cases: "10.3" becomes "10.30" and a long
        // tail is rounded off. The result is what signAsReceived later parses and compares with
        // invoiceTotal.
        totalCash = "" + new DecimalFormat("0.00", POINT).format(Double.parseDouble(totalCash));
        Log.e("cent", "" + totalCash);
        amountReceived.set(totalCash);
    }

    /**
     * Opens the sign-as-received panel with the same payment label as signAsReceived but none of
     * its payment checks.
     */
    public void openSignAsReceived() {
        if (paymentMode.get() != null && !paymentMode.get().equalsIgnoreCase(mContext.getString(R.string.no_payment)))
            paymentModeSet.set(paymentMode.get());
        else
            paymentModeSet.set(mContext.getString(R.string.payment_not_received));
        isGoodsToBeDeliveredVisible.set(false);
        isPaymentReceivedVisible.set(false);
        isRaiseDeliveryVisible.set(false);
        isSignHereVisible.set(false);
        isSignAsReceivedVisible.set(true);
    }

    public LocationUtil getLocationUtil() {
        return mLocationUtil;
    }

    public void setLocationUtil(LocationUtil mLocationUtil) {
        this.mLocationUtil = mLocationUtil;
    }

    public String getDriverComment() {
        return driverComment;
    }

    public void setDriverComment(String driverComment) {
        this.driverComment = driverComment;
    }

    /**
     * Only stored and returned here. Nothing in this class reads it.
     */
    public boolean isEndedDelivery() {
        return isEndedDelivery;
    }

    public void setEndedDelivery(boolean endedDelivery) {
        isEndedDelivery = endedDelivery;
    }
}
