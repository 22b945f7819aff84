/*
 * Lists the user's withdrawal records page by page, using the paging, refresh and empty-state
 * handling of ListActivity. loadData fetches one page from the server and hands the result to
 * postData, and each row is drawn by RecordViewHolder, which maps the record's type and status
 * codes to labels and colours. Leaving the screen, by the back key or by an item event of type 1,
 * opens the main screen first when AppUtils.isSupported reports false for MainActivity, then
 * finishes.
 */
package com.telvoro.carfriend.ui.mine.spread;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.ListActivity;
import com.util.AppUtils;
import com.util.DateFormatter;
import com.util.XToastHelper;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.SpreadWithDrawRecord;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.ApiException;
import unnamed.HttpCallback;

public class WithdrawRecordActivity extends ListActivity<SpreadWithDrawRecord> {
	
	@Override
	protected int getLayoutId() {
		return 0;
	}
	
	@Override
	protected void initViews() {
		setTitle(R.string.withdraw_record);
		// Adds spacing of 4 between rows, then turns on refresh and automatic load-more so that
		// loadData runs for later pages as the list is scrolled.
		refreshView.addItemDecoration(new SpaceViewItemLine(4));
		initRefreshListener();
		setAutoLoadMore();
		setListener(this::onItemClicked);
	}
	
	/**
	 * Only type 1 is handled; any other type is ignored.
	 */
	private void onItemClicked(View listener, int type, String tag) {
		if (type == 1) {
			if (!AppUtils.isSupported(mContext, MainActivity.class)) {
				ChatUiHelper.openMainActivity(mContext);
			}
			finish();
		}
	}
	
	@Override
	protected void loadData() {
		loadWithdrawRecords();
	}
	
	@Override
	protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
		return new RecordViewHolder(parent);
	}
	
	class RecordViewHolder extends BaseViewHolder<SpreadWithDrawRecord> {
		
		TextView failReasonView;
		TextView statusView;
		
		public RecordViewHolder(ViewGroup parent) {
			super(parent, R.layout.layout_spread_withdraw_record_item);
			failReasonView = (TextView) getView(R.id.tv_fail_reason);
			statusView = (TextView) getView(R.id.tv_record_status);
		}
		
		@Override
		public void setData(SpreadWithDrawRecord data) {
			// dateline is expected to be a numeric string; Long.parseLong throws
			// NumberFormatException for any other value, including null.
			setText(R.id.tv_record_time, DateFormatter.formatUnixTime(Long.parseLong(data.getDateline()), "yyyy-MM-dd HH:mm:ss"));
			setText(R.id.tv_record_amount, data.getPrice() + "");
			String recordName = "";
			// Maps the record's type code to a Chinese label; a type not listed here leaves the
			// name empty.
			if (TextUtils.equals("bank", data.getType())) {
				recordName = "银行卡提现";
			} else if (TextUtils.equals("alipay", data.getType())) {
				recordName = "支付宝提现";
			} else if (TextUtils.equals("wechat", data.getType())) {
				recordName = "微信提现";
			} else if (TextUtils.equals("spread", data.getType())) {
				recordName = "兑换版通券";
			} else if (TextUtils.equals("coupon", data.getType())) {
				recordName = "兑换幸运券";
			}
			setText(R.id.tv_record_name, recordName);
			// Colour defaults to colorFont66, so a pending record keeps the neutral colour.
			String status = "";
			int color = ContextCompat.getColor(WithdrawRecordActivity.this.mContext, R.color.colorFont66);
			// Status "0" is pending, "1" passed (green) and "2" failed (red, with the reason
			// shown). Any other status shows empty text in the default colour and leaves the
			// reason view's visibility as it was.
			if (TextUtils.equals("0", data.getStatus())) {
				status = "待审核";
				failReasonView.setVisibility(View.GONE);
			} else if (TextUtils.equals("1", data.getStatus())) {
				status = "已通过";
				color = ContextCompat.getColor(WithdrawRecordActivity.this.mContext, R.color.green400);
				failReasonView.setVisibility(View.GONE);
			} else if (TextUtils.equals("2", data.getStatus())) {
				status = "失败";
				color = ContextCompat.getColor(WithdrawRecordActivity.this.mContext, R.color.red400);
				failReasonView.setVisibility(View.VISIBLE);
				failReasonView.setText("失败原因：" + data.getReason());
			}
			statusView.setText(status);
			statusView.setTextColor(color);
		}
	}
	
	
	/**
	 * Requests the page held by ListActivity's page and pageSize fields, with channel fixed at
	 * "2".
	 */
	private void loadWithdrawRecords() {
		// The request is passed to addDisposable, which keeps a handle on it in the base class.
		addDisposable(
				EasyHttp.get("member/v1/withdraw/list")
						.params("page", page + "")
						.params("count", pageSize + "")
						.params("channel", "2")
						.execute(new HttpCallback<List<SpreadWithDrawRecord>>() {
							@Override
							public void onError(ApiException e) {
								XToastHelper.showError(WithdrawRecordActivity.this.mContext, e.getMessage());
								showEmpty(e.getMessage());
							}
							
							@Override
							public void onSuccess(List<SpreadWithDrawRecord> data) {
								// The second argument is the empty-state text used when the page
								// holds no records.
								postData(data, "暂无提现记录");
							}
						})
		);
	}
	
	/**
	 * Overrides the normal back action so it goes through the same main-screen check as an item
	 * event of type 1.
	 */
	@Override
	public void onBackPressed() {
		if (!AppUtils.isSupported(mContext, MainActivity.class)) {
			ChatUiHelper.openMainActivity(mContext);
		}
		finish();
	}
}
