/*
 * Backs a screen that assigns orders to a driver and also handles a login form. Each request
 * method builds an input object, calls a repository and stores the returned LiveData in a field. A
 * matching no-argument or getter method then hands that LiveData to the observer, so the request
 * method must run first or the getter returns null. Checked state lives on the entries of the
 * observable deliveries list, which both validation and assignment scan. Login field checks go
 * through a LoginHandler that paints errors on the views, while private flags record which field
 * failed.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.tortario.pod.android.model.AssignDeliveryInputParam;
import com.tortario.pod.android.model.AssignDeliveryResponse;
import com.tortario.pod.android.model.GetAllDriverResponse;
import com.tortario.pod.android.model.GetDeliveryDaysResponse;
import com.tortario.pod.android.model.GoodsToBeDeliveredInputParam;
import com.tortario.pod.android.model.GoodsToBeDeliveredResponse;
import com.tortario.pod.android.model.LoginInputParam;
import com.tortario.pod.android.model.LoginResponse;
import com.tortario.pod.android.repository.AssignDeliveriesRepository;
import com.tortario.pod.android.repository.GoodsToBeDeliveredRepository;
import com.tortario.pod.android.utils.SingleButtonDialog;
import com.tortario.pod.android.viewHandlers.LoginHandler;
import com.galtalin.pod.android.R;

import java.util.ArrayList;
import java.util.List;

public class AssignDeliveriesViewModel extends AndroidViewModel {

    public ObservableField<String> userName = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    private LiveData<LoginResponse> user;
    private AssignDeliveriesRepository repository;
    private GoodsToBeDeliveredRepository goodsToBeDeliveredRepository;
    private LiveData<GetAllDriverResponse> getAllDriverResponseLiveData;
    private LiveData<GoodsToBeDeliveredResponse> goodsToBeDeliveredResponseLiveData;
    private LiveData<AssignDeliveryResponse> assignDeliveryResponseLiveData;
    private LiveData<GetDeliveryDaysResponse> getDeliveryDaysResponseLiveData;
    /**
     * Observable so bound views see adds and removals; each entry's isChecked flag marks it for
     * assignment.
     */
    public final ObservableList<GoodsToBeDeliveredResponse.Delivery> deliveries = new ObservableArrayList<>();
    /**
     * Replaced wholesale by the setters; the field initializers give empty lists until then.
     */
    public List<GetAllDriverResponse.Driver> fromDriver = new ArrayList<>();
    public List<GetAllDriverResponse.Driver> toDriver = new ArrayList<>();
    /**
     * Both error flags are written only by validateData, through the private setters below.
     */
    private boolean isUserNameError = false;
    private boolean isServiceRunning = false;
    private boolean isPasswordError = false;
    public final SingleButtonDialog mSingleBtnDialog = new SingleButtonDialog();
    /**
     * Instance initializers run after super(application), so getApplication() already returns the
     * application here.
     */
    private Context mContext = getApplication().getApplicationContext();
    private boolean isLoggedIn;
    private LoginHandler mLoginHandler;
    private ArrayList<String> deliveryDaysArray;
    private String successMessage;


    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    /**
     * Fields are still null when the body runs, so both checks pass and a repository and a
     * LoginHandler are always created.
     */
    public AssignDeliveriesViewModel(@NonNull Application application) {
        super(application);
        if (repository == null) {
            repository = new AssignDeliveriesRepository(application.getApplicationContext());
        }

        if (mLoginHandler == null) {
            mLoginHandler = new LoginHandler(application.getResources());
        }

    }

    public ArrayList<String> getDeliveryDaysArray() {
        return deliveryDaysArray;
    }

    public void setDeliveryDaysArray(ArrayList<String> deliveryDaysArray) {
        this.deliveryDaysArray = deliveryDaysArray;
    }

    public boolean isServiceRunning() {
        return isServiceRunning;
    }

    public void setServiceRunning(boolean serviceRunning) {
        isServiceRunning = serviceRunning;
    }

    /**
     * Starts the driver request; observe getDriversObserve() afterwards, which returns null before
     * this has run.
     */
    public void getDrivers() {
        getAllDriverResponseLiveData = repository.getDrivers();
    }

    public LiveData<GetAllDriverResponse> getDriversObserve() {
        return getAllDriverResponseLiveData;
    }

    public SingleButtonDialog getSingleBtnDialogMessage() {
        return mSingleBtnDialog;
    }

    /**
     * Counts checked deliveries and returns true when at least one is checked, and as a side
     * effect sets the success text for later display. Exactly one checked gives the singular
     * message, while zero, two or more give the plural one.
     */
    public boolean isAssignDeliveriesValid() {
        boolean isAssigned = false;
        ArrayList<Integer> listOrdersChecked = new ArrayList<>();
        for (int i = 0; i < deliveries.size(); i++) {
            if (deliveries.get(i).isChecked) {
                listOrdersChecked.add(deliveries.get(i).getOrderID());
            }
        }

        if (listOrdersChecked.size() > 0) {
            isAssigned = true;
        }

        if (listOrdersChecked.size() == 1) {
            setSuccessMessage("Delivery assigned successfully.");
        } else {
            setSuccessMessage("Deliveries assigned successfully.");
        }

        return isAssigned;
    }

    /**
     * Sends the checked order ids, in list order, with the given driver id; e.g. orders 5, 7 and 9
     * with 5 and 9 checked send [5, 9]. The result is read through assignDeliveries().
     */
    public void assignDeliveries(int driverID) {
        AssignDeliveryInputParam assignDeliveryInputParam = new AssignDeliveryInputParam();
        assignDeliveryInputParam.setDriverId(driverID);

        ArrayList<Integer> listOrdersChecked = new ArrayList<>();
        for (int i = 0; i < deliveries.size(); i++) {
            if (deliveries.get(i).isChecked) {
                listOrdersChecked.add(deliveries.get(i).getOrderID());
            }
        }

        // An array of the exact size lets toArray fill and return this same array.
        Integer[] orderIds = new Integer[listOrdersChecked.size()];

        assignDeliveryInputParam.setOrderIds(listOrdersChecked.toArray(orderIds));
        assignDeliveryResponseLiveData = repository.assignDelivery(assignDeliveryInputParam);
    }

    public LiveData<AssignDeliveryResponse> assignDeliveries() {
        return assignDeliveryResponseLiveData;
    }

    /**
     * Requests the delivery list for one driver with empty date and search text, order id 0, page
     * index and size 0 and showAll true; read the result through getToBeDeliveredOrders().
     */
    public void getToBeDeliveredOrders(int driverId) {
        GoodsToBeDeliveredInputParam goodsToBeDeliveredInputParam = new GoodsToBeDeliveredInputParam();
        goodsToBeDeliveredInputParam.setDeliveryDate("");
        goodsToBeDeliveredInputParam.setDriverID(driverId);
        goodsToBeDeliveredInputParam.setSearchtext("");
        goodsToBeDeliveredInputParam.setOrderID(0L);
        goodsToBeDeliveredInputParam.setPageIndex(0);
        goodsToBeDeliveredInputParam.setPageSize(0);
        goodsToBeDeliveredInputParam.setShowAll(true);

        goodsToBeDeliveredResponseLiveData = repository.getDeliveryList(goodsToBeDeliveredInputParam);
    }

    /**
     * Trims both inputs and clears both error flags, then checks username before password, so an
     * empty username reports only that error and the password is not examined. Example: username "
     * " trims to empty, the username error shows, false is returned and isPasswordError stays
     * false.
     */
    public boolean validateData(EditText etUsername, EditText etPassword, TextInputLayout textInputLayoutUserName, TextInputLayout textInputLayoutPassword) {
        boolean isValid = true;
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        setPasswordError(false);
        setUserNameError(false);

        if (username.length() > 0) {
            if (password.length() > 0) {
                isValid = true;
            } else {
                mLoginHandler.setPasswordError(textInputLayoutPassword, etPassword, R.string.empty_password);
                isValid = false;
                setPasswordError(true);
            }
        } else {
            mLoginHandler.setUsernameError(textInputLayoutUserName, etUsername, R.string.empty_username_email);
            isValid = false;
            setUserNameError(true);
        }

        return isValid;
    }

    /**
     * Both arguments must be non-null since they are trimmed; the device token is sent empty with
     * fixed device type, grant type and app type values. Observe the result through login().
     */
    public void onPerformLogin(String email, String password) {
        LoginInputParam loginInputParam = new LoginInputParam();
        loginInputParam.setUserName(email.trim());
        loginInputParam.setPassword(password.trim());
        loginInputParam.setDeviceToken("");
        loginInputParam.setDeviceType("ANDROID");
        loginInputParam.setGrantType("password");
        loginInputParam.setAppType("pod");

        user = repository.login(loginInputParam);

    }

    public LiveData<LoginResponse> login() {
        return user;
    }

    public LiveData<GoodsToBeDeliveredResponse> getToBeDeliveredOrders() {
        return goodsToBeDeliveredResponseLiveData;
    }

    public List<GetAllDriverResponse.Driver> getToDriver() {
        return toDriver;
    }

    public void setToDriver(List<GetAllDriverResponse.Driver> toDriver) {
        this.toDriver = toDriver;
    }

    public List<GetAllDriverResponse.Driver> getFromDriver() {
        return fromDriver;
    }

    public void setFromDriver(List<GetAllDriverResponse.Driver> fromDriver) {
        this.fromDriver = fromDriver;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public boolean isUserNameError() {
        return isUserNameError;
    }

    private void setUserNameError(boolean userNameError) {
        isUserNameError = userNameError;
    }

    public boolean isPasswordError() {
        return isPasswordError;
    }

    private void setPasswordError(boolean passwordError) {
        isPasswordError = passwordError;
    }

    /**
     * Collects each order date from the response into a new list, stores it as deliveryDaysArray
     * and returns it; response.getResult() must be non-null.
     */
    public ArrayList<String> getDeliveryDaysArray(GetDeliveryDaysResponse response) {
        ArrayList<String> deliveryDays = new ArrayList<>();

        for (GetDeliveryDaysResponse.Dates dates : response.getResult().getDates()) {
            deliveryDays.add(dates.getOrderDate());
        }
        setDeliveryDaysArray(deliveryDays);
        return deliveryDays;
    }

    /**
     * Creates the second repository on first use with the application context, then stores the
     * LiveData read by getDeliveryDaysResponse().
     */
    public void getDeliveryDays() {
        if (goodsToBeDeliveredRepository == null) {
            goodsToBeDeliveredRepository = new GoodsToBeDeliveredRepository(mContext);
        }
        getDeliveryDaysResponseLiveData = goodsToBeDeliveredRepository.getDeliveryDays();
    }

    public LiveData<GetDeliveryDaysResponse> getDeliveryDaysResponse() {
        return getDeliveryDaysResponseLiveData;
    }

}
