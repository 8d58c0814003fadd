package com.galtalin.pod.android;

/** Permissions used by this application. */
public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the application package; must equal the permission name the app declares.
     */
    public static final String C2D_MESSAGE = "com.galtalin.pod.android.permission.C2D_MESSAGE";
  }
}
