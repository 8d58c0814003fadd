/*
 * Keeps no state; the constructor takes Resources and ignores them.
 */
package com.tortario.pod.android.viewHandlers;

import android.content.res.Resources;

public class TruckCheckListHandler {

    public TruckCheckListHandler(Resources resources) {
    }
}
