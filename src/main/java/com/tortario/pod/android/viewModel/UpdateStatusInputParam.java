/*
 * Request body carrying a driver's online flag and driver id, written by Gson under the keys
 * IsOnline and DriverID. Equality and hashing compare both fields, and two null ids count as
 * equal.
 */
package com.tortario.pod.android.viewModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateStatusInputParam {

    @Expose
    @SerializedName("IsOnline")
    public boolean IsOnline;
    @Expose
    @SerializedName("DriverID")
    public Integer DriverID;

    public UpdateStatusInputParam() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateStatusInputParam)) return false;
        final UpdateStatusInputParam other = (UpdateStatusInputParam) o;
        if (!other.canEqual(this)) return false;
        // isIsOnline and getDriverID are the Lombok accessors generated by @Data for these public
        // fields.
        if (this.isIsOnline() != other.isIsOnline()) return false;
        final Object this$DriverID = this.getDriverID();
        final Object other$DriverID = other.getDriverID();
        if (this$DriverID == null ? other$DriverID != null : !this$DriverID.equals(other$DriverID)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof UpdateStatusInputParam;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // For online true and a null DriverID, the result is (1*59+79)*59+43 = 138*59+43 = 8185.
        result = result * PRIME + (this.isIsOnline() ? 79 : 97);
        final Object $DriverID = this.getDriverID();
        result = result * PRIME + ($DriverID == null ? 43 : $DriverID.hashCode());
        return result;
    }
}
