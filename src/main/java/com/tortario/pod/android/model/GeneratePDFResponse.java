package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Reply to GenerateDeliveryPDF: the address of the run sheet the server wrote for the driver.
 */
@Data
public class GeneratePDFResponse {

    @SerializedName("ResponseCode")
    @Expose
    public String responseCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Result")
    @Expose
    public Result result;

    @Data
    public class Result {
        @SerializedName("PDFUrl")
        @Expose
        public String pdfUrl;
    }
}
