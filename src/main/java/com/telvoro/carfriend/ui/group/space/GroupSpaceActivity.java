/*
 * Shows a group space screen. onCreate inflates a header with two icon buttons and installs it as
 * the toolbar's right view, with each click passed through ClickGuard. The group id travels from
 * createIntent to initData under the "groupId" extra key.
 */
package com.telvoro.carfriend.ui.group.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

import unnamed.ClickGuard;

public class GroupSpaceActivity extends BaseActivity {

    private String groupId;

    /**
     * The "groupId" key must match the one initData reads back.
     */
    public static Intent createIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupSpaceActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_space);
        setTitle("群空间");
        // Inflated without a parent, so the header is not attached to any view until
        // toolbar.setRightView installs it at the end of onCreate.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_group_space_header_right, null);
        ImageView iv_space_discuss = rightView.findViewById(R.id.iv_space_discuss);
        ImageView iv_space_new = rightView.findViewById(R.id.iv_space_new);
        iv_space_discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickGuard does not allow returns here.
                if(!ClickGuard.isClickAllowed()){
                    return;
                }
            }
        });
        iv_space_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isClickAllowed()){
                    return;
                }
            }
        });
        toolbar.setRightView(rightView);
    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the activity was started without the "groupId" extra, for
        // example not through createIntent.
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public Presenter initPresenter() {
        // This screen has no presenter, so null is handed to the base class.
        return null;
    }
}
