/*
 * Shows a screen with a white title and back arrow on the toolbar, and a list whose rows show the
 * current date and time. onCreate sets the layout and toolbar, initData installs a vertical
 * RecyclerView with an adapter that builds an AwardViewHolder for every row, and each holder fills
 * its row from the clock when bound rather than from its data item. No presenter is used.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.DateUtil;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class WbtAwardActivity extends BaseActivity {
	
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.proportion)
	TextView proportion;
	@BindView(R.id.wbtNum)
	TextView wbtNum;
	@BindView(R.id.balance)
	TextView balance;
	/**
	 * The id comes from the map library's R class, not this app's, so the layout must contain a
	 * view with that library id.
	 */
	@BindView(com.telvoro.maplib.R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	/**
	 * Kept in a field so other code can add rows; the adapter starts with no items.
	 */
	protected RecyclerArrayAdapter<Object> adapter;
	protected List<Object> items = new ArrayList<>();
	
	@Override
	public Presenter initPresenter() {
		return null;
	}
	
	@Override
	protected int showToolBarType() {
		return NO_TITLE;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wbt_award);
		
		title.setText(getString(R.string.wbt_version_year));
		title.setTextColor(getResources().getColor(R.color.white));
		// The navigation arrow is white to match the white title set above.
		toolbar.setNavigationIcon(R.drawable.head_back_white);
		toolbar.setNavigationOnClickListener(this::onBackClicked);
	}
	
	private void onBackClicked(View view) {
		onBackPressed();
	}
	
	@Override
	protected void initData() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		// The anonymous adapter uses one view type, so viewType is ignored and every row gets an
		// AwardViewHolder.
		mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<Object>(mContext) {
			@Override
			public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				return new AwardViewHolder(parent);
			}
			
		});
	}
	
	class AwardViewHolder extends BaseViewHolder<Object> {
		public AwardViewHolder(ViewGroup parent) {
			super(parent, R.layout.item_award);
		}
		
		@Override
		public void setData(Object data) {
			super.setData(data);
			// A NumberFormatException here is swallowed, which leaves the row's two time fields
			// with whatever text they already had.
			try {
				// Splits the formatted timestamp on a space, expecting the date first and the
				// clock time second, as with a value like "2020-01-01 12:00:00".
				String[] datas = DateUtil.formatMillis(DateUtil.currentMillis()).split(" ");
				setText(R.id.time_date, datas[0]);
				setText(R.id.time_h, datas[1]);
			} catch (NumberFormatException ignored) {
			}
		}
	}
	
	@OnClick(R.id.withdraw)
	public void onViewClicked() {
	}
}
