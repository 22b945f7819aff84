/*
 * Shows the user's award records as a paged list. loadData posts the page and pageSize counters
 * kept by ListActivity to the record endpoint and hands each returned list of LGCardBean to
 * postData. AwardRecordHolder then binds every row.
 */
package com.telvoro.carfriend.c2c.lucky_group.lucky_value;

import android.view.ViewGroup;

import com.base.ListActivity;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * description: 我的中奖记录
 */
public class AwardsRecordActivity extends ListActivity<LGCardBean> {
    @Override
    protected void initViews() {
        setTitle("我的中奖记录");
        initRefreshListener();
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        // Both counters go out as strings. A failure only shows the error message and posts
        // nothing to the list.
        addDisposable(EasyHttp.post("app/luckyValue/record")
                .params("page",page+"")
                .params("limit",pageSize+"")
                .execute(new HttpCallback<List<LGCardBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext,e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<LGCardBean> response) {
                        postData(response,"");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new AwardRecordHolder(parent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Binds one record to item_tuxedo_card: the title, the creation time, and the name field,
     * which is shown in the num view.
     */
    class AwardRecordHolder extends BaseViewHolder<LGCardBean>{

        public AwardRecordHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);
            setText(R.id.title,data.getTitle());
            setText(R.id.time,data.getCreate_time());
            setText(R.id.num,data.getName());
        }
    }
}
