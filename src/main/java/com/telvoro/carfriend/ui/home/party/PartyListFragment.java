/*
 * Shows a paged list of parties fetched from the party/v1/rendezvous_page endpoint, filtered by
 * the type given to newInstance, an optional category and the location cached when the fragment
 * was built. initViews reads the type, installs the adapter and the item-click handler, and then
 * starts lazy loading. Reloads come from lazyLoad, loadData, a PartyClassify event, a
 * "PartyCreate" string event and an OK activity result, and all but the first two reset to page 1.
 * Tapping a row opens PartyInfoActivity with that row's PartyBean.
 */
package com.telvoro.carfriend.ui.home.party;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.Urls;
import com.base.BaseActivity;
import com.base.ListFragment;
import com.util.DateUtil;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyBean;
import com.telvoro.carfriend.entity.party.PartyClassify;
import com.telvoro.maplib.LocationCache;
import com.telvoro.maplib.MapUtils;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class PartyListFragment extends ListFragment<PartyBean> {

  private int type;
  private String categoryId;
  /**
   * Both coordinates are read and turned into strings once, when the fragment is created, so later
   * location updates do not reach the request.
   */
  private String latitude =
      "" + LocationCache.getInstance().getLatitude(),
      longitude = "" + LocationCache.getInstance().getLongitude();

  /**
   * Use this instead of the constructor, because initViews reads "type" from getArguments() and
   * would fail on a null Bundle.
   */
  public static PartyListFragment newInstance(int type) {
    PartyListFragment fragment = new PartyListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * lazyLoad and loadData fetch the current page without resetting it, which lets paging continue.
   */
  @Override protected void lazyLoad() {
    reload(type);
  }

  @Override protected int getCustomLayoutId() {
    return 0;
  }

  @Override protected void initViews() {
    // Registers first so that category and creation events are received from the moment the views
    // exist.
    registerEventBus();

    type = getArguments().getInt("type");

    refreshView.getRootView().setBackgroundColor(Color.WHITE);
    refreshView.setLayoutManager(new LinearLayoutManager(activity));
    // Both this override and createViewHolder build the same PartyViewHolder, so every row uses
    // item_party.
    adapter = new RecyclerArrayAdapter<PartyBean>(activity) {
      @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PartyViewHolder(parent);
      }
    };
    refreshView.setAdapterWithProgress(adapter);
    // The position passed to this callback indexes items, which openPartyInfo uses to pick the
    // party to open.
    addItemDecoration(this::openPartyInfo);
    tryLazyLoad();
    setAutoLoadMore();
  }

  private void openPartyInfo(int position) {
    Intent intent = new Intent(activity, PartyInfoActivity.class);
    intent.putExtra("PartyInfo", items.get(position));
    startActivity(intent);
  }

  @Override protected void loadData() {
    reload(type);
  }

  @Override protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    return new PartyViewHolder(parent);
  }

  /**
   * A new category becomes a filter and restarts at page 1, so results from the old category do
   * not mix with the new ones.
   */
  @Subscribe public void onEventMainThread(PartyClassify classify) {
    categoryId = classify.getId();
    page = 1;
    reload(type);
  }

  /**
   * Only the exact string "PartyCreate" triggers a reload, and any other string event is ignored.
   */
  @Subscribe public void onEventThread(String event) {
    if (event.equals("PartyCreate")) {
      page = 1;
      reload(type);
    }
  }

  /**
   * The argument is not used, and the request reads the type field instead.
   */
  private void reload(int type) {
    loadParties();
  }

  /**
   * Any request code counts, so an OK result from any launched screen reloads from page 1.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == BaseActivity.RESULT_OK) {
      page = 1;
      reload(type);
    }
  }

  /**
   * Sends page and pageSize as strings. On error it shows the message and stops refreshing, but
   * shows the empty view only when no items are loaded yet, so a failure on a later page keeps the
   * rows already shown. On success the list and a fixed empty-list text go to postData.
   */
  private void loadParties() {
    addDisposable(EasyHttp.get("party/v1/rendezvous_page")
        .params("page", page + "")
        .params("limit", pageSize + "")
        .params("latitude", latitude)
        .params("longitude", longitude)
        .params("category_id", categoryId)
        .params("type", type + "")
        .execute(new HttpCallback<List<PartyBean>>() {
          @Override public void onError(ApiException e) {
            XToastHelper.showError(activity, e.getMessage());

            refreshView.stopRefresh();
            if (items.size() == 0) {
              refreshView.showEmpty(R.id.tv_content, e.getMessage());
            }
          }

          @Override public void onSuccess(List<PartyBean> list) {
            postData(list, "暂无聚会");
          }
        }));
  }

  class PartyViewHolder extends BaseViewHolder<PartyBean> {

    /**
     * Field initializers run after super has inflated item_party, so getView can find these ids.
     */
    ImageView avatar = (ImageView) getView(R.id.avatar),
        createAvatar = (ImageView) getView(R.id.create_avatar),
        avatar1 = (ImageView) getView(R.id.avatar1),
        avatar2 = (ImageView) getView(R.id.avatar2),
        avatar3 = (ImageView) getView(R.id.avatar3);
    List<ImageView> avatars = new ArrayList<>();

    {
      avatars.add(avatar1);
      avatars.add(avatar2);
      avatars.add(avatar3);
    }

    public PartyViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_party);
    }

    @Override public void setData(PartyBean data) {
      super.setData(data);
      String dis = MapUtils.distanceFromStrings(data.getLatitude(), data.getLongitude());
      setText(R.id.distance, dis);
      setText(R.id.table, data.getTable());
      setText(R.id.address, data.getAddress());
      setText(R.id.create_credit, "信誉值" + data.getCredit());
      setText(R.id.type, data.getCategory_name() + "•" + data.getNumber() + "人聚");

      GlideUtils.loadRoundedImage(activity, Urls.getImageUrl(data.getHead()), avatar);
      GlideUtils.loadThumbnail(activity, Urls.getImageUrl(data.getAvatar()), createAvatar);

      // Show up to three participant avatars; hide the unused slots
      List<PartyBean.UsersBean> users = data.getUsers();
      // For example, with two users slots 0 and 1 load avatars and slot 2 is hidden, and with null
      // users all three slots are hidden.
      for (int i = 0; i < avatars.size(); i++) {
        if (users != null && i < users.size()) {
          avatars.get(i).setVisibility(View.VISIBLE);
          GlideUtils.loadThumbnail(activity, Urls.getImageUrl(users.get(i).getAvatar()),
              avatars.get(i));
        } else {
          avatars.get(i).setVisibility(View.GONE);
        }
      }

      setText(R.id.number, data.getNum());

      // start_time holds seconds, so "60" becomes 60000 ms. A value that is not numeric throws,
      // and that skips both the start time and the total text.
      try {
        setText(R.id.startime,
            DateUtil.friendlyTime(DateUtil.toDate(Long.valueOf(data.getStart_time()) * 1000)));
        setText(R.id.total, "/" + data.getNumber() + "人参与聚会");
      } catch (Exception e) {
      }
    }
  }
}
