/*
 * Creates a text note. onCreate adds a "保存" (save) text button to the toolbar. The button calls
 * saveNote, which rejects blank input with a warning. Otherwise it stores a new CollectDao of type
 * "7", posts a string event on the event bus and closes the screen.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.view.BLEditText;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.CollectDao;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建笔记
 */
public class CreateNoteActivity extends BaseActivity {

    @BindView(R.id.input)
    BLEditText input;

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_note);
        setTitle("笔记");
        // The save button is a small inflated layout placed as the toolbar's right-hand view.
        View llRight = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView right = llRight.findViewById(R.id.text);
        right.setText("保存");
        right.setOnClickListener(view -> saveNote(view));
        toolbar.setRightView(llRight);
    }

    /**
     * 保存笔记
     */
    private void saveNote(View v) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            XToastHelper.showWarning(mContext, "请输入内容");
            return;
        }
        // The type is "7", so CollectListFormTypeActivity shows this note when it is opened with
        // type "7".
        CollectDao collectDao = new CollectDao("7", text, "BJ");
        collectDao.save();
        // This posts a String, so only subscribers that take a String receive it; onCollectDao,
        // which takes a CollectDao, does not.
        EventBus.getDefault().post("deleteCollect");
        finish();
    }

    /**
     * Nothing to load, because the whole screen is set up in onCreate.
     */
    @Override
    protected void initData() {

    }

}
