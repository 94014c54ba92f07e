/*
 * Shows a paged list of locally stored history entries with pull-to-refresh, load-more, an edit
 * mode with per-row checkboxes, and deletion of all or only the checked entries. init creates the
 * shared mList and mHistoryIds, wires the adapter and refresh listeners, then loads page 1.
 * getDatas reads one page from History_DB on an io thread and merges it into mList on the main
 * thread according to mRefreshType, so mRefreshType and mPage must be set before each call. The
 * adapter holds the same mList and calls back into goDetails and hasChildChecked. Deletions go
 * through a confirmation dialog and AsynUtils, and a successful one reloads from page 1.
 */
package com.privalio.taidou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privalio.taidou.R;
import com.privalio.taidou.adapter.HistoryAdapter;
import com.privalio.taidou.bean.HistoryBean;
import com.privalio.taidou.bean.VideoBean;
import com.privalio.taidou.utils.AnimationViewUtils;
import com.privalio.taidou.utils.BToastUtils;
import com.privalio.taidou.utils.DialogUtils;
import com.privalio.taidou.utils.ScreenUtil;
import com.privalio.taidou.utils.api.AsynUtils;
import com.privalio.taidou.utils.click.AntiShake;
import com.privalio.taidou.utils.db.History_DB;
import com.privalio.taidou.view.EndlessRecyclerOnScrollListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 **/
public class HistoryActivity extends BaseActivity implements HistoryAdapter.HistoryCallback {

	@BindView(R.id.layout_history_edit)
	public LinearLayout layout_history_edit;
	@BindView(R.id.tv_history_edit)
	public TextView tv_history_edit;
	@BindView(R.id.smartRefresh_history)
	public SmartRefreshLayout mSmartRefresh;
	@BindView(R.id.recyclerview_history)
	public RecyclerView mRecyclerView;
	@BindView(R.id.layout_no_data)
	public LinearLayout layout_no_data;
	@BindView(R.id.layout_history_bottom)
	public LinearLayout layout_history_bottom;
	@BindView(R.id.tv_delete_onebyone)
	public TextView tv_delete_onebyone;

