/*
 * Shows an information row with a title, the publisher, the comment count and up to three images
 * from the item's image list. Tapping the row calls ChannelAdapter.Callback.goDetails with the
 * bound position. Tapping the delete area opens the PopwindowUtils popup, whose chosen index is
 * shown as a toast. showDeleteDialog builds a bubble dialog placed above or below the delete area,
 * and it keeps only one such dialog open through mCurrentDialog. Both dialog paths use the context
 * stored by bindDatas, so they rely on a bind having happened.
 */
package com.privalio.taidou.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravin.btoast.BToast;
import com.bumptech.glide.Glide;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.ChannelAdapter;
import com.privalio.taidou.bean.ImageBean;
import com.privalio.taidou.bean.Information;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.GlideUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.view.popwindow.CustomOperateDialog;
import com.privalio.taidou.view.popwindow.CustomPopupWindow;
import com.privalio.taidou.view.popwindow.PopwindowUtils;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

import java.util.List;

public class InfoViewOneHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_item_info)
    public LinearLayout layout_item_info;
    @BindView(R.id.tv_info_one_title)
    public TextView tv_info_one_title;
    @BindView(R.id.tv_info_bottom_writer)
    public TextView tv_info_bottom_writer;
    @BindView(R.id.tv_info_bottom_comment)
    public TextView tv_info_bottom_comment;
    @BindView(R.id.img_info_one_first)
    public ImageView img_info_one_first;
    @BindView(R.id.img_info_one_second)
    public ImageView img_info_one_second;
    @BindView(R.id.img_info_one_thrid)
    public ImageView img_info_one_thrid;
    @BindView(R.id.layout_delete)
    public LinearLayout layout_delete;

    /**
     * Context from the latest bindDatas, used by both dialog methods; it is null before the first
     * bind.
     */
    private Context mContext;

    private CustomPopupWindow customPopupWindow;
    private AnimationViewUtils animUtil;

    /**
     * The bubble dialog last shown by showDeleteDialog, kept so that the next call can dismiss it
     * first.
     */
    private BubbleDialog mCurrentDialog;

    private PopupWindow mPopupWindow;
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private float bgAlpha = 1f;
    private boolean bright = false;

    public InfoViewOneHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Runs after ButterKnife.bind, in the constructor.
        init(itemView);

    }

    private void init(View contentView) {
        // The PopupWindow wraps this row's own item view.
        mPopupWindow=new PopupWindow(contentView);
        animUtil=new AnimationViewUtils();
    }

    public void bindDatas(Context mContext, Information information, ChannelAdapter.Callback mCallback, int position) {
        this.mContext = mContext;
        // Title and publisher are trimmed, so for example "  News " shows as "News"; empty values
        // show blank.
        tv_info_one_title.setText(!StringUtils.isEmpty(information.getTitle()) ? information.getTitle().trim() : "");
        tv_info_bottom_writer.setText(!StringUtils.isEmpty(information.getPromulgator()) ? information.getPromulgator().trim() : "");
        tv_info_bottom_comment.setText(information.getCommentNum() + "评论");
        List<ImageBean> imgurl = information.getImgurl();
        // A recycled row may still show another row's images: the three slots are cleared first.
        for (ImageView slot : new ImageView[]{img_info_one_first, img_info_one_second, img_info_one_thrid}) {
            // Clearing cancels any pending load for the slot, so a late result from an earlier
            // item cannot appear here. setImageDrawable(null) then removes whatever image the slot
            // still shows.
            Glide.with(mContext).clear(slot);
            slot.setImageDrawable(null);
        }
        if (imgurl != null) {
            // Only sizes 1, 2 and 3 load images, each into the matching number of slots. With no
            // default case, an empty list or a list of four or more leaves all three slots empty,
            // and so does a null list.
            switch (imgurl.size()) {
                case 1:
                    // Each slot uses the background mipmap as its placeholder in
                    // GlideUtils.loadImage.
                    GlideUtils.loadImage(mContext, imgurl.get(0).getUrl(), img_info_one_first, R.mipmap.background);
                    break;
                case 2:
                    GlideUtils.loadImage(mContext, imgurl.get(0).getUrl(), img_info_one_first, R.mipmap.background);
                    GlideUtils.loadImage(mContext, imgurl.get(1).getUrl(), img_info_one_second, R.mipmap.background);
                    break;
                case 3:
                    GlideUtils.loadImage(mContext, imgurl.get(0).getUrl(), img_info_one_first, R.mipmap.background);
                    GlideUtils.loadImage(mContext, imgurl.get(1).getUrl(), img_info_one_second, R.mipmap.background);
                    GlideUtils.loadImage(mContext, imgurl.get(2).getUrl(), img_info_one_thrid, R.mipmap.background);
                    break;
            }

        }
        layout_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // position is the value captured at bind time.
                    mCallback.goDetails(position);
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

    /**
     * Opens the delete popup anchored at layout_delete.
     */
    private void showDialog() {
        PopwindowUtils.showDeleteDialog(mContext, layout_delete, new PopwindowUtils.ItemOnClick() {
            @Override
            public void onClick(int pos) {
                // The chosen index is shown as text, so for example index 2 shows the toast "2".
                BToast.normal(mContext).text(pos+"").show();
            }
        });
    }

    /**
     * Builds a bubble dialog next to layout_delete and stores it in mCurrentDialog.
     */
    private void showDeleteDialog() {
        // Any bubble dialog still showing is dismissed first, so at most one stays open.
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.dismiss();
        }
        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        // Corner radius, pointer width, pointer length and shadow radius are each 10 dp, converted
        // to pixels for this context.
        bubbleLayout.setBubbleRadius(Util.dpToPx(mContext, 10));
        bubbleLayout.setLookWidth(Util.dpToPx(mContext, 10));
        bubbleLayout.setLookLength(Util.dpToPx(mContext, 10));
        bubbleLayout.setShadowRadius(Util.dpToPx(mContext, 10));
        bubbleLayout.setShadowColor(mContext.getResources().getColor(R.color.black));
        bubbleLayout.setBubbleColor(mContext.getResources().getColor(R.color.bg_main));

        // locations receives the screen x and y of the delete area's top-left corner; only the y
        // value is used.
        int[] locations = new int[2];
        layout_delete.getLocationOnScreen(locations);
        int[] screenSize = ScreenUtil.getScreenSize(mContext);
        BubbleDialog.Position position;
        // The y value is compared with half of screenSize[1]. For example, with screenSize[1] =
        // 1920 the split is 960: y = 500 gives BOTTOM and y = 1200 gives TOP.
        if (locations[1] <= (screenSize[1] / 2)) {
            position = BubbleDialog.Position.BOTTOM;
        } else {
            position = BubbleDialog.Position.TOP;
        }
        CustomOperateDialog dialog = new CustomOperateDialog(mContext);
        dialog.setPosition(position)
                .setBubbleLayout(bubbleLayout)
                .setLayout(ScreenUtil.getScreenWidth(mContext), 0, 0)
                .setClickedView(layout_delete);
        dialog.setClickListener(new CustomOperateDialog.OnClickCustomButtonListener() {
            @Override
            public void onClick(int id) {
                // Ids 1, 2 and 3 each only dismiss the dialog; any other id does nothing.
                switch (id) {
                    case 1:
                        mCurrentDialog.dismiss();
                        break;
                    case 2:
                        mCurrentDialog.dismiss();
                        break;
                    case 3:
                        mCurrentDialog.dismiss();
                        break;
                }
            }
        });
        dialog.setThroughEvent(false, true);
        // Stored before show so that a later call, or a button in this dialog, can dismiss it.
        mCurrentDialog = dialog;
        mCurrentDialog.show();
    }
}
