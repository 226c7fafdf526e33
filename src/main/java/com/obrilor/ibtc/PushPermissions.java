/*
 * Holds the app's C2D_MESSAGE permission name as a constant, nested under MessagePermission.
 */
package com.obrilor.ibtc;

public final class PushPermissions {
  public static final class MessagePermission {
    public static final String MESSAGE_PERMISSION = "com.obrilor.ibtc.permission.C2D_MESSAGE";
  }
}
