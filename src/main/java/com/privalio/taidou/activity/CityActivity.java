/*
 * Shows the cities of a Province passed in the launching Intent under "province", lists them, and
 * returns the pick to the caller. init reads the extra, sets the title, then builds the list view
 * before filling it. The adapter reports a tap through chooseCity, which returns result code 1
 * with an "address" extra. The back button returns code 2 with no data.
 */
package com.privalio.taidou.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.taidou.R;
import com.privalio.taidou.adapter.AddressCityAdapter;
import com.privalio.taidou.bean.City;
import com.privalio.taidou.bean.Province;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/*
市
 */
public class CityActivity extends BaseActivity implements AddressCityAdapter.CallBack {

    private AddressCityAdapter mAdapter;

    @BindView(R.id.tv_province_title)
    public TextView tv_province_title;

    @BindView(R.id.recyclerview_province)
    public RecyclerView mRecyclerView;

    /**
     * City rows in display order; the position passed to chooseCity indexes this list.
     */
    private List<City> mList;
    private Province mProvince;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();
        // Without the extra a toast is shown, no adapter is attached and the activity stays open.
        if (getIntent().getSerializableExtra("province") != null) {
            mProvince = (Province) getIntent().getSerializableExtra("province");
            tv_province_title.setText(!StringUtils.isEmpty(mProvince.getName()) ? mProvince.getName() : "");
            // setRecyclerView must come first: initData calls mAdapter.notifyDataSetChanged, which
            // would throw NullPointerException while mAdapter is still null.
            setRecyclerView();
            initData();
        } else {
            BToastUtils.showNormal(mContext, "获取数据失败");
        }
    }

    @OnClick({R.id.layout_info_back})
    public void onClick(View v) {
        // A true result from AntiShake.check for this view id drops the click.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout_info_back:
                // Code 2 without an Intent tells the caller no city was chosen; chooseCity uses
                // code 1.
                setResult(2);
                finish();
                break;
        }
    }

    private void setRecyclerView() {
        mAdapter = new AddressCityAdapter(mContext, mList);
        mAdapter.setmCallBack(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setSmoothScrollbarEnabled(true);//滑动
        linearLayoutManager.setAutoMeasureEnabled(true);//recycleview嵌套
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);//固定宽高，这样可以提高RecyclerView的性能
        // The list does not pass its scrolling on to a nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage));
    }

    private void initData() {
        // Clearing first keeps a repeated call from duplicating rows.
        mList.clear();
        mList.addAll(mProvince.getCitys());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetChange(int netMobile) {

    }

    @Override
    public void chooseCity(int position) {
        // Names are joined with no separator: province "A" and city "B" give "AB".
        String address = mProvince.getName() + mList.get(position).getName();
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(1, intent);
        finish();
    }
}
