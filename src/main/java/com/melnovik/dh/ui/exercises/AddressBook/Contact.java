/*
 * A list row: ContactInfo data plus its section label and the PinyinInfo derived from that label.
 */
package com.melnovik.dh.ui.exercises.AddressBook;

public class Contact extends ContactInfo {
    public PinyinInfo pinyin = new PinyinInfo();
    public String sectionLetter;

    public Contact(String name, String number, String sortKey) {
        super(name, number, sortKey);
    }
}
