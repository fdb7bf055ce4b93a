/*
 * Initials and joined text built by toPinyin; the fields start as empty strings so that += can
 * append to them.
 */
package com.melnovik.dh.ui.exercises.AddressBook;

public class PinyinInfo {
    public String initials = "";
    public String fullPinyin = "";
    public String extra = "";
}
