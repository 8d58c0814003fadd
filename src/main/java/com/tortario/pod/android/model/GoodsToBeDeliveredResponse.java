/*
 * Gson model for a server reply listing deliveries. The top-level code and message wrap a Result,
 * which holds a page of Delivery entries and the paging totals. Each Delivery can carry a nested
 * DeliveryDetails, and that in turn lists ItemDetail lines. Each @SerializedName string is the
 * exact JSON key, so the Java field can be renamed but the string cannot. When Gson is built to
 * honour @Expose, only annotated fields are read or written. Lombok's @Data fills in any accessor
 * not written by hand. The static binding adapter is separate from the JSON mapping and only
 * serves data-binding layouts.
 */
package com.tortario.pod.android.model;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for the three top-level fields, since
 * none are written by hand here.
 */
@Data
public class GoodsToBeDeliveredResponse {

    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    /**
     * Stays null when the reply has no "Result" key, so callers must check it before reaching the
     * deliveries.
     */
    @SerializedName("Result")
    @Expose
    public Result result;

    /**
     * Data binding calls this static method for any layout attribute named setImageCompat on an
     * AppCompatImageView. Passing a null drawable clears the image.
     */
    @BindingAdapter("setImageCompat")
    public static void setImageCompat(AppCompatImageView appCompatImageView, Drawable imageDrawable) {
        appCompatImageView.setImageDrawable(imageDrawable);
    }

    /**
     * One delivery entry in the list. Lombok skips any accessor that already exists, so the
     * hand-written getters and setters below are the ones used; only the unannotated fields get
     * generated accessors.
     */
    @Data
    public class Delivery implements Serializable {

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
        /**
         * Declared as Object, so Gson stores whatever JSON value arrives under its default
         * mapping: a string, a Double for numbers, a map for objects, a list for arrays, or null.
         */
        @SerializedName("Alphacode")
        @Expose
        public Object alphacode;
        /**
         * Primitive, so a missing "TotalItems" key leaves 0 rather than null, unlike the Integer
         * fields.
         */
        @SerializedName("TotalItems")
        @Expose
        public int totalItems;
        @SerializedName("Email")
        @Expose
        public String email;
        @SerializedName("DeliveryDetails")
        @Expose
        public DeliveryDetails deliveryDetails;
        @SerializedName("OrderStatus")
        @Expose
        public String orderStatus;
        /**
         * Separate from deliveryID inside DeliveryDetails; each is filled only from its own level
         * of the JSON.
         */
        @SerializedName("DeliveryID")
        @Expose
        public Integer DeliveryID;
        public String reachTime;

        public String locationDistance;

        /**
         * Lombok names the accessors for a primitive boolean called isChecked as isChecked() and
         * setChecked(boolean).
         */
        public boolean isChecked;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getAddress1() {
            return address1;
        }

        public void setAddress1(String address1) {
            this.address1 = address1;
        }

        public String getAddress2() {
            return address2;
        }

