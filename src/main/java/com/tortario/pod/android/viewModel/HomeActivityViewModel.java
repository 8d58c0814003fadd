/*
 * Starts the home screen's driver-status, logout and delivery-PDF server calls through
 * HomeActivityRepository and keeps each returned LiveData in a field for a paired getter to hand
 * out. Each request method must therefore run before its getter, or the getter returns null. Every
 * request takes the driver or user ID from the USER_ID preference, falling back to 0 when it is
 * unset. It also keeps a Menu so the screen can reach it later.
 */
package com.tortario.pod.android.viewModel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Menu;

import com.tortario.pod.android.model.GeneratePDFParam;
import com.tortario.pod.android.model.GeneratePDFResponse;
import com.tortario.pod.android.model.LogoutInputParam;
import com.tortario.pod.android.model.LogoutResponse;
import com.tortario.pod.android.repository.HomeActivityRepository;
import com.tortario.pod.android.utils.PreferenceHandler;

import java.lang.ref.WeakReference;

/**
 * HomePage View model
 */
public class HomeActivityViewModel extends AndroidViewModel {
    /**
     * Application context, used for the preference read in each request.
     */
    private Context mContext;
    private LiveData<UpdateStatusResponse> updateStatusResponseLiveData;
    private LiveData<LogoutResponse> logoutResponseLiveData;
    private LiveData<GeneratePDFResponse> generatePDFResponseLiveData;
    private HomeActivityRepository homeActivityRepository;
    /**
     * The view model holds this reference weakly so the owning activity can be released.
     */
    private WeakReference<Menu> menu;

    public HomeActivityViewModel(@NonNull Application application) {
        super(application);
        mContext = application.getApplicationContext();

        if (homeActivityRepository == null)
            homeActivityRepository = new HomeActivityRepository(application.getApplicationContext());
    }

    /**
     * UpdateStatus online
     */
    public void updateStatus(boolean shouldUserOnline) {
        // Sends the stored USER_ID with the requested online flag; with no stored ID the driver ID
        // is 0.
        UpdateStatusInputParam updateStatusInputParam = new UpdateStatusInputParam();
        updateStatusInputParam.setDriverID(PreferenceHandler.readInteger(mContext, "USER_ID", 0));
        updateStatusInputParam.setIsOnline(shouldUserOnline);
        updateStatusResponseLiveData = homeActivityRepository.updateStatus(updateStatusInputParam);
    }

    /**
     * To get update status response
     *
     * @return response for update status
     */
    public LiveData<UpdateStatusResponse> updateStatus() {
        return updateStatusResponseLiveData;
    }

    /**
     * Logout user
     */
    public void logout() {
        // The same USER_ID preference is sent as the user ID for logout.
        LogoutInputParam logoutInputParam = new LogoutInputParam();
        logoutInputParam.setUserID(PreferenceHandler.readInteger(mContext, "USER_ID", 0));
        logoutResponseLiveData = homeActivityRepository.logout(logoutInputParam);
    }

    /**
     * To get logout response
     *
     * @return response for logout
     */
    public LiveData<LogoutResponse> logoutObserver() {
        return logoutResponseLiveData;
    }


    /**
     * Deleivery PDF
     *
     */
    public void getDeliveryPDFApi() {
        GeneratePDFParam generatePDFParam = new GeneratePDFParam();
        // Only the driver ID from preferences is set on the PDF request.
        generatePDFParam.setDriverID(PreferenceHandler.readInteger(mContext, "USER_ID", 0));
        generatePDFResponseLiveData = homeActivityRepository.generatePDF(generatePDFParam);
    }

    /**
     * To get generate PDF response
     *
     * @return response for generate PDF
     */
    public LiveData<GeneratePDFResponse> observerGeneratePDFResponse() {
        return generatePDFResponseLiveData;
    }

    public Menu getMenu() {
        // Returns null both before setMenu is ever called and after the referenced menu has been
        // garbage collected, so callers must check for null.
        return menu == null ? null : menu.get();
    }

    public void setMenu(Menu menu) {
        this.menu = new WeakReference<>(menu);
    }
}
