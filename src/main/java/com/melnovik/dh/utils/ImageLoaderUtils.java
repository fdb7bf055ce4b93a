package com.melnovik.dh.utils;

import android.content.Context;

import com.melnovik.common.util.CMLog;

import java.io.File;

public class ImageLoaderUtils {

    public static com.b.a.b.c_2 createDisplayOptions(int resourceId) {
        return (new com.b.a.b.c_2.a_2()).b(true).c(resourceId).d(resourceId).b(resourceId).c(true).a(new com.b.a.b.c.b_2(0)).a();
    }

    public static com.b.a.b.c_2 createDisplayOptionsWithSize(int resoureId, int size) {
        return (new com.b.a.b.c_2.a_2()).b(true).c(resoureId).d(size).b(resoureId).c(true).a(new com.b.a.b.c.b_2(0)).a();
    }

    public static com.b.a.b.e_2 createImageLoaderConfig(Context context) {
        File file = com.b.a.c.e_2.b(context, "LiuYePatient/cache/patient");
        CMLog.e("-----", file.toString());
        return (new com.b.a.b.e_2.a_2(context)).a(3).b(3).a().a(new com.b.a.a.b.a.c_2(2097152)).c(2097152).d(52428800)
                .a(new com.b.a.a.a.b.c_2()).a(com.b.a.b.a.g.LIFO).f(100).a(new com.b.a.a.a.a.b_2(file)).b().c();
    }
}
