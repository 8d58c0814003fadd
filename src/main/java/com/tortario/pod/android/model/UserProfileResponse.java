/*
 * Holds a user profile decoded from JSON by Gson, each field taken from the key in its
 * SerializedName annotation, while Lombok's Data adds accessors, equals, hashCode and toString.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UserProfileResponse {

    @SerializedName("UserID")
    @Expose
    public Integer userID;

    @SerializedName("UserName")
    @Expose
    public String userName;

    @SerializedName("FirstName")
    @Expose
    public String firstName;

    @SerializedName("LastName")
    @Expose
    public String lastName;

    @SerializedName("UserTypeID")
    @Expose
    public Integer userTypeID;

    @SerializedName("Image")
    @Expose
    public String image;

    @SerializedName("Email")
    @Expose
    public String email;

    @SerializedName("Phone")
    @Expose
    public String phone;

    /**
     * Primitive booleans like this default to false when the key is missing, whereas Integer
     * fields stay null.
     */
    @SerializedName("IsNotificationEnabled")
    @Expose
    public boolean isNotificationEnabled;

    @SerializedName("IsOnline")
    @Expose
    public boolean IsOnline;

    @SerializedName("ChecklistID")
    @Expose
    public Integer ChecklistID;

    @SerializedName("ChecklistDate")
    @Expose
    public String ChecklistDate;

    @SerializedName("CurrentDate")
    @Expose
    public String CurrentDate;

    /**
     * Uses the same ScanMode key that the scan mode update request sends.
     */
    @SerializedName("ScanMode")
    @Expose
    public boolean isScanMode;
}
