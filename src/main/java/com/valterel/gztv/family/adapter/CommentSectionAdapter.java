/*
 * Feeds a list of top-level comments into a list widget and builds each row from scratch, with
 * that comment's replies nested beneath it. getView inflates the first-level row and fills its
 * name, time and content. It then calls initChildComment once per reply, appending a second-level
 * row into the row's child layout. Tapping a row's reply button posts a message carrying that
 * comment's id to the Handler given at construction, so the Handler's owner decides what a reply
 * does.
 */
package com.valterel.gztv.family.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valterel.gztv.R;
import com.valterel.gztv.family.model.CommentModel;

import java.util.LinkedList;

/**
 * 新闻详细里面的评论信息
 */
public class CommentSectionAdapter extends BaseAdapter{

    public Context mContext = null;
    /**
     * Held by reference, not copied, so later changes to the caller's list show up on the next
     * redraw; getCount treats null as zero rows.
     */
    private LinkedList<CommentModel> mCommentList;//数据属性
    private LayoutInflater inflater;
    /**
     * Receives one message per reply-button tap, so it must be non-null by the time a user can
     * tap.
     */
    private Handler mHandler;
    public CommentSectionAdapter(){}
    public CommentSectionAdapter(final Context context,LinkedList<CommentModel> mCommentList, Handler handle){
        this.mContext = context;
        this.mCommentList = mCommentList;
        this.inflater = LayoutInflater.from(context);
        mHandler=handle;
    }

    @Override
    public int getCount() {
        return mCommentList != null ? mCommentList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every row and getItemId returns 0; getView reads each row's data
        // straight from mCommentList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call inflates a fresh row and its child layout
        // starts empty before the replies are appended.
        ViewCommentHoder mHodler = new ViewCommentHoder();
        View view= inflater.inflate(R.layout.news_comment_first_item,null);
        //绑定控件信息
        mHodler.nameTextView = (TextView) view.findViewById(R.id.news_comment_first_item_title);
        mHodler.timeTextView = (TextView) view.findViewById(R.id.news_comment_first_item_time);
        mHodler.contentTextView = (TextView) view.findViewById(R.id.news_comment_first_item_content);
        mHodler.mReplayBtn = (ImageButton) view.findViewById(R.id.news_comment_first_replay);
        mHodler.childCommentLayout = (LinearLayout) view.findViewById(R.id.childCommentLayout);

        // One second-level row is appended per reply, in list order; a comment with no reply list
        // gets none.
        if (mCommentList.get(position).getHuifu() != null){
            for(int i=0; i< mCommentList.get(position).getHuifu().size(); i++){
                mHodler.childCommentLayout.addView(initChildComment(position, i));
            }
        }

        //第一级评论加载填充评论信息
        if(mCommentList != null){
            mHodler.nameTextView.setText(mCommentList.get(position).getAdduser());
            mHodler.timeTextView.setText(mCommentList.get(position).getAddtime());
            mHodler.contentTextView.setText(mCommentList.get(position).getContent());
        }

        // 回复按钮的点击事件
        mHodler.mReplayBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The receiving Handler must match on what 0 and the bundle key
                        // "NewsCommentActivity_BUNDLE_KEY". The id is read when the click happens,
                        // from whatever comment sits at that position in the list then.
                        Message msg = new Message();
                        msg.what = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("NewsCommentActivity_BUNDLE_KEY", mCommentList.get(position).getId());
                        msg.setData(bundle);
                        // sendMessage queues the message for the Handler's thread instead of
                        // handling it inside the click callback.
                        mHandler.sendMessage(msg);
                    }
                }
        );
        return view;
    }

    /**
     * 解析子评论信息
     */
    private View initChildComment(final int position, int rowid){
        // Builds the reply row for reply rowid of comment position; it returns null when the
        // comment has no reply list, though getView only calls it when that list exists.
        View convertView = null;
        if (mCommentList.get(position).getHuifu() != null ){
            ViewCommentHoder mHodlerChild = new ViewCommentHoder();
            convertView = inflater.inflate(R.layout.news_comment_second_item,null);
            // 绑定控件信息
            mHodlerChild.nameTextView = (TextView) convertView.findViewById(R.id.news_comment_second_item_title);
            mHodlerChild.timeTextView = (TextView) convertView.findViewById(R.id.news_comment_second_item_time);
            mHodlerChild.contentTextView = (TextView) convertView.findViewById(R.id.news_comment_second_item_content);
            mHodlerChild.childCommentLayout = (LinearLayout) convertView.findViewById(R.id.news_comment_second_layout);

            //根据数据更换背景
            if (rowid >= 1){
                mHodlerChild.childCommentLayout.setBackgroundResource(R.drawable.news_comment_second_two_item);
            }else{
                mHodlerChild.childCommentLayout.setBackgroundResource(R.drawable.news_comment_second_item);
            }

            // 填充评论信息
            mHodlerChild.nameTextView.setText(mCommentList.get(position).getHuifu().get(rowid).getAdduser());
            mHodlerChild.timeTextView.setText(mCommentList.get(position).getHuifu().get(rowid).getAddtime());
            mHodlerChild.contentTextView.setText(mCommentList.get(position).getHuifu().get(rowid).getContent());

        }
        return convertView;
    }

    /**
     * Holds the looked-up child views of one row; because rows are never reused, a new holder is
     * made per row and never stored as a tag.
     */
    class ViewCommentHoder {
        public TextView nameTextView;
        public TextView timeTextView;
        public TextView contentTextView;
        public ImageButton mReplayBtn;
        public LinearLayout childCommentLayout;
    }

}
