/*
 * Side-menu entry holding an int drawable, item name and selected flag; Lombok generates
 * accessors.
 */
package com.tortario.pod.android.model;

import lombok.Data;

@Data
public class SideMenuModel {
    int itemDrawable;
    String ItemName;
    boolean isSelected;
}