        public void setAddress2(String address2) {
            this.address2 = address2;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Never returns the raw field. A non-empty value gets a " ," prefix, so "NSW" becomes "
         * ,NSW". Null or empty falls back to " ,Sydney". Lombok's equals, hashCode and toString
         * call this getter by default, so they see the prefixed value. Gson reads the field
         * directly and keeps the raw value.
         */
        public String getState() {
            if (!TextUtils.isEmpty(state)) {
                return " ," + state;
            }
            return " ,Sydney";
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getRequestedDeliveryDate() {
            return requestedDeliveryDate;
        }

        public void setRequestedDeliveryDate(String requestedDeliveryDate) {
            this.requestedDeliveryDate = requestedDeliveryDate;
        }

        public String getCustomerOrderNo() {
            return customerOrderNo;
        }

        public void setCustomerOrderNo(String customerOrderNo) {
            this.customerOrderNo = customerOrderNo;
        }

        public String getDeliveryComment() {
            return deliveryComment;
        }

        public void setDeliveryComment(String deliveryComment) {
            this.deliveryComment = deliveryComment;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public Object getAlphacode() {
            return alphacode;
        }

        public void setAlphacode(Object alphacode) {
            this.alphacode = alphacode;
        }

        public int getTotalItems() {
            return totalItems;
        }

        public void setTotalItems(int totalItems) {
            this.totalItems = totalItems;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public DeliveryDetails getDeliveryDetails() {
            return deliveryDetails;
        }

        public void setDeliveryDetails(DeliveryDetails deliveryDetails) {
            this.deliveryDetails = deliveryDetails;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Integer getDeliveryID() {
            return DeliveryID;
        }

        public void setDeliveryID(Integer DeliveryID) {
            this.DeliveryID = DeliveryID;
        }
    }

    /**
     * One page of results. Its paging totals are boxed Integers, so they stay null when the keys
     * are absent.
     */
    @Data
    public class Result implements Serializable {

        @SerializedName("Deliveries")
        @Expose
        public ArrayList<Delivery> deliveries = null;
        @SerializedName("TotalResults")
        @Expose
        public Integer totalResults;
        @SerializedName("TotalPages")
        @Expose
        public Integer totalPages;
        /**
         * The JSON key here is lower-case, unlike the other keys, and it must stay exactly as
         * written to match.
         */
        @SerializedName("allresults")
        @Expose
        public String allresults;

        public ArrayList<Delivery> getDeliveries() {
            return deliveries;
        }

        public void setDeliveries(ArrayList<Delivery> deliveries) {
            this.deliveries = deliveries;
        }

        public Integer getTotalResults() {
            return totalResults;
        }

        public void setTotalResults(Integer totalResults) {
            this.totalResults = totalResults;
        }

        public Integer getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(Integer totalPages) {
            this.totalPages = totalPages;
        }

        public String getAllresults() {
            return allresults;
        }

        public void setAllresults(String allresults) {
            this.allresults = allresults;
        }

    }

    /**
     * Has no hand-written accessors, so Lombok generates all of them.
     */
    @Data
    public class DeliveryDetails implements Serializable {

        @SerializedName("DeliveryID")
        @Expose
        public Integer deliveryID;
        @SerializedName("DeliveryNo")
        @Expose
        public String deliveryNo;
        @SerializedName("VehicleID")
        @Expose
        public Integer vehicleID;
        @SerializedName("StartTime")
        @Expose
        public String startTime;
        @SerializedName("EndTime")
        @Expose
        public String endTime;
        /**
         * The primitive booleans in this class default to false when their keys are missing, so
         * "absent" and "false" cannot be told apart. The Float fields stay null instead.
         */
        @SerializedName("LoadedDry")
        @Expose
        public boolean loadedDry;
        @SerializedName("LoadedChilled")
        @Expose
        public boolean loadedChilled;
        @SerializedName("LoadedFrozen")
        @Expose
        public boolean loadedFrozen;
        @SerializedName("IsCancelled")
        @Expose
        public boolean isCancelled;
        @SerializedName("CancelReason")
        @Expose
        public String cancelReason;
        @SerializedName("PaymentMethod")
        @Expose
        public String paymentMethod;
        @SerializedName("PaymentAmount")
        @Expose
        public Float paymentAmount;
        @SerializedName("ReceiversName")
        @Expose
        public String receiversName;
        @SerializedName("HasIssues")
        @Expose
        public boolean hasIssues;
        @SerializedName("ChilledTemp")
        @Expose
        public Float chilledTemp;
        @SerializedName("FrozenTemp")
        @Expose
        public Float frozenTemp;
        @SerializedName("Comments")
        @Expose
        public String comments;
        @SerializedName("ItemDetails")
        @Expose
        public List<ItemDetail> itemDetails = null;
        @SerializedName("SignatureImage")
        @Expose
        public String signatureImage;
        /**
         * Package-private and unannotated, so it is client-only state. Lombok still gives it
         * public isChecked() and setChecked().
         */
        boolean isChecked;
    }

    /**
     * One product line within a delivery. Its quantities are boxed Doubles, so a missing value
     * reads as null, not 0.
     */
    @Data
    public class ItemDetail implements Serializable {

        @SerializedName("IssueDescription")
        @Expose
        public String issueDescription;
        @SerializedName("ProductID")
        @Expose
        public Integer productID;
        @SerializedName("ProductName")
        @Expose
        public String productName;
        @SerializedName("ProductCode")
        @Expose
        public String productCode;
        @SerializedName("IsIssue")
        @Expose
        public Boolean isIssue;
        /**
         * The JSON key must keep this exact spelling to match what arrives. The Java name can
         * change only if the annotation string stays the same.
         */
        @SerializedName("AmmendedQuantity")
        @Expose
        public Double ammendedQuantity;
        @SerializedName("OrderedQuantity")
        @Expose
        public Double orderedQuantity;

        public String getIssueDescription() {
            return issueDescription;
        }

        public void setIssueDescription(String issueDescription) {
            this.issueDescription = issueDescription;
        }

        public Integer getProductID() {
            return productID;
        }

        public void setProductID(Integer productID) {
            this.productID = productID;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        /**
         * For a boxed Boolean named isIssue, Lombok's generated names would be getIsIssue and
         * setIsIssue. This differently named pair therefore sits alongside those and reads and
         * writes the same field. It can return null.
         */
        public Boolean getIssue() {
            return isIssue;
        }

        public void setIssue(Boolean issue) {
            isIssue = issue;
        }

        public Double getAmmendedQuantity() {
            return ammendedQuantity;
        }

        public void setAmmendedQuantity(Double ammendedQuantity) {
            this.ammendedQuantity = ammendedQuantity;
        }

        public Double getOrderedQuantity() {
            return orderedQuantity;
        }

        public void setOrderedQuantity(Double orderedQuantity) {
            this.orderedQuantity = orderedQuantity;
        }

    }

}
