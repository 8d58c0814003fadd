/*
 * Holds the request body for starting or updating a delivery: lists of reported product issues and
 * attached images, one details record, and a start flag. Gson maps each field to the PascalCase
 * JSON key named in its SerializedName annotation, and Lombok's @Data supplies accessors and
 * equality for the outer class and the nested ones. The nested classes are inner (non-static)
 * classes, so each of their instances belongs to an enclosing StartUpdateDeliveryInputParam.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Data;

/**
 * Lombok generates setters, equals, hashCode and toString here, but it does not generate a getter
 * that is already written by hand below, so the explicit getters are the ones used.
 */
@Data
public class StartUpdateDeliveryInputParam {
    @SerializedName("DeliveryIssues")
    @Expose
    private ArrayList<DeliveryIssues> DeliveryIssues;

    @SerializedName("DeliveryImages")
    @Expose
    private ArrayList<DeliveryImages> DeliveryImages;

    @SerializedName("DeliveryDetails")
    @Expose
    private DeliveryDetails DeliveryDetails;

    /**
     * Being a primitive, this defaults to false and is always serialized, whereas wrapper-typed
     * fields that are null are left out under Gson's default settings.
     */
    @SerializedName("IsDeliveryStart")
    @Expose
    private boolean IsDeliveryStart;

    public ArrayList<com.tortario.pod.android.model.StartUpdateDeliveryInputParam.DeliveryIssues> getDeliveryIssues() {
        return DeliveryIssues;
    }

    public ArrayList<com.tortario.pod.android.model.StartUpdateDeliveryInputParam.DeliveryImages> getDeliveryImages() {
        return DeliveryImages;
    }

    public com.tortario.pod.android.model.StartUpdateDeliveryInputParam.DeliveryDetails getDeliveryDetails() {
        return DeliveryDetails;
    }

    /**
     * The getter name is formed by prefixing "is" to the field's capitalised spelling.
     */
    public boolean isIsDeliveryStart() {
        return IsDeliveryStart;
    }

    @Data
    public class DeliveryIssues {
        @SerializedName("ProductID")
        @Expose
        public Integer productID;

        @SerializedName("IssueDescription")
        @Expose
        public String issueDescription;

        @SerializedName("Quantity")
        @Expose
        public Double Quantity;
    }

    @Data
    public class DeliveryImages {
        @SerializedName("ImageName")
        @Expose
        public String imageName;

        @SerializedName("IsIssue")
        @Expose
        public Boolean isIssue;

        @SerializedName("IsSignature")
        @Expose
        public Boolean isSignature;

        @SerializedName("Image")
        @Expose
        public byte[] image;
    }

    @Data
    public class DeliveryDetails {
        @SerializedName("DeliveryID")
        @Expose
        public Integer deliveryID;

        @SerializedName("DeliveryNo")
        @Expose
        public Integer deliveryNo;

        @SerializedName("DriverID")
        @Expose
        public Integer driverID;

        @SerializedName("VehicleID")
        @Expose
        public Integer vehicleID;

        @SerializedName("StartTime")
        @Expose
        public String startTime;

        @SerializedName("EndTime")
        @Expose
        public String endTime;

        @SerializedName("Status")
        @Expose
        public String status;

        @SerializedName("IsCompleted")
        @Expose
        public Boolean isCompleted;

        @SerializedName("LoadedDry")
        @Expose
        public Boolean loadedDry;

        @SerializedName("LoadedChilled")
        @Expose
        public Boolean loadedChilled;

        @SerializedName("LoadedFrozen")
        @Expose
        public Boolean loadedFrozen;

        @SerializedName("IsCancelled")
        @Expose
        public Boolean isCancelled;

        @SerializedName("CancelReason")
        @Expose
        public String cancelReason;

        @SerializedName("PaymentMethod")
        @Expose
        public String paymentMethod;

        @SerializedName("PaymentAmount")
        @Expose
        public Double paymentAmount;

        @SerializedName("ReceiversName")
        @Expose
        public String receiversName;

        @SerializedName("HasIssues")
        @Expose
        public Boolean hasIssues;

        @SerializedName("VehicleCheckListID")
        @Expose
        public Integer vehicleCheckListID;

        @SerializedName("GoodsTemp")
        @Expose
        public Float goodsTemp;

        @SerializedName("IsTempAuto")
        @Expose
        public boolean isTempAuto;

        @SerializedName("Comments")
        @Expose
        public String comments;

        @SerializedName("CartonNumber")
        @Expose
        public String cartonNumber;


        /**
         * The denomination fields below are primitive ints, so any left unset serialize as 0
         * rather than being omitted.
         */
        @SerializedName("Cent5")
        @Expose
        public int cent5;

        @SerializedName("Cent10")
        @Expose
        public int cent10;

        @SerializedName("Cent20")
        @Expose
        public int cent20;

        @SerializedName("Cent50")
        @Expose
        public int cent50;

        @SerializedName("Dollar1")
        @Expose
        public int dollar1;

        @SerializedName("Dollar2")
        @Expose
        public int dollar2;

        @SerializedName("Dollar5")
        @Expose
        public int dollar5;

        @SerializedName("Dollar10")
        @Expose
        public int dollar10;

        @SerializedName("Dollar20")
        @Expose
        public int dollar20;

        @SerializedName("Dollar50")
        @Expose
        public int dollar50;

        @SerializedName("Dollar100")
        @Expose
        public int dollar100;

        /**
         * Coordinates are held as strings, so no numeric range is enforced.
         */
        @SerializedName("Latitude")
        @Expose
        public String latitude;

        @SerializedName("Longitude")
        @Expose
        public String longitude;

        /**
         * Being primitive, this flag is sent as false unless it is set.
         */
        @SerializedName("IssueCredit")
        @Expose
        public boolean issueCredit;


    }
}
