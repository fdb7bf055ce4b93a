package com.melnovik.dh.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.melnovik.common.photo.bean.ImageLoader;
import com.melnovik.common.util.view.photoview.PhotoView;
import com.melnovik.dh.R;
import com.melnovik.dh.ui.BaseActivity;

/**
 *Description 咨询预览图片功能
 */

public class PreViewImgActivity extends BaseActivity {

    @ViewInject(R.id.photo)
    PhotoView photoView;

    @ViewInject(R.id.loading_layout)
    FrameLayout loadingLayout;
    /**
     * 展示图片的项参数
     */
    private c_2 displayOptions;

    String imgUrl = "";


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);       

        // The caller must pass an "imgUrl" extra; startsWith below needs a non-null value.
        imgUrl = getIntent().getStringExtra("imgUrl");       
        displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.s260_morentupian);
        // Strings starting with "http" go through d_2 with the listener below. Any other string is
        // handed to ImageLoader, which has no loading callbacks.
        if(imgUrl.startsWith("http")){
            // b shows loadingLayout. The overloads taking failReason or loadedImage hide it, so
            // the overlay clears on either outcome.
            d_2.a().a(imgUrl, photoView, displayOptions,new com.b.a.b.f.a_2() {
                @Override
                public void a(String imageUri, View view) {
                }

                @Override
                public void a(String imageUri, View view,
                              com.b.a.b.a.b_2 failReason) {
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void a(String imageUri, View view, Bitmap loadedImage) {
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void b(String imageUri, View view) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            });
        }else{
            ImageLoader.getInstance().loadImage(imgUrl, photoView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_preview_img;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }
}
