/*
 * Holds a driver ID, a delivery date, paging values, search text and filter flags as a JSON body.
 * Gson maps each field to its @SerializedName key, so renaming a field does not change the JSON
 * key.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GoodsToBeDeliveredInputParam {
	@Expose
	@SerializedName("DriverID")
	public long driverID;
	@Expose
	@SerializedName("DeliveryDate")
	public String deliveryDate;
	@Expose
	@SerializedName("IsCompleted")
	public boolean IsCompleted;
	@Expose
	@SerializedName("PageSize")
	public int PageSize;
	@Expose
	@SerializedName("PageIndex")
	public int PageIndex;
	@Expose
	@SerializedName("TotalPages")
	public int TotalPages;
	@Expose
	@SerializedName("Searchtext")
	public String Searchtext;
	@Expose
	@SerializedName("OrderID")
	public long OrderID;
	@Expose
	@SerializedName("ShowAll")
	public boolean ShowAll;
	@Expose
	@SerializedName("RunNo")
	private String RunNo;
    @Expose
    @SerializedName("orderStatus")
    private String orderStatus;

}
