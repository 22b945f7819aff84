/*
 * Lets the user choose tags for one friend and hands the chosen set back to the caller. The launch
 * intent carries a FriendInfoBean, and its current tags do two things: they become chips in
 * flexTag, and their ids are used to mark matching rows once the full tag list arrives from the
 * server. Tapping a row toggles its chip. The Save view in the toolbar collects the MemberTagBean
 * stored on each chip and finishes with RESULT_OK under "tagList". New tags arrive through
 * EventBus, and edited or deleted tags arrive through onActivityResult.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class SetTagRemarkActivity extends BaseActivity {

	@BindView(R.id.flex_tag)
	FlexboxLayout flexTag;

	@BindView(com.hyphenate.easeui.R.id.recyclerView)
	RecyclerView recyclerView;

	/**
	 * Backing list handed to the adapter; it is always changed in place, so the adapter keeps
	 * seeing the same list object.
	 */
	private List<MemberTagBean> tagList = new ArrayList<>();

	private TagAdapter tagAdapter;

	private FriendInfoBean friendInfo;

	/**
	 * Ids of the friend's tags at launch; read only when marking server tags as selected in
	 * loadTags.
	 */
	private List<String> selectedTagIds = new ArrayList<>();

	/**
	 * The extra key "infoBean" must match the key read back in initData.
	 */
	public static Intent newIntent(Context context, FriendInfoBean infoBean) {
		Intent intent = new Intent(context, SetTagRemarkActivity.class);
		intent.putExtra("infoBean", infoBean);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_tag_remark);
		setTitle("新增标签");
		View headerView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
		TextView headerTv = headerView.findViewById(R.id.text);
		headerTv.setText("保存");
		// The result is built from the chips, not from the row flags, so the returned order is the
		// chip order (newly selected tags sit first); a chip with no bean attached is skipped.
		headerTv.setOnClickListener(v -> {
			List<MemberTagBean> tags = new ArrayList<>();
			for (int i = 0; i < flexTag.getChildCount(); i++) {
				View childView = flexTag.getChildAt(i);
				MemberTagBean item = (MemberTagBean) childView.getTag();
				if (item != null) {
					tags.add(item);
				}
			}
			Intent intent = new Intent();
			intent.putExtra("tagList", (Serializable) tags);
			setResult(RESULT_OK, intent);
			finish();
		});
		toolbar.setRightView(headerView);
	}

	@Override
	public Presenter initPresenter() {
		return null;
	}

	@Override
	protected void initData() {
		// Registration is what lets onCreateTagEvent receive posted MemberTagBean events.
		registerEventBus();
		friendInfo = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
		if (friendInfo.getFriend().getTag() != null) {
			for (MemberTagBean memberTagBean : friendInfo.getFriend().getTag()) {
				selectedTagIds.add(memberTagBean.getId());
			}
		}
		if (friendInfo.getFriend().getTag() != null && !friendInfo.getFriend().getTag().isEmpty()) {
			for (MemberTagBean memberTagBean : friendInfo.getFriend().getTag()) {
				View tagView = createTagView(memberTagBean);
				flexTag.addView(tagView);
			}
		}
		tagAdapter = new TagAdapter(R.layout.item_select_tag_layout, tagList);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setAdapter(tagAdapter);
		// The row's own bean is flipped, so the adapter icon and the chip stay in step. A newly
		// selected tag's chip goes to index 0; deselecting removes only the first chip whose id
		// matches.
		tagAdapter.setOnItemClickListener((adapter, view, position) -> {
			MemberTagBean memberTagBean = tagList.get(position);
			memberTagBean.setSelected(!memberTagBean.isSelected());
			if (memberTagBean.isSelected()) {
				View tagView = createTagView(memberTagBean);
				flexTag.addView(tagView, 0);
			} else {
				for (int i = 0; i < flexTag.getChildCount(); i++) {
					MemberTagBean tagBean = (MemberTagBean) flexTag.getChildAt(i).getTag();
					if (memberTagBean.getId().equals(tagBean.getId())) {
						flexTag.removeViewAt(i);
						break;
					}
				}
			}
			tagAdapter.notifyDataSetChanged();
		});
		// Called after the adapter is set because the callback notifies tagAdapter.
		loadTags();
	}

	private View createTagView(MemberTagBean memberTagBean) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_layout, flexTag, false);
		TextView tag = view.findViewById(R.id.tv_tag_name);
		tag.setText(memberTagBean.getName());
		view.setTag(memberTagBean);
		return view;
	}

	private void loadTags() {
		addDisposable(EasyHttp.get("friend/v1/tag/list")
				.cacheKey("friend/v1/tag/list")
				.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
				.execute(new HttpCallback<List<MemberTagBean>>() {
					@Override
					public void onError(ApiException e) {
						XToastHelper.showError(e.getMessage());
					}

					@Override
					public void onSuccess(List<MemberTagBean> data) {
						// Clearing first makes every delivery replace the list rather than append
						// to it.
						tagList.clear();
						for (MemberTagBean tag : data) {
							// Selection is rebuilt from the launch ids: if the friend had tags "a"
							// and "b" and the server returns a, b, c, then a and b show as
							// selected and c does not.
							tag.setSelected(selectedTagIds.contains(tag.getId()));
							tagList.add(tag);
						}
						tagAdapter.notifyDataSetChanged();
					}
				}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 with RESULT_OK is handled. Type 0 renames the tag with the
		// matching id and replaces its member list, type 1 removes that tag, and any other type is
		// ignored. The "id" extra must be present, because equals is called on it.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			int type = data.getIntExtra("type", 0);
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("tagName");
			List friendList = (List) data.getSerializableExtra("memberList");
			if (type == 0) {
				for (int i = 0; i < tagList.size(); i++) {
					MemberTagBean item = tagList.get(i);
					if (id.equals(item.getId())) {
						item.setName(name);
						item.setMember_list(friendList);
						break;
					}
				}
				tagAdapter.notifyDataSetChanged();
			} else if (type == 1) {
				for (int i = 0; i < tagList.size(); i++) {
					MemberTagBean item = tagList.get(i);
					if (id.equals(item.getId())) {
						tagList.remove(i);
						break;
					}
				}
				tagAdapter.notifyDataSetChanged();
			}
		}
	}

	@Subscribe
	public void onCreateTagEvent(MemberTagBean memberTagBean) {
		// A posted tag is prepended with whatever selected flag it already carries, and no chip is
		// added for it.
		tagList.add(0, memberTagBean);
		tagAdapter.notifyDataSetChanged();
	}

	@OnClick({R.id.ll_add_tag})
	public void onClick(View view) {
		// Rapid repeat taps are dropped before the friend picker is opened with an empty
		// preselection.
		if (!ClickGuard.canClick()) {
			return;
		}
		if (view.getId() == R.id.ll_add_tag) {
		    //新增标签
		    startActivity(SelectFriendsActivity.createSelectedFriendsIntent(mContext, 3, new ArrayList<>(), true));
		}
	}

	private class TagAdapter extends BaseQuickAdapter<MemberTagBean, BaseViewHolder> {

		public TagAdapter(int layoutResId, @Nullable List<MemberTagBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, MemberTagBean item) {
			// The icon mirrors isSelected, so a toggle plus notifyDataSetChanged is enough to
			// redraw it.
			ImageView iconView = helper.getView(R.id.iv_select);
			if (item.isSelected()) {
				iconView.setImageResource(R.drawable.ic_select1);
			} else {
				iconView.setImageResource(R.drawable.ic_select0);
			}
			helper.setText(R.id.tv_tag_name, item.getName());
		}
	}

}
