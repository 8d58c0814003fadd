/*
 * Holds one user ID as a boxed Integer, so it can stay null.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class LogoutInputParam {
    Integer userID;
}
