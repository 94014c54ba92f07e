/*
 * Lists provinces and returns a chosen address to its caller as an "address" extra with result
 * code 1. init fills mList from Province.getProvinceList and shows it in a vertical list. A tap on
 * a province with cities opens CityActivity for a result, while one without cities returns its own
 * name at once. When CityActivity answers with result code 1, its address is passed up with the
 * same code and this screen closes; the back button returns result code 2 with no data.
 */
package com.privalio.taidou.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.taidou.R;
import com.privalio.taidou.adapter.AddressAdapter;
import com.privalio.taidou.bean.Province;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity implements AddressAdapter.CallBack {

    @BindView(R.id.recyclerview_province)
    public RecyclerView mRecyclerView;

    private List<Province> mList;
    private AddressAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_province;
    }


    @Override
    protected void init() {
        mList = new ArrayList<>();

        //初始化RV
        setRecyclerView();

        initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled; any other code from CityActivity leaves this list open
        // for another choice.
        if (resultCode == 1) {
            String address = data.getStringExtra("address");
            Intent intent = new Intent();
            intent.putExtra("address", address);
            this.setResult(1, intent);
            finish();
        }
    }

    @Override
    public void onNetChange(int netMobile) {

    }


    @OnClick(R.id.layout_info_back)
    public void onClick(View view) {

        if (AntiShake.check(view.getId()))    //判断是否多次点击
            return;
        switch (view.getId()) {
            case R.id.layout_info_back:
                // Code 2 tells the caller that back was pressed without a choice.
                this.setResult(2);
                finish();
                break;

        }
    }


    private void setRecyclerView() {
        // The adapter is built around the still-empty mList, which initData fills afterwards and
        // announces with notifyDataSetChanged.
        mAdapter = new AddressAdapter(mContext, mList);
        mAdapter.setmCallBack(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        //添加列表布局动画
        AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage));


    }


    private void initData() {
        mList.clear();
        mList.addAll(Province.getProvinceList(mContext));
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void chooseProvince(int position) {
        Intent intent = new Intent(mContext, CityActivity.class);
        // The whole Province object goes along as an extra, with request code 1, so the answer
        // comes back through onActivityResult.
        intent.putExtra("province", mList.get(position));
        // A null or empty city list counts as having no cities, so the province name itself
        // becomes the address.
        if (mList.get(position).getCitys() != null && mList.get(position).getCitys().size() > 0) {
            startActivityForResult(intent, 1);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        } else {
            String address = mList.get(position).getName();
            Intent resultIntent = new Intent();
            resultIntent.putExtra("address", address);
            this.setResult(1, resultIntent);
            finish();

        }

    }

}
