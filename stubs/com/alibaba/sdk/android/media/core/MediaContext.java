// Stand-in for the Alibaba Wantu media SDK's MediaContext: the app context the SDK was initialised with.
package com.alibaba.sdk.android.media.core;

import android.content.Context;

public class MediaContext {

    public static Context context;
}
