/*
 * Holds the UI state of one paged list: its title, the request bean that fetches it, search
 * keyword and page size. It also keeps flags for refreshing, loading more, empty, visible,
 * enabled, checked, header and footer, plus the last load error. It does no work itself. Callers
 * change it through the setters, or directly from classes in the same package, since most fields
 * have package access.
 */
package com.melnovik.dh.ui;

/**
 * responsibility: 列表状态
 * <p>
 */
public class ListState{

    /**
     * 列表名称
     */
    String title;
    
    /**
     * bean
     */
    BaseRequestBean requestBean;
    
    /**
     * 是否在加载下一页
     */
    boolean loadingMore;
    /**
     * 是否在刷新
     */
    boolean refreshing;
    /**
     * 是否可选
     */
    private boolean selectable;
    
    /**
     * 是否选中
     */
    boolean checked;
    
    /**
     * 搜索关键字
     */
    String keyword;
    /**
     * 显示头部
     */
    private boolean showHeader;
    
    /**
     * 显示尾部
     */
    private boolean showFooter;
    
    /**
     * 加载错误
     */
    private String errorMessage;
    /**
     * 是否为开启状态
     */
    boolean enabled;
    /**
     * 是否可见
     */
    boolean visible;
    /**
     * 默认为10，可修改
     */
    int pageSize = 10;

    /**
     * 是否为空
     */
    boolean empty;
    
    
    /**
     *
     * 方法描述：是否可见
     * @return
     * @see ListState
     */
    public boolean isVisible() {
        // visible defaults to false, so a new state reads as hidden until setVisible(true) is
        // called.
        return visible;
    }
    /**
     *
     * 方法描述：设置是否可见
     * @param visible
     * @see ListState
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    
    public String getErrorMessage() {
        return errorMessage;
    }
    public void setErrorMessage(String errorMessage) {
        // errorMessage is null until set, and setting it changes none of the boolean flags.
        this.errorMessage = errorMessage;
    }
    public boolean isShowFooter() {
        return showFooter;
    }
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public boolean isShowHeader() {
        return showHeader;
    }
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
    
    public boolean isSelectable() {
        return selectable;
    }
    public String getKeyword() {
        return keyword;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    public int getPageSize() {
        return pageSize;
    }
    public void setPageSize(int pageSize) {
        // There is no range check, so zero or negative values are kept as given. Until this is
        // called the page size is 10.
        this.pageSize = pageSize;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public BaseRequestBean getRequestBean() {
        return requestBean;
    }
    public void setRequestBean(BaseRequestBean requestBean) {
        // Keeps the caller's reference, so later changes made to that bean are seen through
        // getRequestBean.
        this.requestBean = requestBean;
    }
    public boolean isRefreshing() {
        return refreshing;
    }
    public void setRefreshing(boolean refreshing) {
        // refreshing and loadingMore are separate flags, and setting one does not reset the other.
        this.refreshing = refreshing;
    }
    public boolean isLoadingMore() {
        return loadingMore;
    }
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }
    public boolean isEmpty() {
        return empty;
    }
    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
    

}
