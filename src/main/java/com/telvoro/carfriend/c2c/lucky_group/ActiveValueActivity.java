/*
 * Shows a paged history of active-value changes below a header that holds the current total.
 * loadData posts the inherited page and pageSize to the active-value endpoint. On success it fills
 * the two header views, stores jump_type and hands the page's list to postData, and CardViewHolder
 * renders each row. The ranking button later opens LuckyRankingActivity with the jumpType from the
 * most recent response.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.ListActivity;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardBean;
import com.telvoro.carfriend.c2c.bean.LGCardIndexBean;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class ActiveValueActivity extends ListActivity<LGCardBean> {
    @BindView(R.id.active_value)
    TextView activeValue;
    @BindView(R.id.active_value_title)
    TextView activeValueTitle;
    /**
     * Empty until the first successful load, so a ranking tap before then passes an empty string.
     */
    private String jumpType = "";
    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected int getLayoutId()  {
        return R.layout.activity_active_value;
    }

    @Override
    protected void initViews() {

        // Pull-to-refresh and automatic load-more both come from the inherited ListActivity setup.
        initRefreshListener();
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        // Every page response overwrites the header texts and jumpType, so they always reflect the
        // latest page fetched.
        addDisposable(EasyHttp.post("app/memberNew/getActiveValue")
                .params("limit", pageSize + "")
                .params("page", page + "").execute(new HttpCallback<LGCardIndexBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(LGCardIndexBean bean) {
                        activeValue.setText(bean.getActive_value());
                        activeValueTitle.setText(bean.getActive_value_title());
                        jumpType = bean.getJump_type();
                        postData(bean.getList(),"");
                    }
                })
        );
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the same holder, whatever viewType is passed.
        return new CardViewHolder(parent);

    }
    class CardViewHolder extends BaseViewHolder<LGCardBean> {

        public CardViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean bean) {
            super.setData(bean);
            setText(R.id.title,bean.getChange_desc());//标题
            setText(R.id.time,bean.getCreate_time());// 时间
            // The amount string is parsed only to choose the sign and color: "5" shows as "+5" in
            // the first color, while "0" or "-3" is shown as received in the second.
            if(NumberUtils.toDouble(bean.getActive_value_num())>0){
                setText(R.id.num,"+"+bean.getActive_value_num());
                setTextColor(R.id.num,0xFFFF642A);
            }else {
                setText(R.id.num,bean.getActive_value_num());
                setTextColor(R.id.num,0xFF363636);
            }

        }
    }
    @OnClick({R.id.back, R.id.ranking})
    public void onViewClicked(View view) {
        // Clicks rejected by ClickGuard.isValid() are dropped; both buttons share this handler and
        // are told apart by view id.
        if (!ClickGuard.isValid()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ranking:
                startActivity(LuckyRankingActivity.newIntent(mContext,jumpType));
                break;
            default:
                break;
        }
    }
}
