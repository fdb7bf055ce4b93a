/*
 * Shows one image, named by the imgUrl intent extra, in a zoomable PhotoView. onCreate builds
 * display options around a default drawable, then hands the string to one of two image loaders.
 * Only the network path reports progress, which it uses to show and hide loadingLayout. photoView
 * and loadingLayout are annotated fields that must be injected before the load starts.
 */
package com.melnovik.dh.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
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
    private DisplayImageOptions displayOptions;

    String imgUrl = "";


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);       

        // getStringExtra returns null when the extra is absent, and the startsWith call below
        // would then throw, so callers must pass imgUrl.
        imgUrl = getIntent().getStringExtra("imgUrl");       
        // These options, built around the s260_morentupian drawable, are used only on the http
        // path.
        displayOptions = ImageLoaderUtils.createDisplayOptions(R.drawable.s260_morentupian);
        // Strings starting with "http" go through the Universal Image Loader with the listener below. Any other string is
        // handed to the photo.bean ImageLoader, which has no loading callbacks.
        if(imgUrl.startsWith("http")){
            // onLoadingStarted shows loadingLayout. onLoadingFailed and onLoadingComplete hide it, so
            // the overlay clears on either outcome.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imgUrl, photoView, displayOptions,new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                              com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    loadingLayout.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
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
        // The ViewInject ids photo and loading_layout are expected in this layout.
        return R.layout.activity_preview_img;
    }

    @Override
    protected int getHeadLayoutId() {
        return 0;
    }
}
