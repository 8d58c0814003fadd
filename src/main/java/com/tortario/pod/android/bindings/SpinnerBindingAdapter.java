/*
 * Declares an empty class with no binding adapters, state or methods.
 */
package com.tortario.pod.android.bindings;

public class SpinnerBindingAdapter {
}
