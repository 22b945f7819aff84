/*
 * Shows the user's lucky value balance and a paged history of changes to it. loadData posts page
 * and limit to app/luckyValue/index. The first page also fills the header, with balance, loss
 * message and exchange button visibility, while every page's list goes to postData. The exchange
 * button opens an OptionPopup built from the latest response. A completed exchange reloads from
 * page 1 and posts a refresh event on EventBus. The bonus pool entry is shown only when the
 * launching intent asks for it.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ListActivity;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardBean;
import com.telvoro.carfriend.c2c.bean.LGValueBean;
import com.telvoro.carfriend.view.popup.OptionPopup;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * 幸运值
 */
public class LuckyValueActivity extends ListActivity<LGCardBean> implements View.OnClickListener {

    private ImageView backButton;
    private LinearLayout bonusLayout;
    private TextView luckyValueView;
    private TextView exchangeView;
    private TextView lossMsgView;

    /**
     * Replaced by each successful response, whatever the page; it is null until the first response
     * arrives.
     */
    private LGValueBean valueBean;

    /**
     * Any value above zero shows the bonus entry. A missing extra reads as 0 and hides it.
     */
    private int showPool;

    public static void start(Context context, int isShowPool){
        Intent intent = new Intent(context, LuckyValueActivity.class);
        intent.putExtra("is_show_pool", isShowPool);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        // This must be read before bindViews, which sets the bonus layout's visibility from it.
        showPool = getIntent().getIntExtra("is_show_pool", 0);
        bindViews();
        initRefreshListener();
        setAutoLoadMore();
    }


    @Override
    protected void loadData() {
        // The blocking dialog is shown only for the first page, so loading later pages happens
        // without it.
        if(page == 1){
            showLoadingDialog("");
        }
        addDisposable(EasyHttp.post("app/luckyValue/index")
                .addParam("page", page + "")
                .addParam("limit", pageSize + "")
                .execute(new HttpCallback<LGValueBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(LGValueBean data) {
                        dismissLoadingDialog();
                        valueBean = data;
                        // The header is refreshed only from page-1 responses; later pages only
                        // append list rows.
                        if(page == 1){
                            luckyValueView.setText(data.getLucky_value());
                            lossMsgView.setText(data.getLoss_msg());
                            // The exchange button shows only when the status is exactly 1; any
                            // other status hides it.
                            exchangeView.setVisibility(data.getLucky_value_status() == 1 ? View.VISIBLE : View.GONE);
                        }
                        postData(data.getList(), "");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(parent);
    }

    private void bindViews(){
        backButton = findViewById(R.id.back);
        bonusLayout = findViewById(R.id.xyzfr);
        luckyValueView = findViewById(R.id.lucky_value);
        exchangeView = findViewById(R.id.exchange);
        lossMsgView = findViewById(R.id.loss_msg);
        backButton.setOnClickListener(this);
        exchangeView.setOnClickListener(this);
        if(showPool > 0){
            bonusLayout.setVisibility(View.VISIBLE);
        }else{
            bonusLayout.setVisibility(View.GONE);
        }
        bonusLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.xyzfr:
                readyGo(LuckyValueBonusActivity.class);
                break;
            case R.id.exchange:
                // Before the first successful load valueBean is null, and tapping exchange does
                // nothing.
                if(valueBean != null){
                    OptionPopup popup = new OptionPopup(this, valueBean.getExchange_integral_msg(), valueBean.getLucky_text());
                    popup.setExchangeListener((lucky_value_num, status) -> onExchangeSuccess(lucky_value_num, status));
                    popup.show();
                }
                break;
        }
    }

    private void onExchangeSuccess(final int lucky_value_num,final int status){
        // Resetting to page 1 makes the reload show the dialog, rebuild the header and replace the
        // first page. The popup's two values are not used here.
        page = 1;
        loadData();
        // The event is the plain string "RefreshCardTicketCenter", so a subscriber must accept
        // String events to receive it.
        EventBus.getDefault().post("RefreshCardTicketCenter");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_value;
    }



    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    class CardViewHolder extends BaseViewHolder<LGCardBean>{
        public CardViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);
            setText(R.id.title, data.getChange_desc());
            setText(R.id.time, data.getCreate_time());
            // The amount arrives as a string and is parsed for its sign only. For example, "5"
            // displays as "+5" in orange, while "0" and "-3" display unchanged in dark grey.
            if(NumberUtils.parseDouble(data.getLucky_value_num()) > 0){
                setText(R.id.num, "+"+data.getLucky_value_num());
                setTextColor(R.id.num, 0xFFFF642A);
            }else{
                setText(R.id.num, data.getLucky_value_num());
                setTextColor(R.id.num, 0xFF363636);
            }

        }
    }

}
