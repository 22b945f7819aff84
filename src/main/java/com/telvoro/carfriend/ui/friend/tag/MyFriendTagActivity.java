/*
 * Shows the user's friend tags as a list and keeps that list in step with the screens that create,
 * edit and delete tags. loadData fetches the tags from friend/v1/tag/list and hands them to
 * postData. Each row shows the tag name with its member count and a delete button guarded by a
 * confirm dialog. Tapping a row opens FriendTagActivity with request code 100, and
 * onActivityResult applies the edit or delete it reports to items in place. Tags made through the
 * "Add" button do not come back as an activity result; they arrive as MemberTagBean events on the
 * EventBus, which is why initViews calls registerEventBus.
 */
package com.telvoro.carfriend.ui.friend.tag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.ListActivity;
import com.util.XToastHelper;
import com.view.dialog.ConfirmDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.friend.FriendBean;
import com.telvoro.carfriend.entity.friend.MemberTagBean;
import com.telvoro.carfriend.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class MyFriendTagActivity extends ListActivity<MemberTagBean> {

    @Override
    protected void initViews() {
        setTitle("我的标签");
        // The toolbar's right slot gets a text button labelled "Add" that starts the tag creation
        // flow.
        View rightView = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        TextView textView = rightView.findViewById(R.id.text);
        textView.setText("新增");
        textView.setOnClickListener(this::onCreateTagClick);
        toolbar.setRightView(rightView);

        refreshView.setBackgroundColor(Color.WHITE);

        initRefreshListener();
        // A row tap opens that tag in edit mode; request code 100 has to match the check in
        // onActivityResult, or the returned edit or delete is ignored.
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivityForResult(FriendTagActivity.createIntentWithBean(mContext, items.get(position), true), 100);
            }
        });


        // Without this registration onCreateTagEvent never fires, and a newly created tag only
        // appears after the list is reloaded.
        registerEventBus();
    }

    /**
     * Started with startActivity, so nothing comes back through onActivityResult; the created tag
     * reaches this screen through onCreateTagEvent. The empty list means no friend is preselected.
     */
    private void onCreateTagClick(View view) {
        startActivity(SelectFriendsActivity.createSelectedFriendsIntent(mContext,  3, new ArrayList<>(), true));
    }



    @Override
    protected void loadData() {
        addDisposable(EasyHttp.get("friend/v1/tag/list")
                .execute(new HttpCallback<List<MemberTagBean>>() {
                    @Override
                    public void onError(ApiException error) {
                        // A failed load only shows a toast, and items keeps whatever it held
                        // before.
                        XToastHelper.showError(error.getMessage());
                    }

                    @Override
                    public void onSuccess(List<MemberTagBean> membersBeans) {
                        postData(membersBeans,"暂无我的标签");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return new TagViewHolder(viewGroup, R.layout.item_friend_tag_list);
    }

    private class TagViewHolder extends BaseViewHolder<MemberTagBean> {

        private LinearLayout deleteButton;
        public TagViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            deleteButton=getView(R.id.ll_delete_mine_tag);
        }

        @Override
        public void setData(MemberTagBean memberTagBean) {
            super.setData(memberTagBean);
            // The title is the name followed by the member count in brackets, so a tag "Family"
            // with 3 members reads "Family(3)"; getMember_list() must not be null here, because
            // size() is called on it.
            setText(R.id.tv_tag_name_and_size, memberTagBean.getName() + "(" + memberTagBean.getMember_list().size() + ")");

            // The listener is set again on every bind because holders are reused for other rows.
            // The dialog tells the user that contacts in the tag are kept and only the tag is
            // deleted.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitleText("提示");
                    dialog.setContentText("标签中的联系人不会被删除，是否删除标签？");
                    dialog.setOnConfirmClickListener(view -> onConfirm(dialog, view));
                    dialog.show();
                }

                private void onConfirm(ConfirmDialog dialog,View view) {
                    dialog.dismiss();
                    // getAdapterPosition is read when the user confirms, not when the row was
                    // bound, so it gives the row's current position even after earlier inserts or
                    // removals.
                    deleteTag(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Sends a DELETE to friend/v1/tag with the id of the tag at this position, read when the
     * request is built. On success the same position is removed from the adapter. The loading
     * dialog shown here is dismissed on both success and error.
     */
    private void deleteTag(int position) {
        showLoadingDialog("");
        addDisposable(EasyHttp.delete("friend/v1/tag")
                .params("id",items.get(position).getId())
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onError(ApiException error) {
                        dismissLoadingDialog();
                        XToastHelper.showError( error.getMessage());
                    }

                    @Override
                    public void onSuccess(List<FriendBean> response) {
                        dismissLoadingDialog();
                        adapter.remove(position);
                    }

                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Type 0 means the tag was edited and type 1 means it was deleted; any other value
            // leaves the list alone.
            int operateType = data.getIntExtra("type", 0);//0：编辑成功，1：删除成功
            String tagId = data.getStringExtra("id");
            String tagName = data.getStringExtra("tagName");
            List friendBeanList = (List) data.getSerializableExtra("memberList");
            // For an edit, the first item whose id equals the returned id takes the new name and
            // member list. The whole list is then redrawn, which also updates the member count in
            // that row's title.
            if (operateType == 0) {
                for (int i = 0; i < items.size(); i++) {
                    MemberTagBean item = items.get(i);
                    if (tagId.equals(item.getId())) {
                        item.setName(tagName);
                        item.setMember_list(friendBeanList);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            } else if (operateType == 1) {
                for (int i = 0; i < items.size(); i++) {
                    MemberTagBean item = items.get(i);
                    if (tagId.equals(item.getId())) {
                        adapter.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs for each MemberTagBean posted on the EventBus. The new tag goes to the top, at index 0,
     * both in items and in the adapter.
     */
    @Subscribe
    public void onCreateTagEvent(MemberTagBean memberTagBean) {
        items.add(0,memberTagBean);
        adapter.insert(memberTagBean, 0);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
