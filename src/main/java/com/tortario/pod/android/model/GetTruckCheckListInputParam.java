/*
 * Declares an empty parameter type for the truck checklist request.
 */
package com.tortario.pod.android.model;

public class GetTruckCheckListInputParam {

}
