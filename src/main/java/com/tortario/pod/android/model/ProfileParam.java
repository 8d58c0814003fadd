/*
 * Holds a String user ID, with hand-written accessors instead of Lombok.
 */
package com.tortario.pod.android.model;

public class ProfileParam {
    String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
