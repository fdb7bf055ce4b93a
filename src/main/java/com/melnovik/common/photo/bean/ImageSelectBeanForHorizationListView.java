/*
 * Plain data holder for one thumbnail in a horizontal strip; each field is read and written only
 * through its getter and setter, with no checks.
 */
package com.melnovik.common.photo.bean;

/**
 * 看大图页底部横条里的一张已选图片：路径、它在大图翻页里的位置、是否为当前高亮的一张。
 */
public class ImageSelectBeanForHorizationListView {

    private String url;
    private int position;
    /**
     * False by default, so a new item starts not highlighted.
     */
    private boolean clicked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
