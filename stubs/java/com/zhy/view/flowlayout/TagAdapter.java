// Stands in for com.zhy flowlayout (flowlayout-lib, not served): TagAdapter holds the tag data and
// makes one view per tag for a TagFlowLayout; notifyDataChanged makes the layout rebuild its tags.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = Arrays.asList(datas);
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
