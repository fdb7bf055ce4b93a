/*
 * True if planStr holds only ASCII letters, digits or U+4E00–U+9FA5 characters; an empty string
 * also matches.
 */
package com.melnovik.common.util;

public class RegularVerify {
  public static boolean checkString(String planStr) {
    String checkexp = "^[a-zA-Z\u4E00-\u9FA5\\d]*$";
    boolean flag = planStr.matches(checkexp);
    return flag;
  }
}
