/*
 * Adds or edits the member's withdrawal bank card. initData loads the local user row with id 1 and
 * reads an optional MyBankBean extra. If that extra is absent, loadMyBank asks the server for the
 * member's cards and treats the first one as the card being edited. loadBankList fetches the banks
 * for the picker, and selectedBank comes from the existing card, from a list entry with the same
 * bank id, or from the picker. Confirm checks the fields in a fixed order, then posts bind_bank
 * with an id when editing or no id when adding. On success it writes the new card number to the
 * user info and returns RESULT_OK to the caller.
 */
package com.telvoro.carfriend.ui.mine.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.InputUtil;
import com.util.NumberUtils;
import com.util.PhoneUtil;
import com.util.PickerDialogs;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.BankListBean;
import com.telvoro.carfriend.entity.mine.MyBankBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class BankEditActivity extends BaseActivity {

    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.identityCard)
    EditText identityCard;
    @BindView(R.id.etCard)
    EditText etCard;


    /**
     * Stays null until fillBankInfo, a list match or the picker sets it, and confirm refuses to
     * submit while it is null.
     */
    BankListBean selectedBank;
    /**
     * Null until bank_list answers, and showBankPicker treats null as not loaded yet.
     */
    private List<BankListBean> bankList;
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bank_edit);
    }

    /**
     * Comes from the BankInfo extra or from the first card that loadMyBank returns. Having a
     * non-empty id decides the edit path for the id parameter and the success message.
     */
    private MyBankBean existingBank;

    @Override
    protected void initData() {
        userInfo = LitePal.find(UserInfoBean.class, 1L);
        existingBank = ((MyBankBean) getIntent().getSerializableExtra("BankInfo"));
        // The title is chosen once here, so a card that loadMyBank finds later does not change it.
        setTitle(existingBank != null && !TextUtils.isEmpty(existingBank.getId())
                ? R.string.edit_bank_card
                : R.string.add_bank_card);
        InputUtil.setMaxLength(etUserName, 17);
        identityCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is removed before setText and added back afterwards, because
                // setText would otherwise call onTextChanged again and loop. The cursor goes to
                // start + count, the end of the inserted text; typing one character at position 17
                // leaves it at 18.
                identityCard.removeTextChangedListener(this);
                identityCard.setText(s.toString().toUpperCase());
                identityCard.setSelection(start + count);
                identityCard.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fillBankInfo();
        loadBankList();
        if (existingBank == null) {
            // Only when no card was passed in, so a form that is already filled is not replaced by
            // the server's first card.
            loadMyBank();
        }
    }

    private void fillBankInfo() {
        if (existingBank != null) {
            etUserName.setText(existingBank.getName());
            identityCard.setText(existingBank.getCard());
            etCard.setText(existingBank.getNumber());
            // Builds a selection holding only the existing bank id, and the name is set only when
            // the address is non-empty. loadBankList later replaces it with the matching list
            // entry when one exists.
            this.selectedBank = new BankListBean();
            if (!TextUtils.isEmpty(existingBank.getAddress())) {
                tvBankName.setText(existingBank.getAddress());
                selectedBank.setName(existingBank.getAddress());
            }
            selectedBank.setId(NumberUtils.parseInt(existingBank.getBank_id()));
        }
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }


    @OnClick({R.id.tvBankName, R.id.tvConfirm})
    public void onViewClicked(View view) {
        if (!ClickGuard.canClick()) return;
        switch (view.getId()) {
            case R.id.tvBankName:
                // Taps made before the bank list arrives reload it and show a warning.
                showBankPicker(bankList);
                break;
            case R.id.tvConfirm:
                //判断相关信息
                if (etUserName.getText().toString().trim().isEmpty()) {
                    XToastHelper.showWarning(mContext, "请输入姓名");
                    return;
                }
                // A one-character name is rejected as not a real name, even though it passed the
                // empty check above.
                if (etUserName.getText().toString().trim().length() <= 1) {
                    XToastHelper.showWarning(mContext, "请输入所绑银行卡用户的真实姓名");
                    return;
                }
                if (identityCard.getText().toString().trim().isEmpty()) {
                    XToastHelper.showWarning(mContext, "请输入身份证号码");
                    return;
                }
                // checkIdCard returns "有效" for a valid number and otherwise returns a message,
                // which is shown to the user as the warning.
                String cardValid = PhoneUtil.checkIdCard(identityCard.getText().toString().trim().toUpperCase());
                if (!cardValid.equals("有效")) {
                    XToastHelper.showWarning(mContext, cardValid);
                    return;
                }
                if (etCard.getText().toString().trim().isEmpty()) {
                    XToastHelper.showWarning(mContext, "请输入银行卡卡号");
                    return;
                }
                if (!PhoneUtil.isValidBankCard(etCard.getText().toString().trim())) {
                    XToastHelper.showWarning(mContext, "请输入正确的银行卡卡号");
                    return;
                }
                if (selectedBank == null) {
                    XToastHelper.showWarning(mContext, "请选择开户行");
                    return;
                }
                String name = etUserName.getText().toString().trim();
                String card = identityCard.getText().toString().trim();
                String number = etCard.getText().toString().trim();
                // The numeric bank id is sent as text, so id 5 becomes "5".
                String bank_id = "" + selectedBank.getId();
                String bank_name = selectedBank.getName();
                // Null marks an add request, and an existing card's non-empty id marks an edit.
                String id = existingBank != null && !TextUtils.isEmpty(existingBank.getId()) ? existingBank.getId() : null;
                submitBankCard(name, card, number, bank_id, bank_name, id);
                break;
        }
    }

    public void submitBankCard(String name, String card, String number, String bank_id, String address, String id) {
        showLoadingDialog("");
        addDisposable(EasyHttp.post("member/v1/withdraw/bind_bank")
                .params("name", name)
                .params("card", card)
                .params("number", number)
                .params("bank_id", bank_id)
                .params("address", address)
                .params("id", id)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object addX) {
                        dismissLoadingDialog();
                        // The message follows the edit-mode test on existingBank, which is also
                        // set when loadMyBank found a card.
                        XToastHelper.showSuccess(mContext, existingBank != null && !TextUtils.isEmpty(existingBank.getId()) ? "修改成功" : "添加成功");
                        // Only the card number is written here, and it is written through
                        // UserManager.
                        userInfo.setBank_number(number);
                        UserManager.getInstance().setUserInfo(userInfo);
                        // Hands the caller its own launch intent back with RESULT_OK.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }));
    }

    private void showBankPicker(List<BankListBean> bankList) {
        // Null means the list has not arrived yet or its load failed, so the user must tap again
        // once the reload finishes.
        if (bankList == null) {
            loadBankList();
            XToastHelper.showWarning(mContext, "银行列表为空,请稍后再试");
            return;
        }
        PickerDialogs.showListPicker(bankList, mContext,
                1, "开户行", this::onBankPicked);
    }

    private void onBankPicked(int index, Object bank) {
        // Ignores any picked object that is not a BankListBean, which leaves the previous
        // selection in place.
        if (bank instanceof BankListBean) {
            tvBankName.setText(((BankListBean) bank).getName());
            selectedBank = (BankListBean) bank;
        }

    }

    public void loadMyBank() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get("member/v1/member_bank/list")
                .execute(new HttpCallback<List<MyBankBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<MyBankBean> addX) {
                        dismissLoadingDialog();
                        // Uses only the first card; an empty list leaves the form blank in add
                        // mode.
                        if (addX.size() != 0) {
                            existingBank = addX.get(0);
                            userInfo.setBank_id(existingBank.getBank_id());
                            userInfo.setBank_number(existingBank.getNumber());
                            // Saves the card's bank id and number into the local user row with id
                            // 1.
                            userInfo.saveOrUpdate("id = 1");
                            fillBankInfo();
                        }
                    }
                }));
    }

    private void loadBankList() {
        addDisposable(EasyHttp.get("member/v1/withdraw/bank_list")
                .execute(new HttpCallback<List<BankListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<BankListBean> addX) {
                        bankList = addX;
                        // When editing, this looks for the bank whose id equals the card's
                        // bank_id, shows its name and selects that list object. It stops at the
                        // first match, and if nothing matches the selection built by fillBankInfo
                        // stays.
                        if (bankList != null && existingBank != null) {
                            for (BankListBean bank : bankList) {
                                if (NumberUtils.parseInt(existingBank.getBank_id()) == bank.getId()) {
                                    tvBankName.setText(bank.getName());
                                    selectedBank = bank;
                                    return;
                                }
                            }
                        }
                    }
                }));
    }
}
