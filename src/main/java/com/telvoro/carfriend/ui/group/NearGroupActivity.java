/*
 * Lists groups near the user's cached location on a ListActivity-based screen. loadData sends the
 * longitude and latitude from LocationCache and passes the result to postData with an empty-state
 * message. NearGroupViewHolder renders each group. Tapping a row opens the stranger group info
 * screen, and the title bar's right action starts group creation.
 */
package com.telvoro.carfriend.ui.group;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.ListActivity;
import com.peltalio.titlebar.widget.CommonTitleBar;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.maplib.LocationCache;
import com.telvoro.maplib.MapUtils;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.ChatUiHelper;
import unnamed.HttpCallback;

public class NearGroupActivity extends ListActivity<GroupInfoBean> {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTitle("附近的群");
        // The listener passed here handles row taps, opening StrangeGroupInfoActivity with both
        // the chat group id and getId() of the tapped item.
        addItemDecoration(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(StrangeGroupInfoActivity.createIntentByIds(mContext, items.get(position).getGroupid(), items.get(position).getId()));
            }
        });
        initRefreshListener();
        setRightIcon(R.mipmap.add_tjhy);
        setListener(new CommonTitleBar.OnTitleBarActionListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen; action 3 starts group creation, but only when
                // ClickGuard.isAllowed returns true.
                if (action == 1) {
                    finish();
                } else if (action == 3) {
                    if (!ClickGuard.isAllowed()) {
                        return;
                    }
                    ChatUiHelper.startGroupCreate(null);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Coordinates are read from the shared LocationCache when the request is built and sent as
        // concatenated strings.
        addDisposable(EasyHttp.get("group/v1/nearby_group")
                .params("longitude", LocationCache.getInstance().getLongitude() + "")
                .params("latitude", LocationCache.getInstance().getLatitude() + "").
                        execute(new HttpCallback<List<GroupInfoBean>>() {
                            @Override
                            public void onError(ApiException e) {
                                // Errors only show a toast; postData is not called.
                                XToastHelper.showError(e.getMessage());
                            }

                            @Override
                            public void onSuccess(List<GroupInfoBean> data) {
                                postData(data, "暂无附近的群");
                            }
                        }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new NearGroupViewHolder(parent, R.layout.item_near_group);
    }

    private class NearGroupViewHolder extends BaseViewHolder<GroupInfoBean> {
        private ImageView groupImage;
        private TextView descText;

        public NearGroupViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);

            groupImage = (ImageView) getView(R.id.iv_group_img);
            descText = (TextView) getView(R.id.tv_group_desc);
        }

        @Override
        public void setData(GroupInfoBean group) {
            super.setData(group);
            GlideUtils.loadThumbnail(NearGroupActivity.this.mContext, group.getHead_image(), groupImage);
            setText(R.id.tv_group_name, group.getGroup_name());
            // The description view is hidden when empty and made visible again otherwise, which
            // matters because holders are reused for other rows.
            if (TextUtils.isEmpty(group.getDesc())) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(group.getDesc());
            }
            // Distance comes from MapUtils using the group's latitude and longitude strings,
            // joined to the address with a separator.
            setText(R.id.tv_location_distance, MapUtils.distanceFromStrings(group.getLatitude(), group.getLongitude()) + " ｜ " + group.getAddress());
            // Member count followed by the joined suffix.
            setText(R.id.tv_join_num, group.getNum() + "人已加入");
        }
    }
}
