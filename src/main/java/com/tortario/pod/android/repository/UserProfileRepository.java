/*
 * Declares an empty repository class with no fields or methods.
 */
package com.tortario.pod.android.repository;

public class UserProfileRepository {}
