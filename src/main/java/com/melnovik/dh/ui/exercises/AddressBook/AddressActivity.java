/*
 * Shows the phone's contacts in a lettered, checkable list and opens the SMS compose screen
 * addressed to every checked number. On start it reads a message text and a code from the
 * launching Intent. It then asks the server for a short URL built from the Base64 of that code.
 * Contacts are loaded from the contacts provider on a background thread, then sorted and handed to
 * ContactAdapter on the UI thread. Selection is tracked twice: here as parallel lists of stripped
 * numbers and names, and in the adapter as Contact objects that drive the check boxes. Sending
 * uses the short URL if it has arrived, and the raw code otherwise.
 */
package com.melnovik.dh.ui.exercises.AddressBook;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovik.common.util.view.sort.Sidebar;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;
import com.melnovik.dh.ui.exercises.beans.request.SmsShareCodeReqBean;
import com.melnovik.dh.ui.exercises.beans.response.SmsShareCodeResBean;
import com.melnovik.dh.ui.exercises.callbacks.SmsShareCodeCallBack;
import com.melnovik.dh.ui.exercises.requests.SmsShareCodeRequest;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AddressActivity extends BaseActivity {
    private static final String TAG = AddressActivity.class.getName();
    private List<Contact> contacts;
    /**
     * Parallel to selectedNames: index i of both lists belongs to the same pick, which is why
     * toggleSelection removes from both at one index. Numbers are stored with spaces removed.
     */
    private ArrayList<String> selectedNumbers = new ArrayList<String>();
    private ArrayList<String> selectedNames = new ArrayList<String>();
    ListView listView;
    private ContactAdapter adapter;
    private ContactComparator comparator;
    private Sidebar sideBar;
    private TextView leftView, rightView;

    /**
     * Written by the search loop in toggleSelection and read only after that loop has run over a
     * non-empty list, so it is never unboxed while still null.
     */
    private Boolean selected;
    /**
     * shortUrl stays empty until ShortUrlCallback.onSuccess fills it; sendSms reads an empty value
     * as "no short URL yet" and falls back to smsCode.
     */
    public String phoneContent, shortUrl = "";
    private String smsCode;
    Context context;

    /**
     * Matches runs of CJK ideographs; toPinyin uses it as a split pattern, so those runs are
     * dropped and only the other characters are kept.
     */
    String chineseRegex = "[\\u4E00-\\u9FA5]+";// 验证中文表达式

    /**
     * Hides the BaseActivity header, because the layout's address_left and address_right views act
     * as back and send. Both extras are read before requestShortUrl, which encodes smsCode.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        headLayout.setVisibility(View.GONE);
        context=this;
        // These extra keys must match the ones the starting Intent uses, spelling included.
        // SmsCode must be present, because requestShortUrl calls getBytes on it.
        phoneContent = getIntent().getStringExtra("Phonecontnet");
        smsCode = getIntent().getStringExtra("SmsCode");
        requestShortUrl();
        initComponents();
    }

    /**
     * Opens the loading dialog that ShortUrlCallback closes on every outcome. The code's bytes in
     * the platform default charset are sent Base64 with NO_WRAP, so no line break lands in the
     * URL. For a code "abc" the path ends in s=YWJj. The request bean is sent empty, and all input
     * travels in urlParams.
     */
    private void requestShortUrl() {
        showAlertDialog();
        SmsShareCodeRequest smsRequest = new SmsShareCodeRequest(context,new ShortUrlCallback());
        SmsShareCodeReqBean smsShareCodeReqBean = new SmsShareCodeReqBean();
        String smsCodeBase64 = Base64.encodeToString(smsCode.getBytes(), Base64.NO_WRAP);
        String urlParams = "/cim-liuye/v107/short?s=" + smsCodeBase64;
        smsRequest.requestSmsShareCode(TAG, smsShareCodeReqBean, urlParams);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_address_contacts;
    }

    private void initComponents() {
        bindViews();
        setListeners();
        loadContacts();
    }

    private void bindViews() {
        sideBar = (Sidebar) findViewById(R.id.sidrbar);
        listView = (ListView) findViewById(R.id.lv_contacts);
        leftView = (TextView) findViewById(R.id.address_left);
        rightView = (TextView) findViewById(R.id.address_right);
        contacts = new ArrayList<Contact>();
        comparator = new ContactComparator();
        // The list is still empty here, so this sort has no effect; the real sort runs in
        // loadContacts once rows are read.
        Collections.sort(contacts, comparator);
        // The adapter shares this list at first; loadContacts later builds a new list and passes
        // it in through setContacts.
        adapter = new ContactAdapter(this, contacts);
        listView.setAdapter(adapter);
    }

    private void setListeners() {
        sideBar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                // Finds the first row whose upper-cased label starts with the touched letter. A
                // result of -1 means no contact has that section, and the list is left where it
                // is.
                int position = adapter.getPositionForSection(str.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                sendSms();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Three steps keep the selection records and the box in step: the activity's number and
        // name lists, the visible check box flipped by performClick, and the adapter's Contact set
        // that getView uses to redraw the box after scrolling. The tag cast relies on getView
        // storing a ViewHolder on every row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(v, position, this);
                toggleSelection(position);
                ContactAdapter.ViewHolder vh = (ContactAdapter.ViewHolder) v.getTag();
                vh.checkBox.performClick();
                adapter.toggleSelection(position);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Strips spaces by splitting on single spaces and joining the parts, e.g. "138 0013 8000"
     * becomes "13800138000". The number and name are added if the number is absent, and both are
     * removed if it is present. Two contacts with the same number therefore count as one pick.
     */
    public void toggleSelection(int position) {
        StringBuffer sb = new StringBuffer();
        String number = adapter.contacts.get(position).number;
        String str12 = adapter.contacts.get(position).name;
        String [] num2=number.split(" ");
        for (int i=0;i<num2.length;i++){
            sb.append(num2[i]) ;
        }
        String  num=sb.toString();
        // With an empty list the search loop below would not run and would leave selected stale,
        // so the first pick is added directly.
        if (selectedNumbers.size() == 0) {
            selectedNumbers.add(num);
            selectedNames.add(str12);
        } else {
            for (String list : selectedNumbers) {
                if (num.equals(list)) {
                    selected = true;
                    break;
                }
                selected = false;
            }
            if (selected) {
                // The name is removed by index first, while indexOf can still find the number;
                // swapping these two lines would lose that index.
                selectedNames.remove(selectedNumbers.indexOf(num));
                selectedNumbers.remove(num);
            } else {
                selectedNumbers.add(num);
                selectedNames.add(str12);
            }

        }
    }

    /**
     * Queries phone-data rows on a new thread, ordered by the primary sort key with localized
     * collation. Each row with a non-empty number becomes one Contact, so a person with two
     * numbers gives two entries. Any exception is only logged, and the adapter keeps whatever list
     * it had.
     */
    private void loadContacts() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    String[] cols = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                            "phonebook_label",
                            ContactsContract.CommonDataKinds.Phone.PHOTO_ID };
                    ContentResolver resolver = getApplicationContext().getContentResolver();
                    Cursor pCur = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            cols, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
                                    + " COLLATE LOCALIZED ASC");
                    // A null cursor or a cursor with no rows ends the load with a toast posted to
                    // the UI thread, and the list stays empty.
                    if (pCur == null || pCur.getCount() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "未获得读取联系人权限 或 未获得联系人数据", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }

                    // 获得正确的列索引
                    int phoneNumberIndex = pCur.getColumnIndex(Phone.NUMBER);
                    int displayNameIndex = pCur.getColumnIndex(Phone.DISPLAY_NAME);
                    int sortKeyIndex = pCur.getColumnIndex(Phone.SORT_KEY_PRIMARY);
                    int phoneBookIndex = pCur.getColumnIndex("phonebook_label");
                    int photoIndex = pCur.getColumnIndex(Phone.PHOTO_ID);
                    if (pCur.getCount() > 0) {
                        contacts = new ArrayList<Contact>();
                        while (pCur.moveToNext()) {
                            String phoneNumber = pCur.getString(phoneNumberIndex);
                            if (TextUtils.isEmpty(phoneNumber)) {
                                continue;
                            }
                            pCur.getLong(photoIndex);
                            String displayName = pCur.getString(displayNameIndex);
                            String sortKey = pCur.getString(sortKeyIndex);
                            String bookLabel = pCur.getString(phoneBookIndex);

                            Contact contact = new Contact(displayName, phoneNumber, sortKey);
                            // A missing or empty phonebook label falls into the "#" section, which
                            // ContactComparator sorts last; any other label is kept as given.
                            String sectionLetter = bookLabel;
                            if (sectionLetter == null) {
                                sectionLetter = "#";
                            } else if (sectionLetter.equals("#")) {
                                sectionLetter = "#";
                            } else if (sectionLetter.equals("")) {
                                sectionLetter = "#";
                            }
                            contact.sectionLetter = sectionLetter;
                            // Built from the section label, not from the name.
                            contact.pinyin = toPinyin(sectionLetter);
                            contacts.add(contact);
                        }
                    }
                    pCur.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Collections.sort is stable, so contacts with equal labels keep the
                            // cursor's sort-key order.
                            Collections.sort(contacts, comparator);
                            adapter.setContacts(contacts);
                        }
                    });
                } catch (Exception e) {
                    Log.e("xbc", e.getLocalizedMessage());
                }
            }
        }).start();
    }

    /**
     * Drops spaces, splits on CJK runs and joins the remaining fragments: "AB 张C" gives fragments
     * "AB" and "C", so initials "AC" and fullPinyin "ABC". Text made only of CJK characters, like
     * null or empty text, leaves both fields empty.
     */
    public PinyinInfo toPinyin(String text) {
        PinyinInfo info = new PinyinInfo();
        if (text != null && text.length() > 0) {
            String temp = text.replace(" ", "");
            String[] strs = temp.split(chineseRegex);

            for (String str : strs) {
                if (str.length() > 0) {
                    info.initials += str.charAt(0);
                    info.fullPinyin += str;
                }
            }
        }
        return info;
    }

    /* 发送短信 */
    public void sendSms() {
        if(selectedNames.size()==0){
            Toast.makeText(context,"请选择联系人",Toast.LENGTH_SHORT).show();
        }else {
            String mems = "";
            Iterator it = selectedNumbers.iterator();
            while (it.hasNext()) {
                mems += (String) it.next() + ";";
            }
            String mems2 = mems.substring(0, mems.length() - 1);
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + mems2));
            if ("".equals(shortUrl)){
                intent.putExtra("sms_body", phoneContent + smsCode);
            }else {
                intent.putExtra("sms_body", phoneContent + shortUrl);
            }
            startActivity(intent);
        }
    }

    /**
     * Every outcome closes the dialog opened in requestShortUrl. Only success sets shortUrl.
     */
    public class ShortUrlCallback extends SmsShareCodeCallBack{
        @Override
        public void onSuccess(SmsShareCodeResBean body) {
            dismissAlertDialog();
            shortUrl = body.getResultJson().getData().getUrl_short();
        }

        @Override
        public void onError() {
            dismissAlertDialog();
        }

        /**
         * onFail and onSysFail also pass the failure on to SmsShareCodeCallBack after closing the
         * dialog; onError only closes it.
         */
        @Override
        public void onFail(String resultMsg) {
            dismissAlertDialog();
            super.onFail(resultMsg);
        }

        @Override
        public void onSysFail(int requestTag, String errMsg) {
            dismissAlertDialog();
            super.onSysFail(requestTag, errMsg);
        }
    }
}
