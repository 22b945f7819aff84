/*
 * Hosts the group-picking fragment and returns the chosen groups to the caller. onCreate puts a
 * confirm button in the toolbar, and initData swaps in a SelectGroupFragment. setSelectedCount
 * updates the button's label, colour and enabled state. A confirm click reads the fragment's
 * selection and finishes with RESULT_OK.
 */
package com.telvoro.carfriend.ui.friend.select;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.noober.background.drawable.DrawableCreator;
import com.util.AppUtils;
import com.telvoro.carfriend.R;

import java.io.Serializable;

import unnamed.ClickGuard;

/**
 * Description:选择俱乐部页面
 */
public class SelectGroupsActivity extends BaseActivity {

    protected TextView confirmButton;
    private SelectGroupFragment fragment;
    private int selectedCount;

    public static Intent createIntent(Context context){
        return new Intent(context,SelectGroupsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_groups);
        setTitle("选择俱乐部");

        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text,null);
        confirmButton = rightView.findViewById(R.id.text);
        confirmButton.setText("确定");

        confirmButton.setOnClickListener(this::onConfirmClick);

        toolbar.setRightView(rightView);

        // selectedCount starts at zero, so the button opens disabled and grey until a count is
        // reported.
        updateConfirmButton();
    }

    /**
     * 保存信息
     */
    private void onConfirmClick(View view){
        // Returns without acting when ClickGuard.isAllowed refuses the click.
        if (!ClickGuard.isAllowed()){
            return;
        }


        Intent intent = new Intent();
        // The selection is returned under "selectedGroups"; the cast means the list must be
        // Serializable, or this line fails.
        intent.putExtra("selectedGroups",(Serializable) fragment.getSelectedGroups());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void initData() {
        fragment = new SelectGroupFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_select_group,fragment).commit();
    }

    /**
     * Needs confirmButton from onCreate, so it must not be called before onCreate has built the
     * toolbar view.
     */
    public void setSelectedCount(int count){
        selectedCount = count;

        updateConfirmButton();
    }

    protected void updateConfirmButton(){
        // Any non-zero count, for example 3, shows "确定(3)" with the gradient and enables the
        // button. Zero shows plain "确定" on grey and disables it.
        if (selectedCount != 0){
            confirmButton.setText("确定(" + selectedCount + ")");
        } else {
            confirmButton.setText("确定");
        }

        Drawable drawable;
        if (selectedCount != 0){
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext,4.0F))
                    .setGradientColor(0xFFB99AFF,0xFF2BA5FF)
                    .setGradientAngle(0)
                    .build();
            confirmButton.setEnabled(true);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(AppUtils.dp2px(mContext,4.0F))
                    .setSolidColor(0xFFD3D3D3)
                    .build();
            confirmButton.setEnabled(false);
        }

        confirmButton.setBackground(drawable);
    }

    @Override
    public Presenter initPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }
}
