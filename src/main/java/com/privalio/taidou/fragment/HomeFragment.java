/*
 * Builds the home screen: a search box showing a hot word, and a tab strip with one channel
 * fragment per channel, paged by a ViewPager. init gives the tab adapter the shared title and
 * fragment lists. When offline and both caches are present it loads the hot word and channels from
 * the cache, and otherwise it requests them. Both paths fill mChannels, mTitles and mFragments in
 * step and notify the adapter. getFragment passes the callback set by setmCallback to each channel
 * fragment when it is created.
 */
package com.privalio.taidou.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bravin.btoast.BToast;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.privalio.taidou.R;
import com.privalio.taidou.activity.SearchActivity;
import com.privalio.taidou.adapter.TabAdapter;
import com.privalio.taidou.bean.Channel;
import com.privalio.taidou.bean.HotWord;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.NetworkUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {

    private String TAG = HomeFragment.class.getName();

    @BindView(R.id.tablayout_home)
    public TabLayout mTabLayout;

    @BindView(R.id.viewpager_home)
    public ViewPager mViewPager;

    @BindView(R.id.search_home)
    public DrawableTextView mSearchView;//搜索框

    private TabAdapter mAdapter;
    private Context mContext;

    private View mView;//view

    /**
     * Filled from the hot word answer or the cache, and passed to SearchActivity as the "tag"
     * extra. It stays "" until one arrives.
     */
    private String mHotWord = "";//热词

    private List<String> mTitles;
    private List<Fragment> mFragments;
    private List<Channel> mChannels;

    /**
     * Copied into each channel fragment when it is built, so it has to be set before init loads
     * the channels.
     */
    private BaseChannelFragment.ChangeVideoFragment mCallback;

    public void setmCallback(BaseChannelFragment.ChangeVideoFragment changeVideoFragment){
        this.mCallback = changeVideoFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        mContext = getActivity();

        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        mChannels = new ArrayList<>();

        // The adapter is given these lists, which are later filled in place and followed by
        // notifyDataSetChanged.
        mAdapter = new TabAdapter(getChildFragmentManager(),mFragments,mTitles);
        mViewPager.setAdapter(mAdapter);

        mTabLayout.setupWithViewPager(mViewPager);

        initUI();

        String hotWord = mACache.getAsString("HotWord");
        String channels = mACache.getAsString("Channel_one");
        // Offline, the hot word and channels cached by the last load are shown instead of a request.
        if (hotWord != null && channels != null && NetworkUtils.getNetWorkType(mContext) == NetworkUtils.NETWORK_NONE) {
            getCacheData(hotWord, channels);
        } else {
            getDatas("0");
        }

    }

    private void initUI(){

        //通栏设置
        mStatusBarView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        //禁用当前搜索框（用于跳转搜索界面）
        mSearchView.setFocusable(false);
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("tag",mHotWord);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    private void getDatas(String id) {
        // A single listener takes both kinds of answer: a map is the hot word and a list is the
        // channel set. Each is cached for two days under its own key, the keys that init checks.
        RequestSubscribe.getHotWords(id, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object t) {
                //请求成功
                if(t instanceof LinkedTreeMap){
                    String json = new Gson().toJson(t);
                    //临时存储热词数据（两天）
                    mACache.put("HotWord",json,172800);
                    HotWord hotWord = JsonUtils.getObject(json, HotWord.class);
                    mHotWord = hotWord.getContent();
                }else if(t instanceof List){
                    String json = new Gson().toJson(t);
                    //临时存储一级频道数据（两天）
                    mACache.put("Channel_one",json,172800);
                    List<Channel> list = JsonUtils.getObjectList(json,Channel.class);
                    mChannels.clear();
                    // Each channel adds its title and its fragment at the same index, so tab
                    // labels line up with pages.
                    for(Channel channel : list){
                        mChannels.add(channel);
                        mTitles.add(channel.getName());
                        mFragments.add(getFragment(channel));
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Set after every success, using the latest hot word. A channel-only answer shows
                // whatever word was received before, or "".
                mSearchView.setText("大家都在搜‘" + mHotWord + "’");
            }

            @Override
            public void onFault(String errMsg) {
                //请求错误
                if (NetworkUtils.getNetWorkType(mContext) == NetworkUtils.NETWORK_NONE){
                    BToastUtils.showNormal(mContext,"网络不可用");
                }else{
                    BToast.normal(mContext).text(errMsg).show();
                }
            }
        },mContext,true));
    }



    private void getCacheData(String hotWordJson,String channelsJson){
        HotWord hotWord = JsonUtils.getObject(hotWordJson, HotWord.class);
        mHotWord = hotWord.getContent();
        // Offline, the box shows a fixed hint instead of the cached hot word, which is still kept
        // for the search page.
        mSearchView.setText("搜索食谱/食材");

        List<Channel> list = JsonUtils.getObjectList(channelsJson, Channel.class);
        mChannels.clear();
        for(Channel channel : list){
            mChannels.add(channel);
            mTitles.add(channel.getName());
            mFragments.add(getFragment(channel));
        }

        mAdapter.notifyDataSetChanged();
    }
    private Fragment getFragment(Channel channel){
        Fragment fragment;
        // Channel id 100 gets BaseChannelFragment and every other id gets NewBaseChannelFragment.
        // Both get the callback and the channel under "channel", the argument
        // BaseChannelFragment.init reads.
        if (StringUtils.stringToLong(channel.getId()) == 100){
            fragment = new BaseChannelFragment();
            ((BaseChannelFragment) fragment).setmCallBack(mCallback);
        }else{
            fragment = new NewBaseChannelFragment();
            ((NewBaseChannelFragment) fragment).setmCallBack(mCallback);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel",channel);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * viewpager隐藏状态
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment releases the VideoViewManager player, so a channel video does not
        // keep playing.
        if(hidden){
            VideoViewManager.instance().releaseVideoPlayer();
        }
    }


}
