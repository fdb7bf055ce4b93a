/*
 * Escapes each percent sign as %25 and logs the result. If the replacement throws, for example on
 * a null url, it returns an empty string.
 */
package com.melnovik.dh.ui.medicalproject.upload;

import com.baidu.ocr.sdk.utils.LogUtil;

public class UrlEscaper {

    public static String escape(String url){

        String ret = "";
        try{
            ret = url.replaceAll("%","%25");
        }catch (Exception e){
            e.printStackTrace();
        }catch (Throwable t){
            // 其他错误不向外抛出，按空结果返回
        }
        LogUtil.e("my","decodeUrl:"+ret);
        return ret;
    }
}
