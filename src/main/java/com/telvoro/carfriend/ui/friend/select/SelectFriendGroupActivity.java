/*
 * Hosts two selection pages, friends and clubs, under a title tab bar and returns both selections
 * together. Tab clicks set the pager's current page. Each page reports its count through
 * setFriendCount or setGroupCount, and either call refreshes the confirm button's label,
 * background and enabled state. Confirm finishes with RESULT_OK, carrying "selectedFriends" and
 * "selectedGroups" read straight from the two fragment instances.
 */
package com.telvoro.carfriend.ui.friend.select;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.view.NoScrollViewPager;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.widght.TitleTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectFriendGroupActivity extends BaseActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;

	@BindView(R.id.titleTabLayout)
	TitleTabLayout tabLayout;

	@BindView(R.id.tv_confirm)
	TextView tvConfirm;

	@BindView(R.id.viewPager)
	NoScrollViewPager viewPager;

	private SelectGroupFragment groupFragment;
	private SelectFriendFragment friendFragment;

	/**
	 * Last count reported by each page; their sum drives updateConfirmButton.
	 */
	private int friendCount;
	private int groupCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_friend_group);
	}

	@Override
	public Presenter initPresenter() {
		return null;
	}

	@Override
	protected int showToolBarType() {
		return NO_TITLE;
	}

	@Override
	protected void initData() {
		List<String> tabTitles = new ArrayList<>();
		tabTitles.add("好友");
		tabTitles.add("俱乐部");
		tabLayout.setTitles(tabTitles);
		tabLayout.setOnTabTitleClickListener(new TitleTabLayout.TabTitleClickListener() {
			@Override
			public void onTabTitleClick(int position) {
				viewPager.setCurrentItem(position);
			}
		});
		tabLayout.selectTab(0);

		List<Fragment> fragmentList = new ArrayList<>();
		friendFragment = new SelectFriendFragment();
		groupFragment = new SelectGroupFragment();
		fragmentList.add(friendFragment);
		fragmentList.add(groupFragment);
		FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(fragmentAdapter);
		// A limit of size minus one keeps the other page alive, so both fragments still hold their
		// selections when confirm reads them.
		viewPager.setOffscreenPageLimit(fragmentList.size() - 1);

		// Both counts start at zero, so the button starts gray and disabled.
		updateConfirmButton();
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("selectedFriends", (Serializable) friendFragment.getSelectedFriends());
				intent.putExtra("selectedGroups", (Serializable) groupFragment.getSelectedGroups());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	public void setFriendCount(int count) {
		this.friendCount = count;
		updateConfirmButton();
	}

	public void setGroupCount(int count) {
		this.groupCount = count;
		updateConfirmButton();
	}

	protected void updateConfirmButton() {
		// For example, 3 friends plus 1 club gives "确定(4)" on the gradient, enabled; a total of 0
		// gives plain "确定" on gray, disabled.
		int totalCount = friendCount + groupCount;
		if (totalCount != 0) {
			tvConfirm.setText("确定(" + totalCount + ")");
		} else {
			tvConfirm.setText("确定");
		}
		Drawable drawable = null;
		if (totalCount != 0) {
			drawable = new DrawableCreator.Builder()
					.setCornersRadius(AppUtils.dp2px(mContext, 4))
					.setGradientColor(0xffB99AFF, 0xff2BA5FF)
					.setGradientAngle(0)
					.build();
			tvConfirm.setEnabled(true);
		} else {
			drawable = new DrawableCreator.Builder()
					.setCornersRadius(AppUtils.dp2px(mContext, 4))
					.setSolidColor(0xffd3d3d3)
					.build();
			tvConfirm.setEnabled(false);
		}
		tvConfirm.setBackground(drawable);
	}
}
