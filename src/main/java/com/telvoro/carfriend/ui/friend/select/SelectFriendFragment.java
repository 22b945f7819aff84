/*
 * Shows the friend list grouped under letter headers for multi-selection, with a keyword filter
 * and a side index bar. tryLazyLoad fetches friends into friendList. showFriends turns any list
 * into entityList rows: header rows of type 1 and friend rows of type 2. Tapping a friend row
 * toggles it, up to maxSelectCount, and reports the count to the host SelectFriendGroupActivity.
 * getSelectedFriends reads the flags back from friendList.
 */
package com.telvoro.carfriend.ui.friend.select;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseFragment;
import com.base.Presenter;
import com.citypicker.view.SideIndexBar;
import com.util.AppUtils;
import com.util.PinyinHelper;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.adapter.FriendListAdapter;
import com.telvoro.carfriend.entity.BaseMultiItemEntity;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.HttpCallback;
import unnamed.ApiException;

public class SelectFriendFragment extends BaseFragment {

	@BindView(R.id.et_keyword)
	EditText etKeyword;

	@BindView(com.telvoro.maplib.R.id.mRecyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.cp_overlay)
	TextView cpOverlay;

	@BindView(R.id.cp_side_index_bar)
	SideIndexBar sideIndexBar;

	private FriendListAdapter friendAdapter;
	private LinearLayoutManager layoutManager;

	/**
	 * The full, unfiltered list. Selection flags live on these beans, so they survive filtering.
	 */
	protected List<FriendBean> friendList = new ArrayList<>();
	/**
	 * Flat adapter rows: a header row holds its letter String, and a friend row holds a
	 * FriendBean.
	 */
	private List<BaseMultiItemEntity> entityList = new ArrayList<>();

	/**
	 * Number of selected friends; tryLazyLoad resets it to zero on each load.
	 */
	protected int selectedCount = 0;

	private SelectFriendGroupActivity groupActivity;

