// Stand-in for the EaseMob chat SDK's ImageMessageBody: an image by its URLs.
package com.easemob.chat;

public class ImageMessageBody extends FileMessageBody {

    String thumbnailUrl;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
