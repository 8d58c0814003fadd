/*
 * Response type with no fields: every two instances are equal, hashCode is always 1 and toString
 * always gives the same text, so instances differ only by identity.
 */
package com.tortario.pod.android.viewModel;

import lombok.Data;

@Data
public class UpdateProfilePhotoResponse {

    public UpdateProfilePhotoResponse() {

    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpdateProfilePhotoResponse)) return false;
        final UpdateProfilePhotoResponse other = (UpdateProfilePhotoResponse) o;
        // The reverse canEqual check lets a subclass that overrides canEqual decline equality even
        // though it passes instanceof.
        if (!other.canEqual(this)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof UpdateProfilePhotoResponse;
    }

    @Override
    public int hashCode() {
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "UpdateProfilePhotoResponse()";
    }
}
