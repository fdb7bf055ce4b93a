/*
 * Binds a list of ImageSelectBeanForHorizationListView items to image cells, loading each item's
 * url and marking clicked items with a gray square background.
 */
package com.melnovik.common.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melnovik.common.R;
import com.melnovik.common.photo.bean.ImageSelectBeanForHorizationListView;
import com.melnovik.common.util.StringUtil;

import java.util.List;

public class ViewPageSelectAdapterV270 extends BaseAdapter {

    Context context = null;
    LayoutInflater mInflater = null;
    List<ImageSelectBeanForHorizationListView> urls = null;
    private DisplayImageOptions options;
    public ViewPageSelectAdapterV270(Context cxt, List<ImageSelectBeanForHorizationListView> urls) {
        this.context = cxt;
        mInflater = LayoutInflater.from(this.context);
        this.urls = urls;
        // Images are cached in memory and on disk and shown without animation.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is bound.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    class ViewHolder{
		
		ImageView iv_review_image = null;
		
		public ViewHolder(View view){
			iv_review_image = (ImageView) view.findViewById(R.id.iv_review_image);
			view.setTag(this);
		}
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder = null;
    	
    	if (convertView == null) {
    		convertView = mInflater.inflate(R.layout.viewpage_selectpic_v270_image, null);
    		holder = new ViewHolder(convertView);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
    	String url = urls.get(position).getUrl();
    	url = checkNeedAddFileUri(url);
    	ImageLoader.getInstance().displayImage(url,holder.iv_review_image,options);
    	if (urls.get(position).isClicked()) {
    		
    		holder.iv_review_image.setBackgroundResource(R.drawable.shape_gray_square_bg);
    		
		}else {
			// Cleared explicitly because a recycled view may still carry the gray background from
			// a clicked item.
			holder.iv_review_image.setBackgroundColor(0x0);
		}
    	
    	return convertView;
    }
    
    private String checkNeedAddFileUri(String filePath){
    	if (!StringUtil.isEmpty(filePath)) {
    		if (!filePath.startsWith(""+"file")
    				&& !filePath.startsWith(""+"http")
    				&& !filePath.startsWith(""+ "content") 
    				&& !filePath.startsWith(""+ "assets")
    				&& !filePath.startsWith(""+ "drawable")) {
    			filePath = ""+ "file://" + filePath;
    		}
		}
    	return filePath;
    }
    
}
