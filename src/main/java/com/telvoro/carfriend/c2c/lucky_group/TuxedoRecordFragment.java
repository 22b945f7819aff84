/*
 * Lists the paged records for one status, which comes from the fragment's arguments. newInstance
 * stores the status under "type", initViews reads it back, and loadData sends it with each page
 * request to the joinHistory endpoint. On page 1 it also posts a LuckyGroupEvent carrying the
 * status and the response total. TuxedoDetailsActivity uses that event for its tab counts. Rows
 * are drawn by TuxedoRecordViewHolder.
 */
package com.telvoro.carfriend.c2c.lucky_group;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardBean;
import com.telvoro.carfriend.c2c.bean.LGCardIndexBean;
import com.telvoro.carfriend.c2c.bean.LuckyGroupEvent;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class TuxedoRecordFragment extends ListFragment<LGCardBean> {
    /**
     * The status filter sent with every request. It is also the event type that tells the
     * listening screen which tab to update.
     */
    int status;

    /**
     * TuxedoDetailsActivity calls this with -1, 0, 1 and 2.
     */
    public static TuxedoRecordFragment newInstance(int status) {
        TuxedoRecordFragment view = new TuxedoRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", status);
        view.setArguments(bundle);
        return view;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Relies on the fragment having been created through newInstance, which sets the "type"
        // argument.
        status = getArguments().getInt("type");

        tryLazyLoad();
        setAutoLoadMore();
    }

    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("lucky/v1/luckyCard/joinHistory")
                .params("status", "" + status)
                .params("pageSize", "" + pageSize)
                .params("page", page + "")
                .execute(new HttpCallback<LGCardIndexBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the page only shows a toast; unlike the wallet list, it sets
                        // no empty-state text.
                        XToastHelper.showError(activity, e.getMessage());
                    }

                    @Override
                    public void onSuccess(LGCardIndexBean response) {
                        // The total is posted only for page 1, so loading more pages does not
                        // resend the count, while a refresh back to page 1 does.
                        if (page == 1) {
                            LuckyGroupEvent event = new LuckyGroupEvent(status, response.getTotal());
                            EventBus.getDefault().post(event);
                        }
                        postData(response.getList(), "");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new TuxedoRecordViewHolder(viewGroup);
    }

    class TuxedoRecordViewHolder extends BaseViewHolder<LGCardBean> {

        public TuxedoRecordViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_tuxedo_record);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);
            setText(R.id.status, data.getStatus_name());
            // create_time is shown as the raw string here, with no seconds-to-date conversion.
            setText(R.id.time, data.getCreate_time());
            setText(R.id.price, data.getRebase_name());
            setText(R.id.name, data.getGroup_name());
            // The group code is shown after the "场次编号：" label.
            setText(R.id.no, "场次编号：" + data.getGroup_code());
        }
    }
}
