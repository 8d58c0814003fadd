/*
 * Reply to a checklist submission as parsed by Gson, holding a response code, a message and a
 * nested result with the checklist ID.
 */
package com.tortario.pod.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubmitTruckCheckListResponse {

    @Expose
    @SerializedName("ResponseCode")
    public String responseCode;

    @Expose
    @SerializedName("Message")
    public String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @Expose
    @SerializedName("Result")
    private Result Result;

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(Result result) {
        Result = result;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing response.
     */
    @Data
    public class Result {
        @Expose
        @SerializedName("CheckListID")
        private Integer CheckListID;

        public void setCheckListID(Integer checkListID) {
            CheckListID = checkListID;
        }

    }
}
