/*
 * Supplies tag views to a flow layout from a list of strings. getView inflates one TextView per
 * position, sets its text from mList, and wires a tap to CallBack.clickTag with the position and
 * the adapter's type value. That value is kept from construction, so a caller sharing one CallBack
 * between adapters can tell the tag lists apart.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privalio.taidou.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchTagAdapter extends TagAdapter {
    private List<String> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Returned unchanged with each click, and TAG_TYPE supplies two such values.
     */
    private Enum mType;


    private CallBack mCallBack;

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Passes the list to TagAdapter only, without setting mList, mInflater or mType.
     */
    public SearchTagAdapter(List list) {
        super(list);
    }

    public interface CallBack {
        void clickTag(int position, Enum type);
    }

    public SearchTagAdapter(Context context, List<String> list, Enum type) {
        super(list);
        mList = list;
        mContext = context;
        mType = type;
        mInflater = LayoutInflater.from(mContext);
    }

    public enum TAG_TYPE {TYPE_HISTORY, TYPE_HOTTAG}

    /**
     * Hands the items to TagAdapter only, so the fields used by getView stay unset.
     */
    public SearchTagAdapter(Object[] items) {
        super(items);
    }

    @Override
    public View getView(FlowLayout parent, final int position, Object o) {
        // Relies on mInflater and mList, which only the three-argument constructor sets. Each call
        // inflates a new TextView from tab_textview.
        TextView tv = (TextView) mInflater.inflate(R.layout.tab_textview, parent, false);
        tv.setText(mList.get(position));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    // position and mType are captured at view creation, so a tap reports the tag
                    // index and its list type.
                    mCallBack.clickTag(position, mType);
                }
            }
        });
        return tv;
    }
}
