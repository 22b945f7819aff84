/*
 * Collects one line of text, plus a holder name in Alipay mode, and returns it to the calling
 * activity through startActivityForResult. Each launch helper packs the title, the result key and,
 * for Alipay, the prefilled account and name into the Intent. initData reads those extras back to
 * fill and show the fields. save() checks the input and finishes with RESULT_OK.
 */
package com.telvoro.carfriend.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.base.BaseActivity;
import com.base.Presenter;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;

/**
 * One-line input screen (QQ number, Alipay account and holder name) that hands the text back to its
 * caller: RESULT_OK with the text under the caller's key, and the Alipay holder name under "alipayName".
 */
public class CommonInputActivity extends BaseActivity {
    private EditText etInput;
    private EditText etName;

    /**
     * The caller's key becomes the extra name under which the text comes back. The plain launch
     * sends no account or name, so both fields start empty.
     */
    public static void launch(Activity context, String title, int requestCode, String key) {
        context.startActivityForResult(new Intent(context, CommonInputActivity.class)
                .putExtra("title", title).putExtra("key", key), requestCode);
    }

    public static void launchWithAlipay(Activity context, String title, int requestCode, String key, String account, String name) {
        context.startActivityForResult(new Intent(context, CommonInputActivity.class)
                .putExtra("title", title).putExtra("key", key).putExtra("alipay", true)
                .putExtra("account", account).putExtra("name", name), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_input);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        etInput = findViewById(R.id.et_input);
        etName = findViewById(R.id.et_name);
        etInput.setText(getIntent().getStringExtra("account"));
        etName.setText(getIntent().getStringExtra("name"));
        // Visibility also decides whether save() insists on a name, so the Alipay flag controls
        // both layout and validation.
        etName.setVisibility(getIntent().getBooleanExtra("alipay", false) ? View.VISIBLE : View.GONE);
        setRightTitle("保存");
        // The right-hand title bar view is the only way to save. Leaving with Back returns no
        // data.
        getRightView().setOnClickListener(v -> save());
    }

    private void save() {
        String text = etInput.getText().toString().trim();
        String name = etName.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty. The name is
        // only required while its field is visible.
        if (TextUtils.isEmpty(text) || (etName.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name))) {
            XToastHelper.showWarning(mContext, "请填写完整");
            return;
        }
        Intent data = new Intent();
        data.putExtra(getIntent().getStringExtra("key"), text);
        // This extra is always put, even in plain mode, where it is usually an empty string.
        data.putExtra("alipayName", name);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Presenter initPresenter() {
        // The screen has no presenter, so it returns null.
        return null;
    }
}
