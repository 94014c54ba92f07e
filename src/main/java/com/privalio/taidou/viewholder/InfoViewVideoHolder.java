/*
 * Fills one row of a RecyclerView list that shows a video item with its title, writer and comment
 * count. The constructor binds the row's views through ButterKnife, and this must happen before
 * bindDatas touches them. Each bindDatas call builds a new video controller and player config,
 * loads the first image as the thumbnail, points the player at the item's single video url and
 * wires two clicks. A click on the row opens details through the adapter callback, and a click on
 * the delete area opens a delete popup. The popup uses the context saved by the last bindDatas
 * call.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.ChannelAdapter;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.view.MyLinearLayout;
import com.privalio.taidou.view.popwindow.PopwindowUtils;
import com.privalio.taidou.view.videoview.MyListStandarVideoController;

public class InfoViewVideoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.layout_item_info)
    public MyLinearLayout layout_item_info;
    @BindView(R.id.tv_info_video_title)
    public TextView tv_info_video_title;
    @BindView(R.id.video_item_video)
    public IjkVideoView ijkVideoView;
    @BindView(R.id.layout_delete)
    public LinearLayout layout_delete;
    @BindView(R.id.tv_info_bottom_writer)
    public TextView tv_info_bottom_writer;
    @BindView(R.id.tv_info_bottom_comment)
    public TextView tv_info_bottom_comment;


    /**
     * Replaced on every bindDatas call, so a recycled row never keeps the previous item's
     * controller or config.
     */
    private MyListStandarVideoController controller;
    private PlayerConfig mPlayerConfig;
    private Information mInformation;
    private Context mContext;

    public InfoViewVideoHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDatas(Context context, Information information, ChannelAdapter.Callback callback, int position) {
        mContext = context;
        // A null or empty title shows as an empty string; otherwise the title is trimmed. The
        // writer line uses the same empty check but is not trimmed.
        tv_info_video_title.setText(StringUtils.isEmpty(information.getTitle()) ? "" : information.getTitle().trim());
        tv_info_bottom_writer.setText(StringUtils.isEmpty(information.getPromulgator()) ? "" : information.getPromulgator());
        // The count is placed directly before the suffix, with no empty check.
        tv_info_bottom_comment.setText(information.getCommentNum() + "评论");

        ijkVideoView.setLock(true);
        controller = new MyListStandarVideoController(context);
        mPlayerConfig = new PlayerConfig.Builder()
                .addToPlayerManager()
                .savingProgress()
                .build();
        // Only the first entry's url is loaded as the controller's thumbnail. With no images the
        // new controller's thumbnail stays empty.
        if (information.getImgurl() != null && information.getImgurl().size() > 0) {
            GlideUtils.loadVideoThumb(mContext, information.getImgurl().get(0).getUrl(), controller.getThumb());
        }

        ijkVideoView.setPlayerConfig(mPlayerConfig);
        ijkVideoView.setUrl(information.getVideourl_single());
        ijkVideoView.setTitle(information.getTitle());
        ijkVideoView.setVideoController(controller);

        layout_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position passed to this bind; with a null callback a
                // click on the row does nothing.
                if (callback != null) {
                    callback.goDetails(position);
                }
            }
        });

        layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void showDialog() {
        PopwindowUtils.showDeleteDialog(mContext, layout_delete, new PopwindowUtils.ItemOnClick() {
            @Override
            public void onClick(int position) {
            }
        });
    }

}
