/*
 * Orders contacts by section label alone. Equal labels compare as 0, "@" goes before and "#" after
 * every other label, and all other labels compare as strings, e.g. "A" before "B".
 */
package com.melnovik.dh.ui.exercises.AddressBook;

import java.util.Comparator;

public class ContactComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        Contact cotact1 = (Contact) object1;
        Contact cotact2 = (Contact) object2;
        int result = compareByKey(cotact1, cotact2);
        return result;
    }

    // "@" sorts first, "#" sorts last
    public int compareByKey(Contact contact1, Contact contact2) {
        // Checked first, so two "@" or two "#" labels tie instead of reaching the rules below.
        if (contact1.sectionLetter.equals(contact2.sectionLetter))
            return 0;

        if (contact1.sectionLetter.equals("@"))
            return -1;
        else if (contact2.sectionLetter.equals("#"))
            return -1;
        else if (contact1.sectionLetter.equals("#"))
            return 1;
        else if (contact2.sectionLetter.equals("@"))
            return 1;
        else
            return contact1.sectionLetter.compareTo(contact2.sectionLetter);
    }
}
