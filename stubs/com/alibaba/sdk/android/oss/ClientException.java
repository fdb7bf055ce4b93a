// Stand-in for the Alibaba OSS SDK's ClientException: an upload failed on this side (e.g. the file could not be read).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
