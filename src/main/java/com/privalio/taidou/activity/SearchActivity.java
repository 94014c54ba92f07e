/*
 * Search screen that shows the user's recent queries and server-supplied hot words as tappable
 * tags, and opens a results screen for a chosen query. init reads the "tag" and "type" extras,
 * loads history from RecordsDao into mRecordsList, and requests hot words into mHotTags. It then
 * builds the two adapters over those same lists. Every search, typed or tapped, goes through
 * insertRecord, which saves the query, refreshes the history tags and launches the results
 * activity chosen by mType.
 */
package com.privalio.taidou.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravin.btoast.BToast;
import com.privalio.taidou.R;
import com.privalio.taidou.adapter.SearchTagAdapter;
import com.privalio.taidou.bean.HotWord;
import com.privalio.taidou.request.RequestSubscribe;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.JsonUtils;
import com.privalio.taidou.utils.StringUtils;
import com.privalio.taidou.utils.api.OnSuccessAndFaultListener;
import com.privalio.taidou.utils.api.OnSuccessAndFaultSub;
import com.privalio.taidou.utils.db.RecordsDao;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 搜索
 */
public class SearchActivity extends BaseActivity implements SearchTagAdapter.CallBack {

    @BindView(R.id.layout_back)
    public LinearLayout layout_back;
    @BindView(R.id.tabflow_history)
    public TagFlowLayout tabflow_history;
    @BindView(R.id.tabflow_hottags)
    public TagFlowLayout tabflow_hottags;
    @BindView(R.id.edit_search)
    public EditText edit_search;
    @BindView(R.id.linearlayout_search)
    public RelativeLayout linearlayout_search;
    @BindView(R.id.layout_search_records)
    public LinearLayout layout_search_records;
    private SearchTagAdapter mHistoryAdapter;
    private SearchTagAdapter mHotTagAdapter;
    private RecordsDao mDao;
    /**
     * mRecordsList holds what the history tags show, the two Temp lists are scratch space for
     * reversedList, and mHotTags feeds the hot-word tags.
     */
    private List<String> mRecordsList, mRecordsListTemp, mRecordsListTemp2, mHotTags;
    /**
     * Both come from intent extras and are "" rather than null when missing, so mType.equals in
     * enterSearchedActivity never meets null.
     */
    private String mTag, mType;