	/**
	 * Created in setRecyclerView; initUI and changeBottomState call notifyDataSetChanged on it, so
	 * it must exist before the first load is delivered.
	 */
	private HistoryAdapter mAdapter;
	/**
	 * 1-based page index: refresh resets it to 1, load-more increments it before reading, and a
	 * failed load-more takes it back down.
	 */
	private int mPage = 1;
	private int mPageSize = 10;
	/**
	 * Read by onNext when a page arrives: FIRST and INIT replace mList, MORE appends to it.
	 */
	private String mRefreshType = "FIRST";//FIRST,INIT,MORE
	/**
	 * The same instance is handed to the adapter, so it is changed in place with clear and addAll
	 * rather than reassigned.
	 */
	private List<HistoryBean> mList;
	/**
	 * Pushed onto every bean by changeBottomState; forced back to false when a load leaves nothing
	 * to show.
	 */
	private boolean isEdit = false;
	/**
	 * Chooses between the empty-state layout and the edit button in initUI.
	 */
	private boolean hasDatas = false;
	/**
	 * Rebuilt by deleteByIds from the checked rows; the dialog reads it for both the count in its
	 * message and the delete request.
	 */
	private List<Integer> mHistoryIds;
	private Dialog dialog;
	private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_history;
	}

	@Override
	protected void init() {
		// Both lists must exist before setRecyclerView, because the adapter is built around mList.
		mList = new ArrayList<>();
		mHistoryIds = new ArrayList<>();
		mRefreshType = "FIRST";
		setRecyclerView();
		setSmartRefreshLayout();
		getDatas();
	}

	@Override
	public void onNetChange(int netState) {

	}

	@OnClick({R.id.layout_info_back, R.id.layout_history_edit, R.id.tv_delete_all, R.id.tv_delete_onebyone})
	public void onClick(View view) {
		if (AntiShake.check(view.getId())) {        //判断是否多次点击
			return;
		}
		switch (view.getId()) {
			case R.id.layout_history_edit:
				// Only flips the flag; changeBottomState pushes it to the rows, the button text
				// and the bottom bar.
				isEdit = !isEdit;
				changeBottomState();
				break;
			case R.id.layout_info_back:
				finish();
				break;
			case R.id.tv_delete_all:
				deleteAll();
				break;
			case R.id.tv_delete_onebyone:
				deleteByIds();
				break;
		}
	}

	/**
	 * 根据是否有数据展示不同的UI
	 */
	private void initUI() {
		// With no rows, the empty layout shows and the edit button hides, and changeBottomState
		// then applies the current isEdit.
		layout_no_data.setVisibility(hasDatas ? View.GONE : View.VISIBLE);
		layout_history_edit.setVisibility(hasDatas ? View.VISIBLE : View.GONE);
		changeBottomState();
	}

	/**
	 * 全部清除
	 */
	private void deleteAll() {
		clearCacheDialog(1);

	}

	/**
	 * 根据ID删除
	 */
	private void deleteByIds() {
		// Cleared first so ids from an earlier selection are not sent again; e.g. three checked
		// rows give three ids and a dialog asking about 3 records.
		mHistoryIds.clear();
		if (mList != null && mList.size() > 0) {
			for (HistoryBean bean : mList) {
				if (bean.isChecked()) {
					mHistoryIds.add(bean.getId());
				}
			}
		}
		clearCacheDialog(2);
	}

	/**
	 * 改变底部
	 */
	private void changeBottomState() {

		// Each bean carries the edit flag so the adapter can show or hide its checkbox when
		// rebinding.
		if (mList != null && mList.size() > 0) {
			for (HistoryBean bean : mList) {
				bean.setEditState(isEdit);
			}
		}
		mAdapter.notifyDataSetChanged();
		tv_history_edit.setText(isEdit ? getResources().getString(R.string.cancel) : getResources().getString(R.string.edit));
		layout_history_bottom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// Recomputes whether the delete-selected button is enabled after the rows change.
		hasChildChecked();
	}

	/**
	 * RecyclerView
	 */
	private void setRecyclerView() {
		// The adapter keeps a reference to mList and reports clicks and check changes back through
		// this activity.
		mAdapter = new HistoryAdapter(mContext, mList);
		mAdapter.setmCallback(this);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setSmoothScrollbarEnabled(true);
		manager.setAutoMeasureEnabled(true);
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);
		AnimationViewUtils.setRecyclerViewLayoutAnimation(mRecyclerView);
	}

	/**
	 * SmartRefresh
	 */
	private void setSmartRefreshLayout() {
		mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Pull refresh starts over from page 1 and replaces the list.
				mRefreshType = "INIT";
				mPage = 1;
				getDatas();
			}
		});
		mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The page is advanced before reading; onError steps it back if the read fails.
				mRefreshType = "MORE";
				mPage++;
				getDatas();
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void getDatas() {
		// The database query runs inside subscribe, so it reads mPage and mPageSize when the
		// subscription happens on the io thread.
		Observable mObservable = Observable.create(new ObservableOnSubscribe<List>() {
			@Override
			public void subscribe(ObservableEmitter<List> e) throws Exception {
				e.onNext(History_DB.getInstance().selectHistroys(mPage, mPageSize));
				e.onComplete();
			}
		});
		DisposableObserver mObserver = new DisposableObserver<List<HistoryBean>>() {
			boolean hasMoreData = false;

			@Override
			public void onNext(List<HistoryBean> list) {
				// FIRST and INIT replace the list; an empty result clears it and leaves edit mode.
				if (mRefreshType.equals("INIT") || mRefreshType.equals("FIRST")) {
					if (list != null && list.size() > 0) {
						mList.clear();
						mList.addAll(list);
						hasMoreData = true;
						hasDatas = true;
					} else {
						mList.clear();
						hasMoreData = true;
						hasDatas = false;
						isEdit = false;
					}
				} else {
					// MORE appends; an empty extra page keeps hasDatas true as long as earlier
					// pages are still in mList.
					if (list != null && list.size() > 0) {
						mList.addAll(list);
						hasMoreData = true;
						hasDatas = true;
					} else {
						if (mList.size() > 0 && list.size() <= 0) {
							hasMoreData = true;
							hasDatas = true;
						} else {
							hasMoreData = true;
							hasDatas = false;
							isEdit = false;
						}
					}
				}
				// UI state is refreshed first, then the indicator is finished, then the rows are
				// redrawn.
				initUI();
				judgeRefreshType(true, hasMoreData);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(Throwable t) {
				// Only stops the refresh or load-more indicator; mList and the views keep their
				// previous contents, and the failed page is read again by the next load-more.
				if (mRefreshType.equals("MORE")) {
					mPage--;
				}
				judgeRefreshType(false, hasMoreData);
			}

			@Override
			public void onComplete() {

			}
		};
		// Work runs on io and results are delivered on the main thread, so mList and the views are
		// only changed there.
		mObservable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(mObserver);
	}

	/**
	 * isRefreshSuccess reports whether the load succeeded. MORE finishes the load-more footer (marking no more
	 * rows only after a successful read); every other mode finishes the pull refresh.
	 */
	private void judgeRefreshType(boolean isRefreshSuccess, boolean hasMoreData) {
		if (mRefreshType.equals("MORE")) {
			if (hasMoreData) {
				mSmartRefresh.finishLoadMore(0);
			} else {
				mSmartRefresh.finishLoadMore(200, isRefreshSuccess, isRefreshSuccess);
			}
			mSmartRefresh.finishLoadMore(500);
		} else {
			mSmartRefresh.finishRefresh(isRefreshSuccess);
		}
	}


	/**
	 * 历史清除dialog
	 */
	private void clearCacheDialog(final int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.loading_dialog_style);
		View view = View.inflate(mContext, R.layout.dialog_clear_history, null);
		TextView tvContent = (TextView) view.findViewById(R.id.tv_version_content);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		String content = "";
		// Type 1 shows a fixed clear-all message; type 2 builds a message that contains the number
		// of selected ids.
		if (type == 1) {
			content = getResources().getString(R.string.clear_history_txt);
		} else {
			content = "确定要删除" + mHistoryIds.size() + "条记录？";
		}

		tvContent.setText(content);
		// The custom view is attached after create, and the width is set only after show.
		final AlertDialog mDialog = builder.create();
		mDialog.setView(view);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.getWindow().setDimAmount((float) 0.2);

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes before the request starts, so the list stays as it is until
				// the result arrives.
				mDialog.dismiss();
				// Type 1 sends an empty string instead of ids; type 2 sends the ids collected in
				// deleteByIds.
				AsynUtils.getInstance().deleteHistory(type, type == 1 ? "" : mHistoryIds, new AsynUtils.AsynData() {
					@Override
					public void onFail(String msg) {
						// On failure only a toast appears; mList and the views keep their
						// contents.
						BToastUtils.showNormal(mContext, msg);
					}

					@Override
					public void onSuccess(String json) {
						// A successful delete reloads page 1 as INIT so the list is replaced with
						// what remains.
						mRefreshType = "INIT";
						mPage = 1;
						getDatas();
					}
				});
			}
		});


		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.show();

		// Width is five sixths of the screen using integer division, e.g. 1080 / 6 * 5 = 900
		// pixels.
		DialogUtils.setDialogWidthforSize(mContext, mDialog, ScreenUtil.getScreenWidth(mContext) / 6 * 5);
		mDialog.getWindow().setGravity(Gravity.CENTER);
	}


	@Override
	public void goDetails(int position) {
		Intent intent;
		// ui_type picks the destination: 1000 opens full-screen video with a one-item list, 100
		// opens the information video page, anything else opens the information page.
		if (mList.get(position).getUi_type() == 1000) {
			List<VideoBean> list_videos = new ArrayList<>();
			VideoBean videoBean = new VideoBean();
			videoBean.setId(mList.get(position).getContentid());
			videoBean.setImgurl(mList.get(position).getImgurl());
			videoBean.setUrl(mList.get(position).getVideourl());
			videoBean.setTitle(mList.get(position).getTitle());
			list_videos.add(videoBean);
			intent = new Intent(mContext, FullScreenVideoActivity.class);
			intent.putExtra("list", (Serializable) list_videos);
			// The position is sent as the string "0", pointing at the only item in the list.
			intent.putExtra("position", "0");

		} else if (mList.get(position).getUi_type() == 100) {
			intent = new Intent(mContext, InformationVideoActivity.class);
			intent.putExtra("title", mList.get(position).getTitle());
			intent.putExtra("videourl", mList.get(position).getVideourl_single());
			intent.putExtra("imgurl", mList.get(position).getImgurl());
			intent.putExtra("writer", mList.get(position).getPromulgator());
			intent.putExtra("time", mList.get(position).getTime());
			intent.putExtra("url", mList.get(position).getHtmlurl());
			intent.putExtra("id", mList.get(position).getContentid());
		} else {
			intent = new Intent(mContext, InformationActivity.class);
			intent.putExtra("url", mList.get(position).getHtmlurl());
			intent.putExtra("id", mList.get(position).getContentid());
			intent.putExtra("image", mList.get(position).getImgurl());
			intent.putExtra("content", mList.get(position).getContent());
		}
		startActivity(intent);
	}

	@Override
	public void hasChildChecked() {
		// Scans every row; the delete-selected button is clickable and black only if at least one
		// row is checked, otherwise it uses the bg_main color.
		boolean hasChildChecked = false;
		if (mList != null && mList.size() > 0)
			for (HistoryBean bean : mList) {
				if (bean.isChecked()) {
					hasChildChecked = true;
				}
			}

		tv_delete_onebyone.setClickable(hasChildChecked);
		tv_delete_onebyone.setTextColor(hasChildChecked ? getResources().getColor(R.color.black) : getResources().getColor(R.color.bg_main));

	}


}
