// Stand-in for the Alibaba Wantu media SDK's UploadOptions: a tag and the name (alias) to store the file under.
package com.alibaba.sdk.android.media.upload;

public class UploadOptions {

    public final String tag;
    public final String aliases;

    UploadOptions(String tag, String aliases) {
        this.tag = tag;
        this.aliases = aliases;
    }

    public static class Builder {
        private String tag;
        private String aliases;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder aliases(String aliases) {
            this.aliases = aliases;
            return this;
        }

        public UploadOptions build() {
            return new UploadOptions(tag, aliases);
        }
    }
}
