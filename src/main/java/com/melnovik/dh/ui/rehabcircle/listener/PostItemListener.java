/*
 * Click callbacks for a post list; both methods do nothing by default, so subclasses override only
 * what they need.
 */
package com.melnovik.dh.ui.rehabcircle.listener;

import com.melnovik.dh.ui.rehabcircle.beans.PostListDataBean;

/**
 * 帖子列表的点击回调
 */
public abstract class PostItemListener {
	
	
	public void onCardClick(PostListDataBean.CardListInfoBean cardInfo,int position){};
	
	public void onReplyClick(PostListDataBean.CardListInfoBean.ReplyListBean replyBean,int cardPosition){};
	
}
