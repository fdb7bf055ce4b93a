// Stand-in for the Mudu player's WebView: the X5 WebView stand-in that shows full-screen video in a given frame.
package tv.mudu.plyer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class WebView extends com.tencent.smtt.sdk.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A page's full-screen video is shown in fullView, which is hidden again when it ends. */
    public void setFullView(final FrameLayout fullView) {
        systemWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullView.addView(view);
                fullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                fullView.removeAllViews();
                fullView.setVisibility(View.GONE);
            }
        });
    }
}
