/*
 * Binds a list of address beans to item_address_list rows, reusing inflated rows through a holder
 * kept as each row's tag. Each row shows recipient, phone and address, plus two marks. The default
 * mark follows the bean's own flag, and the selected mark follows the id given to the constructor.
 * Tapping a row's edit area opens EditAddressActivity with that row's bean as an extra.
 */
package com.melnovik.dh.ui.medicine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovik.dh.R;
import com.melnovik.dh.ui.medicine.activitys.EditAddressActivity;
import com.melnovik.dh.ui.medicine.beans.response.AddressListResBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;
import java.util.List;

public class AddressListAdapter extends BaseAdapter{


    private Context context;
    /**
     * Held by reference, not copied, and read on every call, so whoever changes this list must
     * call notifyDataSetChanged before the list view shows the change.
     */
    private List<AddressListResBean.ResultJsonBean.DataBean> mDatas;
    /**
     * The id of the currently chosen address. The row whose getId() equals it shows the selected
     * mark, independent of that row's own isIsDefault() flag.
     */
    private int selectedAddressId;

    public AddressListAdapter(Context context,List<AddressListResBean.ResultJsonBean.DataBean> mDatas, int selectedAddressId){
        this.context=context;
        this.mDatas=mDatas;
        this.selectedAddressId=selectedAddressId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift whenever rows are inserted, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder=null;
        // With no recycled row the layout is inflated and its child views are looked up once into
        // a new holder; a recycled row gets its holder back through getTag instead.
        if (convertView==null){
            holder=new AddressViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_address_list,null);
            holder.nameText=(TextView)convertView.findViewById(R.id.tv_addresseName);
            holder.phoneText=(TextView)convertView.findViewById(R.id.tv_addressePhone);
            holder.addressText=(TextView)convertView.findViewById(R.id.address);
            holder.defaultImage=(ImageView)convertView.findViewById(R.id.img_default);
            holder.selectedImage=(ImageView)convertView.findViewById(R.id.img_selected);
            holder.editLayout=(RelativeLayout)convertView.findViewById(R.id.rl_edit);

            convertView.setTag(holder);
        }else{
            holder=(AddressViewHolder)convertView.getTag();

        }

        holder.nameText.setText(mDatas.get(position).getRecipientName());
        holder.phoneText.setText(mDatas.get(position).getRecipientPhone());
        // The two address parts are joined directly, with no separator between them.
        holder.addressText.setText(mDatas.get(position).getAddress()+mDatas.get(position).getAddr());

        // Both marks are set to VISIBLE or GONE on every bind, because a recycled row still
        // carries the previous row's visibility.
        if (mDatas.get(position).isIsDefault()){
            holder.defaultImage.setVisibility(View.VISIBLE);
        }else{
            holder.defaultImage.setVisibility(View.GONE);
        }

        // A fresh listener replaces the old one on each bind, so a recycled row opens the editor
        // for its current position; the bean travels as a Serializable extra under
        // EXTRA_ADDRESS_KEY.
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                Intent intent=new Intent(context,EditAddressActivity.class);
                intent.putExtra(EditAddressActivity.EXTRA_ADDRESS_KEY,(Serializable)mDatas.get(position));
                context.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Example: built with selectedAddressId 7, only the row whose getId() is 7 shows the
        // selected mark; an id that matches no row leaves every mark hidden.
        if (mDatas.get(position).getId()==selectedAddressId){
            holder.selectedImage.setVisibility(View.VISIBLE);
        }else{
            holder.selectedImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**定义ViewHolder**/
    class AddressViewHolder{
        private TextView nameText;
        private TextView phoneText;
        private TextView addressText;
        private ImageView defaultImage;
        private ImageView selectedImage;
        private RelativeLayout editLayout;
    }
}
