/*
 * Places and shows popups for three item options (not interested, feedback, block).
 * calculatePopWindowPos works out where a measured popup fits next to an anchor view. showDialog
 * opens a centred dialog whose rows only show a toast. showDeleteDialog opens a bubble pointing at
 * the tapped view, passes the chosen option to the caller, and closes any bubble it left open
 * before showing a new one.
 */
package com.privalio.taidou.view.popwindow;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.privalio.taidou.R;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.xujiaji.happybubble.Util;

public class PopwindowUtils {

    /**
     * Last bubble shown by showDeleteDialog; it is read both to close it on the next call and to
     * close it when an option is picked.
     */
    static BubbleDialog mCurrentDialog;


    /**
     * 计算PopWindow的坐标点
     *
     * @param srcView     跟随Window依附的View
     * @param resPopView  加载的布局
     */
    public static int[] calculatePopWindowPos(View srcView, View resPopView) {
        int windowPos[] = new int[2];
        int[] anchorLoc = new int[2];
        //获取View在屏幕的位置
        srcView.getLocationOnScreen(anchorLoc);
        //取得View的高度
        int srcHeight = srcView.getHeight();
        //获取屏幕的高宽
        int screenHeight = ScreenUtil.getScreenHeight(srcView.getContext());
        int screenWidth = ScreenUtil.getScreenWidth(srcView.getContext());
        //计算View的高宽
        resPopView.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED for both sides, so these sizes are what the layout
        // wants with no limit.
        int contentHeight = resPopView.getMeasuredHeight();
        int contentWidth = resPopView.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - srcHeight < contentHeight);
        // The popup goes above the anchor when the space below it is smaller than the popup. With
        // a 1920-pixel screen, anchor top 1500, anchor height 100 and popup height 400,
        // 1920-1500-100 = 320 < 400, so y = 1500-400 = 1100.
        if (isNeedShowUp) {
            // Both branches put the popup's right edge on the screen's right edge, for example
            // 1080-300 = 780 for a popup 300 pixels wide.
            windowPos[0] = screenWidth - contentWidth;
            windowPos[1] = anchorLoc[1] - contentHeight;
        } else {
            windowPos[0] = screenWidth - contentWidth;
            windowPos[1] = anchorLoc[1] + srcHeight;
        }
        return windowPos;
    }

    public static void showDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.loading_dialog_style);

        final View view = View.inflate(mContext, R.layout.pop_add, null);

        LinearLayout layout_no_interest = view.findViewById(R.id.layout_no_interest);
        LinearLayout layout_fankui= view.findViewById(R.id.layout_fankui);
        LinearLayout layout_pingbi= view.findViewById(R.id.layout_pingbi);


        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.2f);

        layout_no_interest .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These rows only show a toast and leave the dialog open; a tap outside closes it.
                BToastUtils.showNormal(mContext,"不感兴趣");
            }
        });

        layout_fankui .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BToastUtils.showNormal(mContext,"反馈");
            }
        });

        layout_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BToastUtils.showNormal(mContext,"屏蔽");
            }
        });

        dialog.show();
        DialogUtils.setDialogWidthforSize(mContext,dialog, ScreenUtil.getScreenWidth(mContext)/6*5);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }


    public static void showDeleteDialog(Context mContext, View popView, final ItemOnClick callBack) {

        // Closing the bubble from an earlier call first keeps two option bubbles from being open
        // together.
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.dismiss();
        }

        BubbleLayout bubbleLayout = new BubbleLayout(mContext);
        bubbleLayout.setBubbleRadius(Util.dpToPx(mContext, 10));//背景的圆角弧度
        bubbleLayout.setLookWidth(Util.dpToPx(mContext, 10));//箭头的宽度
        bubbleLayout.setLookLength(Util.dpToPx(mContext, 10));//箭头的长度
        bubbleLayout.setShadowRadius(Util.dpToPx(mContext, 10));//阴影的大小
        bubbleLayout.setShadowColor(mContext.getResources().getColor(R.color.black));
        bubbleLayout.setBubbleColor(mContext.getResources().getColor(R.color.white));

        int[] popViewLocation = new int[2];
        popView.getLocationOnScreen(popViewLocation); // 获取控件在屏幕中位置，左上角为（0，0）
        int[] screenSize = ScreenUtil.getScreenSize(mContext);

        BubbleDialog.Position position = BubbleDialog.Position.TOP;
        // The position switches from TOP to BOTTOM when the view's top y is at or above half of
        // screenSize[1]. For example, y 500 with 1920 gives 500 <= 960, so BOTTOM.
        if (popViewLocation[1] <= screenSize[1] / 2) {//view 控件在屏幕的一半上方
            position = BubbleDialog.Position.BOTTOM;
        }

        CustomOperateDialog dialog = (CustomOperateDialog) new CustomOperateDialog(mContext)
                .setPosition(position)
                .setBubbleLayout(bubbleLayout)//设置BubbleLayout
                .setLayout(ScreenUtil.getScreenWidth(mContext), 0, 0)//设置窗口的宽度，长度，宽度的偏移量
                .setClickedView(popView);//设置点击的view
        // Each option goes to the caller first, and then the bubble in mCurrentDialog is
        // dismissed. That bubble is this one unless a newer call has replaced it. Position 0 from
        // an unmatched view falls to default and does nothing.
        dialog.setClickListener(new CustomOperateDialog.OnClickCustomButtonListener() {
            @Override
            public void onClick(int pos) {

                switch (pos) {
                    case 1://不感兴趣
                        callBack.onClick(1);
                        mCurrentDialog.dismiss();
                        break;
                    case 2://反馈
                        callBack.onClick(2);
                        mCurrentDialog.dismiss();
                        break;
                    case 3://屏蔽
                        callBack.onClick(3);
                        mCurrentDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        dialog.setThroughEvent(false, true);//不穿透点击事件：自己消费了，不会把事件传递到下方

        mCurrentDialog = dialog;
        mCurrentDialog.show();
    }

    //选项点击的回调
    public interface ItemOnClick {//声明外部回调接口
        /**
         * Receives 1, 2 or 3 for the option picked in showDeleteDialog.
         */
        void onClick(int position);
    }
}
