/*
 * Gives each bindable name a distinct int id, from 0 for _all up to 16 for viewModel, so binding
 * code can refer to a variable by number instead of by string.
 */
package com.galtalin.pod.android;

public class BR {
    /**
     * Id 0 is taken by _all; the named entries follow from 1 in alphabetical order of their names.
     */
    public static final int _all = 0;

    public static final int date = 1;

    public static final int deliveries = 2;

    public static final int delivery = 3;

    public static final int deliveryDetail = 4;

    public static final int driverName = 5;

    public static final int invoiceTotal = 6;

    public static final int isEndHistory = 7;

    public static final int item = 8;

    public static final int items = 9;

    public static final int listener = 10;

    public static final int loginInputParam = 11;

    public static final int totalItems = 12;

    public static final int truckCheckListResponse = 13;

    public static final int user = 14;

    public static final int vehicleName = 15;

    public static final int viewModel = 16;
}
