/*
 * Holds one contact's name, phone number and sort key, with equals and hashCode computed over
 * exactly those three fields. simpleNumber is the number with hyphens and whitespace removed and
 * takes no part in equality.
 */
package com.melnovik.dh.ui.exercises.AddressBook;

public class ContactInfo {
    public String name;
    public String number;
    public String simpleNumber;
    public String sortKey;

    public ContactInfo() {
    }

    public ContactInfo(String name, String number, String sortKey) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
        if (number != null) {
            // E.g. "138-0013 8000" becomes "13800138000"; a null number leaves simpleNumber null.
            this.simpleNumber = number.replaceAll("\\-|\\s", "");
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((number == null) ? 0 : number.hashCode());
        result = prime * result + ((sortKey == null) ? 0 : sortKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null)
            return false;
        // Requires the exact same class, so a ContactInfo never equals a Contact even when all
        // three fields match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ContactInfo other = (ContactInfo) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (number == null) {
            if (other.number != null)
                return false;
        } else if (!number.equals(other.number))
            return false;
        if (sortKey == null) {
            if (other.sortKey != null)
                return false;
        } else if (!sortKey.equals(other.sortKey))
            return false;
        return true;
    }
}
