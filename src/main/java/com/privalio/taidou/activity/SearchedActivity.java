/*
 * Shows search results as one tab per channel. init reads the "name" and "type" extras, attaches a
 * TabSearchAdapter to the ViewPager and TabLayout, fills the search box with the name, then
 * requests hot-word channels. mTitles, mChannels and mSearchList are given to the adapter in init
 * and grow together, one entry per channel, so later changes only need notifyDataSetChanged. The
 * search button rewrites every mSearchList entry with the box text, and back finishes with a fade.
 */
package com.privalio.taidou.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.google.gson.Gson;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.TabSearchAdapter;
import com.privalio.taidou.bean.Channel;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.click.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class SearchedActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText edit_search;

    /**
     * Search text from the "name" extra, or "" when it is missing or empty, so setText in init
     * never gets null.
     */
    private String mName;
    /**
     * Page type from the "type" extra, "" when absent, so it is never null and the equals call in
     * onSuccess cannot throw; only "video" changes behaviour.
     */
    private String mType;
    private String mSearchtxt = "";

    @BindView(R.id.tablayout_searched)
    TabLayout mTabLayout;

    @BindView(R.id.viewpager_searched)
    ViewPager mViewPager;

    private TabSearchAdapter mAdapter;
    private List<String> mTitles;
    private List<Channel> mChannels;

    /**
     * One search text per channel, kept at the same index as mChannels and mTitles.
     */
    private List<String> mSearchList;

    @OnClick({R.id.layout_back,R.id.layout_search_btn})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.layout_search_btn:
            {
                mSearchtxt = edit_search.getText().toString().trim();
                // The size is read before clear so the list is refilled to the same length: with 3
                // channels, 3 copies of the new trimmed text are added. Reading it after clear
                // would give 0 and leave the list empty.
                int count = mSearchList.size();
                mSearchList.clear();
                for (int i = 0; i < count; i++) {
                    mSearchList.add(mSearchtxt);
                }
                // Notifies the adapter built over these lists in init.
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void init() {
        // Null or empty extras both become "".
        mName  = StringUtils.isEmpty(getIntent().getStringExtra("name")) ? "" : getIntent().getStringExtra("name");
        mType = StringUtils.isEmpty(getIntent().getStringExtra("type")) ? "" : getIntent().getStringExtra("type");
        mTitles = new ArrayList<>();
        mChannels = new ArrayList<>();
        mSearchList = new ArrayList<>();
        // The three lists are still empty here; only the hot-word callback fills them.
        mAdapter = new TabSearchAdapter(getSupportFragmentManager(),mTitles,mChannels,mSearchList);

        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        edit_search.setText(mName);

        // Channels are loaded with type "1"; until onSuccess runs there are no tabs.
        getChannelDatas("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searched;
    }

    /**
     * 获取频道列表数据
     */
    private void getChannelDatas(String type) {
        RequestSubscribe.getHotWords(type, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {

            @Override
            public void onSuccess(Object result) {
                // A null or non-list result skips the fill but still notifies the adapter and
                // still runs the video-tab check.
                if (result != null && result instanceof List) {
                    // The result is turned back into JSON so the same text can be cached under
                    // "Channel_search" for two days and parsed into Channel objects.
                    String datas = new Gson().toJson(result);
                    //缓存两天
                    mACache.put("Channel_search", datas, 2 * 24 * 60 * 60);
                    List<Channel> wordBeans = JsonUtils.getObjectList(datas,Channel.class);
                    mChannels.clear();
                    for (Channel bean : wordBeans) {
                        mChannels.add(bean);
                        mTitles.add(bean.getName());
                        // Each new tab starts with the current box text, which init set from
                        // mName.
                        mSearchList.add(edit_search.getText().toString().trim());
                    }
                }
                mAdapter.notifyDataSetChanged();
                //类型为视频时，切换到第二个Tab
                if (mTabLayout.getTabCount() > 1 && mType.equals("video")) {
                    // Index 1 is the second tab; the count check above keeps getTabAt from
                    // returning null when there are fewer than two tabs.
                    mTabLayout.getTabAt(1).select();
                }
            }

            @Override
            public void onFault(String error) {
                // On failure only a toast is shown; the lists and tabs stay as they were.
                BToast.normal(mContext).text(error).show();
            }
        }, mContext, false));
    }

    /**
     * 从缓存获取数据
     */
    private void getCacheData(String cacheData) {
        // Fills the lists the same way onSuccess does, but from a JSON string given by the caller,
        // such as the text stored under "Channel_search"; it writes nothing to the cache.
        List<Channel> wordBeans = JsonUtils.getObjectList(cacheData, Channel.class);
        mChannels.clear();
        for (Channel bean : wordBeans) {
            mChannels.add(bean);
            mTitles.add(bean.getName());
            mSearchList.add(edit_search.getText().toString().trim());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
