package com.privalio.taidou.view.popwindow;

import android.widget.PopupWindow;

/**
 * 资讯条目的弹出窗口（条目中只声明了此类型的字段）
 */
public class CustomPopupWindow extends PopupWindow {
}
