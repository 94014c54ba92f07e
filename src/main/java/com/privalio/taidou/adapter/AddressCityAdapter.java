/*
 * Fills a RecyclerView with City rows from a list handed in at construction. That list must be
 * non-null because getItemCount and onBindViewHolder read it directly, and later edits appear only
 * after the adapter is notified. One layout, item_address_city, is used for every row. The click
 * wiring on each bind looks up mCallBack at tap time, so a callback set after binding still
 * receives taps.
 */
package com.privalio.taidou.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.taidou.R;
import com.privalio.taidou.bean.City;
import com.privalio.taidou.utils.StringUtils;

import java.util.List;

/**
 * Shows city names as rows. A tap reports the row index through CallBack.chooseCity.
 */
public class AddressCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<City> mList;
    private Context mContext;
    private LayoutInflater mInflater;

    //定义回调接口
    public interface CallBack {
        void chooseCity(int position);
    }

    /**
     * Null until setmCallBack runs, and taps on rows do nothing while it is null.
     */
    private CallBack mCallBack;

    //set方法
    public void setmCallBack(AddressCityAdapter.CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public AddressCityAdapter(Context context, List<City> mList) {
        this.mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only one view type exists. The inflated view is not attached because the RecyclerView
        // places it.
        return new CityHolder(mInflater.inflate(R.layout.item_address_city, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CityHolder) {
            // An empty or null name per StringUtils.isEmpty becomes "". A new listener is set on
            // every bind, so when a row recycled from index 0 is rebound at index 7, a tap reports
            // 7.
            City city = mList.get(i);
            ((CityHolder) viewHolder).tv_address_city.setText(StringUtils.isEmpty(city.getName()) ? "" : city.getName());
            ((CityHolder) viewHolder).layout_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null) {
                        mCallBack.chooseCity(i);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class CityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_address)
        public RelativeLayout layout_address;
        @BindView(R.id.tv_address_city)
        public TextView tv_address_city;

        /**
         * ButterKnife.bind assigns both fields via AddressCityAdapter$CityHolder_ViewBinding, and
         * it throws when item_address_city lacks either id.
         */
        public CityHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
