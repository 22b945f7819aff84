/*
 * Lets the current user rate each other participant of one party with a like or one of four report
 * categories. initData reads the party id from the intent and fetches the party. On success,
 * bindParty fills the header, drops the current user from the participant list and loads the rest
 * into the adapter, or closes the screen when nobody is left. Row buttons and the report sheet
 * write a type code into the shared UsersBean objects. Submit sends those codes, posts an event
 * and opens the publish screen, while back presses only show a toast.
 */
package com.telvoro.carfriend.ui.home.party;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.gson.Gson;
import com.util.GlideUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.view.dialog.SheetDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ChatUiHelper;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class PartyGoEvaluateActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.table)
    TextView table;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.party_ll)
    RelativeLayout partyLl;
    /**
     * Taken from the "partyId" intent extra; sent as the "id" query parameter when loading and as
     * "order_id" when submitting.
     */
    private String partyId;
    /**
     * Null until the party request succeeds; the submit callback and the header click both check
     * it.
     */
    private PartyBean party;
    /**
     * Participant list from the party with the current user removed; the row handlers set each
     * element's type, and submit reads those types from here.
     */
    private List<PartyBean.UsersBean> users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_go_evaluate);
        setTitle(R.string.evaluate_people);
        // Action 1 is routed to onBackPressed, which in this class only shows a toast, so this
        // path does not close the screen either.
        setListener((view, action, extra) -> {
            if (action == 1) {
                onBackPressed();
            }
        });
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        partyId = getIntent().getStringExtra("partyId");

        // bindParty writes into adapter, so the adapter assigned below must exist before the
        // response is handled.
        loadPartyInfo();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<PartyBean.UsersBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new EvaluateViewHolder(parent);
            }
        });
    }

    private void loadPartyInfo() {
        // A failed request only shows the error, leaving users null and the list empty, so submit
        // does nothing.
        addDisposable(EasyHttp.get("party/v1/rendezvous_info")
                .addParam("id", partyId)
                .execute(new HttpCallback<PartyBean>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(PartyBean result) {
                        party = result;
                        bindParty(party);
                    }
                }));
    }

    private void bindParty(PartyBean data) {
        // Reads the party field rather than data; both are the same object here, because onSuccess
        // stores the result before calling this.
        GlideUtils.loadThumbnail(mContext, Urls.getImageUrl(party.getHead()), avatar);
        table.setText(data.getTable());
        // For example, category "Hiking" with number 4 shows "Hiking•4" followed by the fixed
        // suffix.
        type.setText(data.getCategory_name() + "•" + data.getNumber() + "人聚");
        users = data.getUsers();
        // 删除自己的
        for (PartyBean.UsersBean user : users) {
            // The uid is turned into a string by prefixing "" (uid 1024 becomes "1024") so it can
            // be compared with the string id; the loop breaks right after removing, so the
            // iterator never advances past the change and only the first match goes.
            if (user.getId().equals("" + UserManager.getInstance().getUserInfo().getUid())) {
                users.remove(user);
                break;
            }
        }
        // With no one else to rate there is nothing to submit, so the screen closes at once.
        if (users.size() == 0) {
            ToastUtil.show(mContext, "没有可评价的聚会参与者");
            finish();
        } else {
            // Clearing first keeps rows from being duplicated if the party is bound again.
            adapter.clear();
            adapter.addAll(users);
        }
    }

    private RecyclerArrayAdapter<PartyBean.UsersBean> adapter;

    @OnClick(R.id.submit)
    public void onViewClicked() {// 提交
        // When ClickGuard.check returns false the tap is ignored.
        if (!ClickGuard.check()) return;
        if (users == null || users.size() == 0) {
            return;
        }
        showLoadingDialog("");
        // Each entry pairs a user id with its current type; rows the user never touched send
        // whatever type the server returned.
        List<Map<String, String>> list = new ArrayList<>();
        for (PartyBean.UsersBean user : users) {
            Map<String, String> item = new HashMap<>();
            item.put("user_id", user.getId());
            item.put("type", user.getType());
            list.add(item);
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_id", partyId);
        // The user list is serialized to a JSON string and nested inside the outer JSON, e.g.
        // {"order_id":"7","users":"[{\"user_id\":\"3\",\"type\":\"1\"}]"}.
        params.put("users", new Gson().toJson(list));

        addDisposable(EasyHttp.post("party/v1/rendezvous_add_user_comment")
                .setJson(new Gson().toJson(params))
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        dismissLoadingDialog();
                        EventBus.getDefault().post("PartyEvaluate");
                        // The publish screen receives the whole party bean; only then does this
                        // screen finish.
                        if (party != null) {
                            Intent intent = new Intent(mContext, PartyEvaluatePublishActivity.class);
                            intent.putExtra("data", party);
                            startActivity(intent);
                            finish();
                        }
                    }
                }));
    }

    @OnClick(R.id.party_ll)
    public void onPartyInfoClicked() {
        if (!ClickGuard.check()) return;
        if (party != null) {
            Intent intent = new Intent(mContext, PartyInfoActivity.class);
            intent.putExtra("partyId", party.getId());
            intent.putExtra("isTakePart", true);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen; submitting or an empty
        // participant list are the ways it finishes.
        ToastUtil.show(mContext, "请提交评价");
    }

    class EvaluateViewHolder extends BaseViewHolder<PartyBean.UsersBean> {

        ImageView imageView;
        ImageView genderIcon;
        LinearLayout genderLayout;

        RadioButton reportButton;
        RadioButton zanButton;

        public EvaluateViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_evaluate);

            imageView = getView(R.id.image);
            genderIcon = getView(R.id.gender_ic);
            genderLayout = getView(R.id.gender_ll);
            reportButton = getView(R.id.radioButton_report);
            zanButton = getView(R.id.radioButton_zan);
        }

        @Override
        public void setData(PartyBean.UsersBean data) {
            super.setData(data);

            GlideUtils.loadThumbnail(PartyGoEvaluateActivity.this.mContext, Urls.getImageUrl(data.getAvatar()), imageView);
            imageView.setOnClickListener(v -> this.onAvatarClicked(data, v));
            setText(R.id.tv_four_age, data.getAge());
            setText(R.id.nickName, data.getNickname());
            genderIcon.setVisibility(View.VISIBLE);
            genderLayout.setVisibility(View.VISIBLE);
            // Sex "1" and "2" choose the icon and background; any other value hides the gender
            // badge.
            switch (data.getSex()) {
                case "1":
                    genderIcon.setImageResource(R.drawable.ic_sex_man);
                    genderLayout.setBackgroundResource(R.drawable.shape_round_blue);
                    break;
                case "2":
                    genderIcon.setImageResource(R.drawable.ic_sex_woman);
                    genderLayout.setBackgroundResource(R.drawable.shape_round_red);
                    break;
                default:
                    genderIcon.setVisibility(View.GONE);
                    genderLayout.setVisibility(View.GONE);
                    break;
            }

            // Holders are recycled, so both buttons are rebuilt from data.type on every bind: "1"
            // checks like, "2" to "5" check report with that category's label, and any other value
            // leaves both unchecked with plain labels.
            String reportText = reportTextFor(data.getType());
            zanButton.setChecked("1".equals(data.getType()));
            zanButton.setText("1".equals(data.getType()) ? "点赞+1" : "点赞");
            reportButton.setChecked(!"举报".equals(reportText));
            reportButton.setText(reportText);
            reportButton.setOnClickListener(v -> onReportClicked(data, v));
            zanButton.setOnClickListener(v -> onZanClicked(data, v));
        }

        private void onAvatarClicked(PartyBean.UsersBean data, View v) {
            ChatUiHelper.openFriendInfoWithSource(PartyGoEvaluateActivity.this.mContext, data.getId(), "9");
        }

        /**
         * Maps report type codes 2 to 5 to their labels; any other code, including "1" and null,
         * gives the generic report label.
         */
        private String reportTextFor(String type) {
            if ("2".equals(type)) return "爽约-2";
            if ("3".equals(type)) return "未付款-2";
            if ("4".equals(type)) return "骚扰-2";
            if ("5".equals(type)) return "低俗-2";
            return "举报";
        }

        /**
         * The type is not changed here; it is only set when a sheet item is picked, and cancelling
         * the sheet sets it back to like ("1").
         */
        private void onReportClicked(PartyBean.UsersBean data, View v) {
            reportButton.setChecked(true);
            zanButton.setChecked(false);
            reportButton.setText("举报-2");
            zanButton.setText("点赞");
            // 点击举报 显示举报类型选择框
            showTypeDialog(data, reportButton, zanButton);
        }

        private void onZanClicked(PartyBean.UsersBean data, View v) {
            zanButton.setChecked(true);
            reportButton.setChecked(false);
            zanButton.setText("点赞+1");
            reportButton.setText("举报");
            // Writing the type into the shared bean is what submit later sends for this user.
            data.setType("1");
        }
    }

    /**
     * The buttons are passed in because the mark helpers are static and hold no reference to the
     * row.
     */
    private void showTypeDialog(PartyBean.UsersBean data, RadioButton reportButton, RadioButton zanButton) {
        new SheetDialog.Builder(mContext)
                .addItem("爽约", (di, index) -> markFlake(reportButton, zanButton, data, di, index))
                .addItem("未付款", (di, index) -> markUnpaid(reportButton, zanButton, data, di, index))
                .addItem("骚扰", (di, index) -> markHarass(reportButton, zanButton, data, di, index))
                .addItem("低俗", (di, index) -> markVulgar(reportButton, zanButton, data, di, index))
                .setCancelListener((di, index) -> markLike(zanButton, reportButton, data, di, index))
                .create().show();
    }

    /**
     * Each mark helper dismisses the sheet, then checks report, unchecks like, sets the category
     * label and stores its code, here "2".
     */
    private static void markFlake(RadioButton reportButton, RadioButton zanButton, PartyBean.UsersBean data, DialogInterface di, int index) {
        di.dismiss();
        reportButton.setChecked(true);
        zanButton.setChecked(false);
        reportButton.setText("爽约-2");
        zanButton.setText("点赞");
        data.setType("2");
    }

    private static void markUnpaid(RadioButton reportButton, RadioButton zanButton, PartyBean.UsersBean data, DialogInterface di, int index) {
        di.dismiss();
        reportButton.setChecked(true);
        zanButton.setChecked(false);
        reportButton.setText("未付款-2");
        zanButton.setText("点赞");
        data.setType("3");
    }

    private static void markHarass(RadioButton reportButton, RadioButton zanButton, PartyBean.UsersBean data, DialogInterface di, int index) {
        di.dismiss();
        reportButton.setChecked(true);
        zanButton.setChecked(false);
        reportButton.setText("骚扰-2");
        zanButton.setText("点赞");
        data.setType("4");
    }

    private static void markVulgar(RadioButton reportButton, RadioButton zanButton, PartyBean.UsersBean data, DialogInterface di, int index) {
        di.dismiss();
        reportButton.setChecked(true);
        zanButton.setChecked(false);
        reportButton.setText("低俗-2");
        zanButton.setText("点赞");
        data.setType("5");
    }

    /**
     * Unlike the report helpers, this one takes the like button first; the cancel listener passes
     * them in that order.
     */
    private static void markLike(RadioButton zanButton, RadioButton reportButton, PartyBean.UsersBean data, DialogInterface di, int index) {
        di.dismiss();
        zanButton.setChecked(true);
        reportButton.setChecked(false);
        zanButton.setText("点赞+1");
        reportButton.setText("举报");
        data.setType("1");
    }
}
