// Stand-in for the EaseMob chat SDK's FileMessageBody: a message part that points at a local and a remote file.
package com.easemob.chat;

public abstract class FileMessageBody extends MessageBody {

    String localUrl;
    String remoteUrl;

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
