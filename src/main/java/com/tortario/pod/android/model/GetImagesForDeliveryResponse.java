/*
 * Describes the reply that lists a delivery's images. A response code and message wrap a Result,
 * whose list gives each image's name and whether it is a signature.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class GetImagesForDeliveryResponse {

    @Expose
    @SerializedName("ResponseCode")
    public String responseCode;

    @Expose
    @SerializedName("Message")
    public String message;

    @Expose
    @SerializedName("Result")
    public Result result;

    @Data
    public class Result {

        /**
         * The list stays null when no images are set, so callers must check for null before
         * iterating.
         */
        @Expose
        @SerializedName("Images")
        public ArrayList<Image> images = null;

    }

    @Data
    public class Image implements Serializable{

        @Expose
        @SerializedName("ImageName")
        public String imageName;

        @Expose
        @SerializedName("IsSignature")
        public Boolean isSignature;
    }
}
