// Stand-in for the EaseMob chat SDK's VideoMessageBody: a video file, its thumbnail, length and size.
package com.easemob.chat;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {

    final String thumbnailUrl;
    final int length;
    final long fileLength;

    public VideoMessageBody(File videoFile, String thumbnailUrl, int length, long fileLength) {
        this.localUrl = videoFile.getAbsolutePath();
        this.thumbnailUrl = thumbnailUrl;
        this.length = length;
        this.fileLength = fileLength;
    }
}
