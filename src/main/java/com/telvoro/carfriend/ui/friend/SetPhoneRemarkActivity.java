/*
 * Lets the user edit a friend's list of phone numbers and hands the result back to the calling
 * activity. initData fills llPhoneContent with one row per existing number, and the add button
 * appends empty input fields. Each row or field is followed by a one-pixel divider. Rows are
 * marked with view tags (0 for an existing number, 1 for a new input field) while dividers have no
 * tag, and saveAndFinish walks the children by these tags to collect the numbers and return them
 * under "phoneList" with RESULT_OK.
 */
package com.telvoro.carfriend.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.view.ClearWriteEditText;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;

/**
 * 编辑电话备注
 */
public class SetPhoneRemarkActivity extends BaseActivity {

    @BindView(R.id.ll_phone_content)
    LinearLayout llPhoneContent;

    private FriendInfoBean friendInfoBean;

    /**
     * The friend bean travels as a Serializable extra under "infoBean", which initData reads back.
     */
    public static Intent newIntent(Context context, FriendInfoBean friendInfoBean) {
        Intent intent = new Intent(context, SetPhoneRemarkActivity.class);
        intent.putExtra("infoBean", friendInfoBean);
        return intent;
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone_remark);
        setTitle("电话号码");
        setRight();
    }

    private void setRight() {
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView mTv = view.findViewById(R.id.text);
        mTv.setText("保存");
        mTv.setOnClickListener(this::saveAndFinish);
        toolbar.setRightView(view);
    }

    private void saveAndFinish(View v) {
        List<String> phoneList = new ArrayList<>();

        for (int i = 0; i < llPhoneContent.getChildCount(); i++) {
            View childAt = llPhoneContent.getChildAt(i);
            // Dividers carry no tag, so they are skipped and only tagged rows contribute numbers.
            if (childAt.getTag() != null) {
                int type = (int) childAt.getTag();
                // Existing numbers are read from their label and kept as they are, while new
                // fields (tag 1) are added only when non-blank after trimming; for example
                // children [row "123", divider, field "  ", divider] yield ["123"].
                if (type == 0) {
                    TextView tvTagName = childAt.findViewById(R.id.tv_tag_name_and_size);
                    phoneList.add(tvTagName.getText().toString().trim());
                } else {
                    ClearWriteEditText view = (ClearWriteEditText) childAt;
                    String name = view.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        phoneList.add(name);
                    }
                }
            }
        }

        Intent intent = new Intent();
        // The ArrayList is cast to Serializable so it can be put as an extra;
        // SetRemarkAndTagActivity reads it back under the same key for request code 100.
        intent.putExtra("phoneList", (Serializable) phoneList);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initData() {
        friendInfoBean = (FriendInfoBean) getIntent().getSerializableExtra("infoBean");
        // A null number list is treated as empty, so no rows are built; friendInfoBean.getFriend()
        // itself must be non-null.
        List<String> mobileArr = friendInfoBean.getFriend().getMobile_arr() == null ? new ArrayList<>() : friendInfoBean.getFriend().getMobile_arr();
        // Clearing first keeps a repeated call from doubling the rows.
        llPhoneContent.removeAllViews();
        for (String s : mobileArr) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_tag_list, llPhoneContent, false);

            TextView tvTagName = view.findViewById(R.id.tv_tag_name_and_size);
            LinearLayout mSb = view.findViewById(R.id.ll_delete_mine_tag);
            tvTagName.setText(s);
            // Only rows for existing numbers get a delete handler; added input fields have none.
            mSb.setOnClickListener(v -> removePhoneItem(view, v));

            // Tag 0 marks an existing-number row for saveAndFinish, and the divider added next
            // keeps the row-then-divider pairing that removePhoneItem relies on.
            view.setTag(0);
            llPhoneContent.addView(view);
            addDivider();
        }
    }

    // Removes the phone item together with the divider that follows it
    private void removePhoneItem(final View view, View v) {
        int index = llPhoneContent.indexOfChild(view);
        // The divider at index + 1 is removed first because removing the row first would shift the
        // divider down to index; e.g. a row at 2 with its divider at 3 removes 3, then 2.
        llPhoneContent.removeViewAt(index + 1);
        llPhoneContent.removeViewAt(index);
    }

    private void addDivider() {
        View view = new View(mContext);
        // The view is added before its layout params are read because addView gives it default
        // LinearLayout.LayoutParams, which the cast below needs.
        llPhoneContent.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = AppUtils.dp2px(mContext, 1.0F);
        view.setBackgroundColor(0xfff1f4f6);
        view.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.ll_add_phone)
    public void onClick(View view) {
        if(!ClickGuard.check())return;
        int id = view.getId();
        if (id == R.id.ll_add_phone) {
            // Each number takes two children (row or field plus divider), so ten children means
            // five numbers, the cap the warning states.
            if (llPhoneContent.getChildCount() == 10) {
                XToastHelper.showWarning("最多添加五个电话号码");
                return;
            }
            addPhoneEditText();
            addDivider();
        }
    }

    private void addPhoneEditText() {
        ClearWriteEditText view = new ClearWriteEditText(mContext);
        view.setHint("请输入电话号码");
        view.setMaxLines(1);
        view.setTextSize(AppUtils.dp2px(mContext, 6.0F));
        view.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Limits the input to 13 characters.
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)}); // set filter
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        llPhoneContent.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        int padding = AppUtils.dp2px(mContext, 15.0F);
        layoutParams.setMargins(padding, padding, padding, 0);
        view.setLayoutParams(layoutParams);
        // Tag 1 tells saveAndFinish to read this child as an input field and skip it when blank.
        view.setTag(1);
    }

}
