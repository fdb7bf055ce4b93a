// Stand-in for the Alibaba Wantu media SDK's UploadTask: one upload's id, progress and, when done, its URL.
package com.alibaba.sdk.android.media.upload;

public class UploadTask {

    /** Where an uploaded file can be fetched from. */
    public static class Result {
        public final String url;

        public Result(String url) {
            this.url = url;
        }
    }

    private final String taskId;
    private final long total;
    private long current;
    private Result result;

    public UploadTask(String taskId, long total) {
        this.taskId = taskId;
        this.total = total;
    }

    public String getTaskId() {
        return taskId;
    }

    public long getCurrent() {
        return current;
    }

    public long getTotal() {
        return total;
    }

    public Result getResult() {
        return result;
    }

    public void finish(String url) {
        current = total;
        result = new Result(url);
    }
}
