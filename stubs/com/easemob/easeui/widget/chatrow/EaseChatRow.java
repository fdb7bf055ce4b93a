// Stand-in for the EaseUI chat kit's EaseChatRow: the base of a chat list row. On creation it inflates its
// layout and finds its views; setUpView then fills them for a message; a tap goes to the list's listener
// first and, when that does not take it, to onBubbleClick.
package com.easemob.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.widget.EaseChatMessageList;

public abstract class EaseChatRow extends LinearLayout {

    protected static final String TAG = EaseChatRow.class.getSimpleName();

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected int viewType;

    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        this(context, message, position, adapter, 0);
    }

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter, int viewType) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflatView();
        onFindViewById();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null || !itemClickListener.onBubbleClick(EaseChatRow.this.message)) {
                    onBubbleClick();
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(EaseChatRow.this.message);
                }
                return true;
            }
        });
    }

    /** Shows the message at this position of the list. */
    public void setUpView(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        onSetUpView();
    }

    /** Inflates the row's layout into this row. */
    protected abstract void onInflatView();

    /** Looks up the row's views after inflation. */
    protected abstract void onFindViewById();

    /**
     * Refreshes the row after its message's send status changed. Sends in this stand-in finish before a
     * row shows the message, so nothing calls it here.
     */
    protected abstract void onUpdateView();

    /** Fills the views for the current message. */
    protected abstract void onSetUpView();

    /** Handles a tap on the row that the list's listener did not take. */
    protected abstract void onBubbleClick();
}