    @OnClick({R.id.layout_back, R.id.layout_search_btn, R.id.layout_search_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                // Both transitions are requested right after finish for the back animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.layout_search_btn:
                // A search is still possible with empty text as long as there is a hint; the
                // prompt appears only when both are blank.
                if (StringUtils.isEmpty(edit_search.getText().toString().trim()) && StringUtils.isEmpty(edit_search.getHint().toString().trim())) {
                    BToastUtils.showNormal(mContext, "请输入搜索内容");
                    return;
                }
                // Typed text wins over the hint: with text "" and hint "tea" (set from the "tag"
                // extra), the search is for "tea".
                insertRecord((!StringUtils.isEmpty(edit_search.getText().toString().trim()) ? edit_search.getText().toString() : edit_search.getHint().toString()).trim()
                );
                break;
            case R.id.layout_search_clear:
                clearRecords();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        // A missing or empty extra becomes "".
        mTag = !StringUtils.isEmpty(getIntent().getStringExtra("tag")) ? getIntent().getStringExtra("tag"):"";
        mType =!StringUtils.isEmpty(getIntent().getStringExtra("type")) ? getIntent().getStringExtra("type"):"";
        mDao = new RecordsDao(mContext);
        mRecordsList = new ArrayList<>();
        mRecordsListTemp = new ArrayList<>();
        mRecordsListTemp2 = new ArrayList<>();
        mHotTags = new ArrayList<>();
        // The "tag" extra becomes the placeholder, which the search button falls back to.
        edit_search.setHint(mTag);
        initData();
        // The adapters are built last, over the lists already filled by initData.
        setTabFlowLayout();
    }

    /**
     * 获取记录并检查记录数
     */
    private void initData() {
        // History is loaded, and the records block shown or hidden, before the hot-word request is
        // sent.
        reversedList();
        checkRecordsSize();
        getDatas();
    }

    /**
     * 获取热搜数据
     */
    private void getDatas() {
        RequestSubscribe.getHotWordList(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(Object o) {
                // A list response is converted through its toString text into HotWord objects, and
                // only each content string is kept, replacing the previous hot words.
                if (o instanceof List) {
                    List<HotWord> list = JsonUtils.getObjectList(o.toString(), HotWord.class);
                    mHotTags.clear();
                    for (HotWord hotWord : list) {
                        mHotTags.add(hotWord.getContent());
                    }
                }
                // The hot-word adapter is refreshed even when the response wasn't a list.
                mHotTagAdapter.notifyDataChanged();
            }

            @Override
            public void onFault(String errorMsg) {
                BToast.normal(mContext).text(errorMsg).show();
            }
        }, mContext, false));
    }

    /**
     * 插入一条记录
     */
    private void insertRecord(String record) {
        // A query that is already stored isn't added again, so the DAO keeps one row per distinct
        // text.
        if (!mDao.isHasRecord(record)) {
            mDao.addRecords(record);
        }
        // The list is reloaded before notifying, so the history tags include the new record.
        reversedList();
        mHistoryAdapter.notifyDataChanged();
        checkRecordsSize();
        enterSearchedActivity(record);
    }

    /**
     * 清除记录
     */
    private void clearRecords() {
        // After clearing, reversedList produces an empty list and checkRecordsSize hides the
        // history block.
        mDao.deleteAllRecords();
        reversedList();
        checkRecordsSize();
        mHistoryAdapter.notifyDataChanged();
    }

    /**
     * 记录列表倒序，最多取前10条
     */
    private void reversedList() {
        // All three lists are reused objects. mRecordsList is the one passed to mHistoryAdapter,
        // so it is refilled rather than replaced.
        mRecordsListTemp2.clear();
        mRecordsListTemp.clear();
        mRecordsList.clear();
        mRecordsListTemp2.addAll(mDao.getRecordsList());
        // Copies the DAO order reversed into mRecordsListTemp: [a, b, c] becomes [c, b, a].
        for (int i = mRecordsListTemp2.size() - 1; i >= 0; i--) {
            mRecordsListTemp.add(mRecordsListTemp2.get(i));
        }
        for (int i = 0; i < mRecordsListTemp.size(); i++) {
            // Keeps at most 10: with 12 records, indices 0 to 9 of the reversed list are shown and
            // the other two are dropped.
            if (i < 10) {
                mRecordsList.add(mRecordsListTemp.get(i));
            }
        }
    }

    private void checkRecordsSize() {
        // The history section is hidden whenever there is nothing to show.
        layout_search_records.setVisibility(mRecordsList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标签流布局
     */
    private void setTabFlowLayout() {
        mHistoryAdapter = new SearchTagAdapter(mContext, mRecordsList, SearchTagAdapter.TAG_TYPE.TYPE_HISTORY);
        mHistoryAdapter.setmCallBack(this);
        tabflow_history.setAdapter(mHistoryAdapter);

        mHotTagAdapter = new SearchTagAdapter(mContext, mHotTags, SearchTagAdapter.TAG_TYPE.TYPE_HOTTAG);
        mHotTagAdapter.setmCallBack(this);
        tabflow_hottags.setAdapter(mHotTagAdapter);
    }

    @Override
    public void clickTag(int position, Enum mEnum) {
        // position indexes the list behind whichever adapter raised the click: history taps read
        // mRecordsList and hot-word taps read mHotTags.
        if (mEnum == SearchTagAdapter.TAG_TYPE.TYPE_HISTORY) {
            // Tapping a history tag searches it again without adding a duplicate record.
            insertRecord(mRecordsList.get(position));
        } else if (mEnum == SearchTagAdapter.TAG_TYPE.TYPE_HOTTAG) {
            insertRecord(mHotTags.get(position));
        }
    }

    /**
     * 进入搜索结果界面
     */
    private void enterSearchedActivity(String name) {
        // Only the "video" type opens SearchedActivity; every other value, including "", opens
        // NewSearchedActivity.
        Intent intent = new Intent(mContext, mType.equals("video") ? SearchedActivity.class : NewSearchedActivity.class);
        intent.putExtra("name", name);
        // The query is sent as "name", and the original type is passed on unchanged.
        intent.putExtra("type", mType);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onNetChange(int netMobile) {

    }
}
