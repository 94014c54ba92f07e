/*
 * Binds one comment row: avatar, name, text and time, plus a like control whose starting checked
 * state comes from a local praise table. Clicks update the shown like count from a per-bind
 * counter and, when a local query allows, send a like request whose success writes the comment id
 * into the table. bindData must run before any click, since setPraiseState reads mContext.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.Comment;
import com.privalio.taidou.bean.PraiseState;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DateUtils;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.db.DB_Select;
import com.privalio.taidou.utils.db.DB_Update;
import com.privalio.taidou.view.CheckableLinearLayout;
import com.privalio.taidou.view.CircleImageView;
import com.privalio.taidou.view.GoodView;

public class CommentViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.layout_info_comment_praise) public CheckableLinearLayout layout_info_comment_praise;
	@BindView(R.id.tv_info_comment_praise) public TextView tv_info_comment_praise;
	@BindView(R.id.img_info_comment_praise) public ImageView img_info_comment_praise;

	@BindView(R.id.img_user_head)public CircleImageView img_user_head;
	@BindView(R.id.tv_comment_username)public TextView tv_comment_username;
	@BindView(R.id.tv_comment_content)public TextView tv_comment_content;
	@BindView(R.id.tv_comment_time)public TextView tv_comment_time;

	/**
	 * Recreated on every bind; shows the floating +1 over the like layout.
	 */
	private GoodView mGoodView;
	private Context mContext;
	/**
	 * Captured at bind, empty when the bean has no id; addPraise sends this value.
	 */
	private String mCommentid;
	public CommentViewHolder(@NonNull View itemView) {
		super(itemView);
		ButterKnife.bind(this,itemView);
	}

	public void bindData(Context mContext,Comment bean, int position) {
		this.mContext = mContext;
		mCommentid = !StringUtils.isEmpty(bean.getNewidsid())?bean.getNewidsid():"";
		mGoodView = new GoodView(this.mContext);

		GlideUtils.loadCustomImage(this.mContext,bean.getUserurl(),img_user_head,R.mipmap.head_small);
		tv_comment_username.setText(!StringUtils.isEmpty(bean.getUserdesc())?bean.getUserdesc():"");
		tv_comment_content.setText(!StringUtils.isEmpty(bean.getContent())?bean.getContent():"");
		tv_comment_time.setText(!StringUtils.isEmpty(bean.getTime())?bean.getTime():"");
		// A positive count shows as a number, zero or less shows the placeholder label; e.g. 5
		// likes shows 5.
		tv_info_comment_praise.setText(bean.getLikes()> 0? String.valueOf(bean.getLikes()):"赞");

//					查询此内容有没有赞过或者已经赞过
		boolean hasCommentid = DB_Select.hasCommentid(bean.getNewidsid(),0);
		boolean praise = DB_Select.selectPraiseByCommentid(bean.getNewidsid(),0);
		// Checked only when a type-0 row exists for this id and selectPraiseByCommentid returns
		// false; any other combination starts unchecked.
		if(hasCommentid && !praise){

			layout_info_comment_praise.setChecked(true);
		}else{

			layout_info_comment_praise.setChecked(false);
		}

		setPraiseState();

		layout_info_comment_praise.setOnClickListener(new View.OnClickListener() {
			// The counter lives in this listener, so each rebind restarts it from the bean; the
			// bean itself is never changed.
			int likes_num = bean.getLikes();
			@Override
			public void onClick(View v) {

				// Icon and color follow the layout's checked state at click time.
				setPraiseState();
				if(layout_info_comment_praise.isChecked()){
//                                添加赞
					mGoodView.setText("+1");
					mGoodView.show(layout_info_comment_praise);
					// E.g. from 3 the label becomes 4 and the counter 4; from 0 it becomes 1.
					tv_info_comment_praise.setText(likes_num>0? String.valueOf(likes_num+1):"1");
					++likes_num;
					// The request goes out only when this query returns true; the displayed count
					// changes either way.
					if(DB_Select.selectPraiseByCommentid(bean.getNewidsid(),0)){

						addPraise();
					}

				}else{
//                                取消赞
					if(likes_num>0) {
						if(likes_num==1) {
							tv_info_comment_praise.setText("赞");
						}else{
							tv_info_comment_praise.setText(String.valueOf(likes_num-1));
						}
						likes_num--;
					}else{
						tv_info_comment_praise.setText("赞");
					}

				}

			}
		});

	}
	private void setPraiseState(){

		// Red and praise_h when checked, gray and praise_q otherwise.
		img_info_comment_praise.setImageResource(layout_info_comment_praise.isChecked()?R.mipmap.praise_h:R.mipmap.praise_q);
		tv_info_comment_praise.setTextColor(layout_info_comment_praise.isChecked()?mContext.getResources().getColor(R.color.red):mContext.getResources().getColor(R.color.gray));

	}

	/**
	 * 添加赞
	 */
	private void addPraise() {
		// On success, an existing row is updated; otherwise a type-0 row with today's date is
		// saved. On failure only the message is shown. The id is kept for the reply, since the
		// holder may be bound to another comment by then.
		final String commentid = mCommentid;
		RequestSubscribe.addPraise(commentid, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
			@Override
			public void onSuccess(Object o) {
//				添加赞数据表
				boolean hasCommentid = DB_Select.hasCommentid(commentid,0);
				if(hasCommentid){

					DB_Update.updatePraiseByCommentid(commentid,0);
				}else {
					PraiseState bean = new PraiseState();
					bean.setCommentid(commentid);
					bean.setType(0);
					bean.setTime(DateUtils.getStringDate("yyyy-MM-dd"));
					bean.save();
				}


			}

			@Override
			public void onFault(String s) {
				BToastUtils.showNormal(mContext,s);

			}
		}));
	}
}