	/**
	 * Cap that applies only when selecting; deselecting is always allowed.
	 */
	private int maxSelectCount = 60;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_friends;
	}

	@Override
	public Presenter initPresenter() {
		return null;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The host must be a SelectFriendGroupActivity, or this cast throws.
		groupActivity = (SelectFriendGroupActivity) getActivity();
		setupSearch();
		setupSideIndex();
		setupRecyclerView();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void lazyLoad() {
		tryLazyLoad();
	}

	private void setupSearch() {
		SpannableString ss = new SpannableString("   快速搜索");
		Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
		drawable.setBounds(0, 0, AppUtils.dp2px(activity, 12), AppUtils.dp2px(activity, 12));
		// The leading spaces reserve room: the first character is drawn as the 12dp search icon.
		ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		etKeyword.setHint(ss);
		etKeyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Substring match on the show name; an empty keyword matches everyone. Passing
				// false keeps the current selection flags.
				String keyword = s.toString().trim();
				List<FriendBean> keywordFriendList = new ArrayList<>();
				for (FriendBean friendBean : friendList) {
					if (friendBean.getShowName().contains(keyword)) {
						keywordFriendList.add(friendBean);
					}
				}
				showFriends(keywordFriendList, false);
			}
		});
	}

	private void setupSideIndex() {
		sideIndexBar.setNavigationBarHeight(1);
		sideIndexBar.setOnIndexChangedListener((index, position) -> {
			// Finds the first header row whose letter equals the tapped index. If that letter has
			// no friends, the list does not scroll.
			int scrollPosition = -1;
			for (int i = 0; i < entityList.size(); i++) {
				if (entityList.get(i).data instanceof String && ((String) entityList.get(i).data).equals(index)) {
					scrollPosition = i;
					break;
				}
			}
			if (scrollPosition == -1) {
				return;
			}
			layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
		});
		sideIndexBar.setOverlayTextView(cpOverlay);
	}

	private void setupRecyclerView() {
		friendAdapter = new FriendListAdapter(entityList, true);
		layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(friendAdapter);
		friendAdapter.setOnItemClickListener((adapter, view, position) -> {
			BaseMultiItemEntity multiItemEntity = this.entityList.get(position);
			// Only friend rows (type 2) react to taps; header rows are ignored, and beans marked
			// not editable stay locked. With the cap at 60 and 60 already selected, a 61st tap
			// shows the warning, but tapping a selected friend still deselects it.
			if (multiItemEntity.itemType == 2) {
				//选中
				FriendBean item = (FriendBean) multiItemEntity.data;
				if (!item.isSelectedCanEdit()) {
					return;
				}
				if (selectedCount >= maxSelectCount && !item.isSelected()) {
					XToastHelper.showWarning(activity, "每次最多选" + maxSelectCount + "人");
					return;
				}
				item.setSelected(!item.isSelected());
				friendAdapter.notifyDataSetChanged();
				if (item.isSelected()) {
					selectedCount++;
				} else {
					selectedCount--;
				}
				groupActivity.setFriendCount(selectedCount);
			}
		});
	}

	protected void tryLazyLoad() {
		addDisposable(EasyHttp.get("friend/v1/friend/list")
				.cacheKey("friend/v1/friend/list")
				.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
				.execute(new HttpCallback<List<FriendBean>>() {

					@Override
					public void onError(ApiException e) {
						XToastHelper.showError(e.getMessage());
					}

					@Override
					public void onSuccess(List<FriendBean> data) {
						// A full load replaces the list, clears every selection through
						// refreshSelected true, and reports zero to the host.
						friendList.clear();
						friendList.addAll(data);
						showFriends(friendList, true);
						selectedCount = 0;
						groupActivity.setFriendCount(selectedCount);
					}
				}));
	}

	/**
	 * 显示好友
	 */
	protected void showFriends(List<FriendBean> list, boolean refreshSelected) {
		// Sections follow the order of SideIndexBar.DEFAULT_INDEX_ITEMS, and only keys found there are shown.
		// Friends inside a section keep the input order.
		Map<String, List<FriendBean>> sortedFriendMap = groupByInitial(list);
		entityList.clear();
		for (int i = 0; i < SideIndexBar.DEFAULT_INDEX_ITEMS.length; i++) {
			String initialLetter = SideIndexBar.DEFAULT_INDEX_ITEMS[i];
			// Letters with no friends get no header row.
			if (sortedFriendMap.get(initialLetter) == null) {
				continue;
			}
			entityList.add(new BaseMultiItemEntity(initialLetter, 1));
			List<FriendBean> friels = sortedFriendMap.get(initialLetter);
			for (FriendBean friendBean : friels) {
				// Only full loads clear the flags and unlock rows; filtered views keep them.
				if (refreshSelected) {
					friendBean.setSelected(false);
					friendBean.setSelectedCanEdit(true);
				}
				this.entityList.add(new BaseMultiItemEntity(friendBean, 2));
			}
		}
		friendAdapter.notifyDataSetChanged();
	}

	/**
	 * 分类好友
	 */
	private Map<String, List<FriendBean>> groupByInitial(List<FriendBean> list) {
		Map<String, List<FriendBean>> sortFriendMap = new HashMap<>();
		for (FriendBean friendBean : list) {
			// The key is the first character of the pinyin, upper-cased when it is a Latin letter.
			// For example, a pinyin starting with "z" files under "Z", while an empty pinyin or
			// one starting with a digit files under "#".
			String pinyin = PinyinHelper.toPinyin(activity, friendBean.getShowName());
			String initial = "#";
			if (pinyin.length() > 0) {
				initial = pinyin.substring(0, 1);
			}
			if (Pattern.compile("[a-zA-Z]").matcher(initial).matches()) {
				initial = initial.toUpperCase();
			} else {
				initial = "#";
			}
			List<FriendBean> initialFriendList;
			// Get-or-create keeps a single list per key, appended in input order.
			if (sortFriendMap.get(initial) != null) {
				initialFriendList = sortFriendMap.get(initial);
			} else {
				initialFriendList = new ArrayList<>();
			}
			initialFriendList.add(friendBean);
			sortFriendMap.put(initial, initialFriendList);
		}
		return sortFriendMap;
	}

	public List<FriendBean> getSelectedFriends() {
		List<FriendBean> selectedList = new ArrayList<>();
		// Iterates friendList rather than the filtered rows, so selected friends hidden by a
		// search are still returned, in load order.
		for (FriendBean friendBean : friendList) {
			if (friendBean.isSelected()) {
				selectedList.add(friendBean);
			}
		}
		return selectedList;
	}
}
