/*
 * Three constants, TODAY, PREVIOUS and FUTURE, with no fields or methods.
 */
package com.tortario.pod.android.enums;

public enum CheckDayIsToday {
    TODAY,
    PREVIOUS,
    FUTURE;
}
