/*
 * Serves files from the app's temporary directory through content URIs, so the camera app can
 * write a photo that the app then reads. getUri builds the URI from the file name alone. openFile
 * maps that name back into the temporary directory and opens the file in the mode the caller asks
 * for.
 */
package com.melnovik.dh.utils.baidutextrecognition;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.melnovik.common.util.FileSystemManager;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把临时目录里的身份证照片以content://地址交给相机（Android 7起不能把file://地址交给别的应用）
 */
public class IdCardCaptureProvider extends ContentProvider {

    /**
     * 临时目录里某个文件的content://地址
     */
    public static Uri getUri(Context context, File file) {
        // This URI resolves only while the provider is registered under the package name plus
        // .idcard; any directory part of file is dropped.
        return Uri.parse("content://" + context.getPackageName() + ".idcard/" + file.getName());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // 只取地址的文件名，所以只能读写临时目录里的文件
        File file = new File(FileSystemManager.getTemporaryPath(getContext()), new File(uri.getPath()).getName());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Every served file is reported as JPEG, whatever its name.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
