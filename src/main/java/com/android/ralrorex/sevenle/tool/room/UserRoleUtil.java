/*
 * Reads the cached role code of the current user: 0 normal, 1 master, 2 admin, 3 system.
 * isMasterOrManager covers 1 or 2, and any other value makes all five checks false.
 */
package com.android.ralrorex.sevenle.tool.room;

import com.android.ralrorex.sevenle.base.UserCache;

public class UserRoleUtil {
  /**
   * 是否是房主或者管理员
   */
  public static boolean isMasterOrManager() {
    return isMaster() || isAdmin();
  }

  /**
   * 是否是房主
   */
  public static boolean isMaster() {
    return 1 == UserCache.role;
  }

  /**
   * 是否是管理员
   */
  public static boolean isAdmin() {
    return 2 == UserCache.role;
  }

  /**
   * 是否是普通用户
   */
  public static boolean isNormal() {
    return 0 == UserCache.role;
  }

  /**
   * 系统用户
   */
  public static boolean isSystem() {
    return 3 == UserCache.role;
  }
}
