/*
 * Feeds contacts to a ListView and answers section lookups for the letter sidebar. getView shows a
 * letter header only on the first row of each section. It sets each check box from a separate set
 * of selected Contact objects, which toggleSelection flips by position. setContacts swaps the
 * whole list and redraws, and the selection set is kept, matched through ContactInfo.equals.
 */
package com.melnovik.dh.ui.exercises.AddressBook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melnovik.dh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Public because AddressActivity reads rows from it at the positions the ListView reports. The
     * list passed in is stored as is, not copied.
     */
    public List<Contact> contacts;
    /**
     * Holds Contact objects rather than positions, so a check survives re-sorting. contains and
     * remove use ContactInfo.equals, so two rows with the same name, number and sort key are
     * checked together.
     */
    private List<Contact> selectedContacts;
    private Context context;

    public ContactAdapter(Context context, List<Contact> contacts) {
        this.context = context;
        this.selectedContacts = new ArrayList<Contact>();
        if (contacts == null) {
            this.contacts = new ArrayList<Contact>();
        } else {
            this.contacts = contacts;
        }
    }

    public void setContacts(List<Contact> contacts) {
        if (contacts == null) {
            this.contacts = new ArrayList<Contact>();
        } else {
            this.contacts = contacts;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.contacts.size();
    }

    @Override
    public Object getItem(int position) {

        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        Contact contact = this.contacts.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_contact, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            viewHolder.numberView = (TextView) convertView.findViewById(R.id.number);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbChecked);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 当前联系人的用户名首字母
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置，说明为此组内第一个元素，则显示字母表来提示
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(contact.sectionLetter);

        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }


        viewHolder.titleView.setText(this.contacts.get(position).name);
        viewHolder.numberView.setText(this.contacts.get(position).number);
        // Always reset from the selection set, because a recycled row still carries the previous
        // row's check state.
        viewHolder.checkBox.setChecked(isSelected(contact));
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the label's first char as a code, e.g. "B" gives 66. loadContacts always sets a
        // non-empty label, and this relies on that because charAt(0) throws on an empty string.
        return this.contacts.get(position).sectionLetter.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased label starts with the section char. The
        // list is sorted by label, so that row opens the section; the result is -1 when no row
        // matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contacts.get(i).sectionLetter;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    private boolean isSelected(Contact item) {
        return selectedContacts.contains(item);
    }

    public void toggleSelection(int pos) {
        if (isSelected(this.contacts.get(pos))) {
            deselect(pos);
        } else {
            select(pos);
        }
    }

    private void select(int pos) {
        // Both guards make select and deselect no-ops when the contact is already in the wanted
        // state.
        if (!selectedContacts.contains(this.contacts.get(pos))) {
            selectedContacts.add(this.contacts.get(pos));
        }
    }

    private void deselect(int pos) {
        if (selectedContacts.contains(this.contacts.get(pos))) {
            selectedContacts.remove(this.contacts.get(pos));
        }
    }

    public static class ViewHolder {
        public TextView catalogView;
        public TextView titleView;
        public TextView numberView;
        public CheckBox checkBox;
    }
}
