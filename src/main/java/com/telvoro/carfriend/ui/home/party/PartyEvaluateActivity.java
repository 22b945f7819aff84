/*
 * Shows a finished party together with how its participants rated the current user. Two
 * independent requests share partyId. One loads the party header and a five-column grid of
 * participants; the other loads the five rating counters, the net credit change and the written
 * reviews. Either may arrive first, since they fill separate views. The loaded party also gates
 * onGroupClicked, which opens the party chat only for participants.
 */
package com.telvoro.carfriend.ui.home.party;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.telvoro.carfriend.entity.party.PartyEvaluateBean;
import com.telvoro.carfriend.entity.party.PaymentType;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

/**
 * A finished party and how its participants rated the current user: likes (+1) and the four
 * reports (unpaid, bad record, harassment, vulgar, -2 each), the credit change, and the party's
 * reviews. Opened with the "partyId" extra.
 */
public class PartyEvaluateActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.table)
    TextView table;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.lock)
    TextView lock;
    @BindView(R.id.startim)
    TextView startim;
    @BindView(R.id.stoptime)
    TextView stoptime;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.credit_evaluate)
    TextView creditEvaluate;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.zan_tv)
    TextView zanTv;
    @BindView(R.id.evaluate_zan)
    TextView evaluateZan;
    @BindView(R.id.no_payment)
    TextView noPayment;
    @BindView(R.id.bad_record)
    TextView badRecord;
    @BindView(R.id.molest)
    TextView molest;
    @BindView(R.id.vulgar)
    TextView vulgar;
    @BindView(R.id.group)
    TextView group;
    @BindView(R.id.zan_ll)
    LinearLayout zanLl;
    @BindView(R.id.evaluate_no_payment)
    TextView evaluateNoPayment;
    @BindView(R.id.no_payment_ll)
    LinearLayout noPaymentLl;
    @BindView(R.id.evaluate_bad_record)
    TextView evaluateBadRecord;
    @BindView(R.id.bad_record_ll)
    LinearLayout badRecordLl;
    @BindView(R.id.evaluate_molest)
    TextView evaluateMolest;
    @BindView(R.id.molest_ll)
    LinearLayout molestLl;
    @BindView(R.id.evaluate_vulgar)
    TextView evaluateVulgar;
    @BindView(R.id.vulgar_ll)
    LinearLayout vulgarLl;
    @BindView(R.id.mPartyRecyclerView)
    RecyclerView mPartyRecyclerView;

    /**
     * Sent as "id" to rendezvous_info and as "order_id" to rendezvous_evaluate.
     */
    private String partyId;
    /**
     * Null until rendezvous_info succeeds; onGroupClicked checks for that.
     */
    private PartyBean party;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_evaluate);
        setTitle("聚会评价");
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        partyId = getIntent().getStringExtra("partyId");
        addDisposable(EasyHttp.get("party/v1/rendezvous_info")
                .params("id", partyId)
                .execute(new HttpCallback<PartyBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(PartyBean data) {
                        if (data == null) return;
                        party = data;
                        showParty();
                    }
                }));
        addDisposable(EasyHttp.get("party/v1/rendezvous_evaluate")
                .params("order_id", partyId)
                .execute(new HttpCallback<PartyEvaluateBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(PartyEvaluateBean data) {
                        if (data == null) return;
                        showEvaluation(data);
                    }
                }));
    }

    private void showParty() {
        GlideUtils.loadImageWithSize(mContext, Urls.getImageUrl(party.getBanner()), backImage, 360);
        table.setText(party.getCategory_name() + "•" + party.getTable());
        address.setText(party.getAddress());
        lock.setText(party.getUser_defined());
        // start_time and end_time are strings of seconds parsed with Long.valueOf and multiplied
        // by 1000 to get milliseconds; for example "1000" becomes 1,000,000. A non-numeric value
        // throws NumberFormatException.
        startim.setText(DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(party.getStart_time()) * 1000)));
        stoptime.setText(DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(party.getEnd_time()) * 1000)));
        number.setText(party.getMen() + "男" + party.getWoman() + "女");
        type.setText(PaymentType.getType(party.getType()));
        credit.setText(party.getCredit() + "信誉值以上");
        if (party.getUsers() != null) {
            // The participant grid is built only when the users list is non-null, five avatars per
            // row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            mRecyclerView.setAdapter(new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext, party.getUsers()) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new UserHolder(parent);
                }
            });
        }
    }

    /** Each category row shows only when someone gave it; the credit line sums +1 per like and -2 per report. */
    private void showEvaluation(PartyEvaluateBean data) {
        showCount(zanLl, evaluateZan, data.getZan());
        showCount(noPaymentLl, evaluateNoPayment, data.getNo_payment());
        showCount(badRecordLl, evaluateBadRecord, data.getBad_record());
        showCount(molestLl, evaluateMolest, data.getMolest());
        showCount(vulgarLl, evaluateVulgar, data.getVulgar());
        // Worked example: zan 5 with one unpaid and one harassment report gives 5 - 2 * 2 = 1,
        // shown as 信誉值+1. Zan 0 with one report gives -2, which already carries its sign, and no
        // ratings at all shows +0.
        int change = data.getZan() - 2 * (data.getNo_payment() + data.getBad_record() + data.getMolest() + data.getVulgar());
        creditEvaluate.setText("信誉值" + (change >= 0 ? "+" + change : "" + change));
        List<PartyEvaluateBean.ActivityJudgeOfBean> reviews = data.getActivity_judge_of();
        if (reviews != null) {
            mPartyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mPartyRecyclerView.setAdapter(new RecyclerArrayAdapter<PartyEvaluateBean.ActivityJudgeOfBean>(mContext, reviews) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ReviewHolder(parent);
                }
            });
        }
    }

    private static void showCount(LinearLayout row, TextView count, int value) {
        // A count of zero or less hides the row; the text is still set, so the value is current if
        // the row shows later.
        row.setVisibility(value > 0 ? View.VISIBLE : View.GONE);
        count.setText("x" + value);
    }

    public void onGroupClicked() {
        // Nothing happens until the party has loaded or while ClickGuard refuses the tap.
        if (!ClickGuard.isClickAllowed() || party == null) return;
        if (party.getUsers() != null) {
            for (PartyBean.UsersBean user : party.getUsers()) {
                // Membership is decided by comparing each participant id with the current uid as a
                // string; only a match opens the party's group chat with getGroupid().
                if (user.getId().equals(UserManager.getInstance().getUserInfo().getUid() + "")) {
                    ChatUiHelper.openSingleChat(mContext, party.getGroupid(), "");
                    return;
                }
            }
        }
        // Reached both when no participant matches and when the party has no users list.
        XToastHelper.showError(mContext, "参加聚会的人才能进入聚会群");
    }

    private class UserHolder extends BaseViewHolder<PartyBean.UsersBean> {
        UserHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_users);
        }

        @Override
        public void setData(PartyBean.UsersBean data) {
            // Participant cells show only the avatar, resolved through Urls.getImageUrl.
            GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(data.getAvatar()), (ImageView) getView(R.id.image));
        }
    }

    private class ReviewHolder extends BaseViewHolder<PartyEvaluateBean.ActivityJudgeOfBean> {
        ReviewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_review);
        }

        @Override
        public void setData(PartyEvaluateBean.ActivityJudgeOfBean data) {
            // Each review row shows the reviewer's avatar, nickname and written text.
            GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(data.getAvatar()), (ImageView) getView(R.id.image));
            setText(R.id.nickName, data.getNickname());
            setText(R.id.writing, data.getWriting());
        }
    }
}
