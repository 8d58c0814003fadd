/*
 * Gson-mapped model of a delivery detail reply: a response code and message at the top, and a
 * Result that holds the line Details, the customer's CustAddress and the invoice total. Lombok's
 * @Data supplies the accessors, but Lombok skips any method already written by hand, so the
 * explicit getters here are the ones callers actually get. Some of those getters reshape the raw
 * values: the address, the state and the invoice total.
 */
package com.tortario.pod.android.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * This POJO represents the delivery detail response model.
 */
@Data
@NoArgsConstructor
@ToString
public class GetDeliveryDetailResponse {
    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Result")
    @Expose
    public Result result;

    /**
     * Non-static inner class, so each instance is bound to an enclosing GetDeliveryDetailResponse;
     * alphacode, latitude, longitude and sortOrder are typed Object, so Gson keeps whatever JSON
     * shape arrives.
     */
    @Data
    public class CustAddress {

        @SerializedName("OrderID")
        @Expose
        public Integer orderID;
        @SerializedName("CustomerName")
        @Expose
        public String customerName;
        @SerializedName("Address1")
        @Expose
        public String address1;
        @SerializedName("Address2")
        @Expose
        public String address2;
        @SerializedName("Postcode")
        @Expose
        public String postcode;
        @SerializedName("Status")
        @Expose
        public String status;
        @SerializedName("Phone")
        @Expose
        public String phone;
        @SerializedName("State")
        @Expose
        public String state;
        @SerializedName("ContactName")
        @Expose
        public String contactName;
        @SerializedName("RequestedDeliveryDate")
        @Expose
        public String requestedDeliveryDate;
        @SerializedName("CustomerOrderNo")
        @Expose
        public String customerOrderNo;
        @SerializedName("DeliveryComment")
        @Expose
        public String deliveryComment;
        @SerializedName("InvoiceNo")
        @Expose
        public String invoiceNo;
        @SerializedName("Alphacode")
        @Expose
        public Object alphacode;
        @SerializedName("TotalItems")
        @Expose
        public Integer totalItems;
        @SerializedName("Email")
        @Expose
        public String email;
        @SerializedName("Latitude")
        @Expose
        public Object latitude;
        @SerializedName("Longitude")
        @Expose
        public Object longitude;
        @SerializedName("SortOrder")
        @Expose
        public Object sortOrder;
        @SerializedName("OrderStatus")
        @Expose
        public String OrderStatus;
        @SerializedName("DeliveryID")
        @Expose
        public Integer deliveryID;

        /**
         * Reads the raw state field, not getState(), so address1 "12 King St" with state "NSW"
         * gives "12 King St NSW", and a null state appends the text "null".
         */
        public String getAddress1() {
            return address1+" "+state;
        }


        // Falls back to Sydney when no state is given
        public String getState() {
            // The result starts with a space and comma so it can be appended straight after other
            // text: "NSW" gives " ,NSW", while null or "" gives " ,Sydney".
            return !TextUtils.isEmpty(state) ? " ,"+state:" ,Sydney";
        }
    }
    @Data
    @ToString
    public class Result {
        public List<GetDeliveryDetailResponse.Detail> getDetails() {
            return details;
        }

        public CustAddress getCustAddress() {
            return custAddress;
        }

        public String getDrivercomment() {
            return drivercomment;
        }

        // Rounds the invoice total to two decimal places
        public Double getInvoiceTotal() {
            // A missing total passes through as null instead of failing in Double.toString.
            if (invoiceTotal == null) {
                return null;
            }
            // Going through the decimal string keeps the printed value: 2.675 becomes
            // BigDecimal("2.675") and rounds HALF_UP to 2.68, whereas new BigDecimal(2.675) holds
            // 2.67499... and would round to 2.67.
            BigDecimal bd = new BigDecimal(Double.toString(invoiceTotal));
            bd = bd.setScale(2, RoundingMode.HALF_UP);
            return bd.doubleValue();
        }

        public void setInvoiceTotal(Double db) {
            invoiceTotal=db;
        }

        @SerializedName("Details")
        @Expose
        public List<Detail> details = null;
        @SerializedName("CustAddress")
        @Expose
        public CustAddress custAddress;
        @SerializedName("InvoiceTotal")
        @Expose
        public Double invoiceTotal;
        private String drivercomment;

    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * One product line of the delivery; only the four annotated fields carry names mapped from the
     * JSON.
     */
    @Data
    @ToString
    public class Detail {
        public Integer getProductID() {
            return productID;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getDescription() {
            return description;
        }

        public Double getQuantity() {
            return quantity;
        }
        public boolean isIssue(){
            return isIssue;
        }

        public boolean isAccepted() {
            return isAccepted;
        }

        public int getIssueDrawable() {
            return issueDrawable;
        }

        public int getTextColor() {
            return textColor;
        }

        @SerializedName("ProductID")
        @Expose
        public Integer productID;
        @SerializedName("ProductCode")
        @Expose
        public String productCode;
        @SerializedName("Description")
        @Expose
        public String description;
        @SerializedName("Quantity")
        @Expose
        public Double quantity;
        /**
         * These four fields have no JSON mapping; until code sets them they keep Java defaults, so
         * both flags are false and both ints are 0.
         */
        public boolean isIssue;
        public boolean isAccepted=false;
        public int issueDrawable;
        public int textColor;

    }
}
