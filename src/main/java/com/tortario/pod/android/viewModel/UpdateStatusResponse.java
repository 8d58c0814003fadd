/*
 * Holds the ResponseCode and Message strings read from a status-update reply, with Gson mapping
 * each JSON key to its field through @SerializedName. Equality compares both strings in order,
 * treating two nulls as equal and a null against a non-null as unequal. hashCode folds in the same
 * two fields, using 43 in place of null, so objects that are equal always hash the same.
 */
package com.tortario.pod.android.viewModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateStatusResponse {

    @Expose
    @SerializedName("ResponseCode")
    public String responseCode;
    @Expose
    @SerializedName("Message")
    public String message;

    public UpdateStatusResponse() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateStatusResponse)) return false;
        final UpdateStatusResponse other = (UpdateStatusResponse) o;
        // Checking canEqual in reverse keeps equals symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        // The code is compared first; a mismatch there returns false before message is read.
        final Object this$responseCode = this.getResponseCode();
        final Object other$responseCode = other.getResponseCode();
        if (this$responseCode == null ? other$responseCode != null : !this$responseCode.equals(other$responseCode))
            return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof UpdateStatusResponse;
    }

    @Override
    public int hashCode() {
        // When both fields are null, the result is (1*59+43)*59+43 = 102*59+43 = 6061; a non-null
        // string adds its String.hashCode instead of 43.
        final int PRIME = 59;
        int result = 1;
        final Object $responseCode = this.getResponseCode();
        result = result * PRIME + ($responseCode == null ? 43 : $responseCode.hashCode());
        final Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        return result;
    }
}
