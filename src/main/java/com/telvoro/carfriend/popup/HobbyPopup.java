/*
 * Lets the user pick one hobby from a grid loaded from the server and saves the choice. The
 * constructor reads the current user's hobby id as the starting selection, wires the grid and
 * buttons, then starts loading the list. Grid taps update selectedHobbyId and selectedHobby.
 * Confirm sends selectedHobby with a PUT, then reports it to the listener and closes only on
 * success.
 */
package com.telvoro.carfriend.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.HobbyBean;
import com.telvoro.carfriend.singleton.UserManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HobbyAdapter;
import unnamed.HttpCallback;

public class HobbyPopup extends BasePopupWindow {
  private GridView hobbyGridView;
  private HobbyAdapter hobbyAdapter;
  /**
   * Shared with the adapter by reference, so its contents are cleared and refilled rather than
   * replaced, then notifyDataSetChanged is called.
   */
  private List<HobbyBean> hobbyList = new ArrayList<>();
  /**
   * Starts as the saved hobby id and is used to mark the matching bean when the list arrives.
   */
  private String selectedHobbyId;
  /**
   * Null until a loaded entry matches selectedHobbyId or the user taps one, and confirm does
   * nothing while it is null.
   */
  private HobbyBean selectedHobby;

  @Override
  public View onCreateContentView() {
    return createPopupById(R.layout.popup_hobby);
  }

  public HobbyPopup(Context context, OnHobbySelectedListener listener) {
    super(context);
    selectedHobbyId = UserManager.getInstance().getUserInfo().getHobby_id();
    hobbyGridView = (GridView) findViewById(R.id.gv_want_do);
    hobbyAdapter = new HobbyAdapter(getContext(), hobbyList);
    hobbyGridView.setAdapter(hobbyAdapter);
    hobbyGridView.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Sets selected on every entry so only the tapped one is flagged; for example, tapping
            // position 2 of 5 clears entries 0, 1, 3 and 4.
            for (int i = 0; i < hobbyList.size(); i++) {
              if (i == position) {
                selectedHobbyId = hobbyList.get(i).getId();
              }
              hobbyList.get(i).setSelected(i == position);
            }
            selectedHobby = hobbyList.get(position);
            hobbyAdapter.notifyDataSetChanged();
          }
        });
    findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    findViewById(R.id.tv_confirm)
        .setOnClickListener(
            v -> {
              onConfirmClick(listener, v);
            });
    loadHobbyList();
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  private void onConfirmClick(OnHobbySelectedListener listener, View v) {
    // Returns at once when ClickGuard.isAllowed(500L) is false, before any request is built.
    if (!ClickGuard.isAllowed(500L)) return;
    if (selectedHobby != null) {
      EasyHttp.put("member/v1/member_hobby")
              .params("behavior_type", UserManager.getInstance().getUserInfo().getBehavior_type())
              .params("hobby_id", "" + selectedHobby.getId())
          .execute(
              new HttpCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                  XToastHelper.showSuccess(getContext(), "修改成功");
                  // The listener receives selectedHobby as it stands when the response arrives. On
                  // error the popup stays open and shows the message.
                  listener.onHobbySelected(selectedHobby);
                  HobbyPopup.this.dismiss();
                }

                @Override
                public void onError(ApiException e) {
                  XToastHelper.showError(getContext(), e.getMessage());
                }
              });
    }
  }

  private void loadHobbyList() {
    // CACHEANDREMOTEDISTINCT can deliver onSuccess twice: first from the cache, then from the
    // server when the data differs. Each call re-marks the entry matching selectedHobbyId, which
    // by then may be a hobby the user tapped.
    EasyHttp.get("member/v1/member_hobby/hooby/list")
            .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
            .cacheKey("member/v1/member_hobby/hooby/list")
        .execute(
            new HttpCallback<List<HobbyBean>>() {
              @Override
              public void onSuccess(List<HobbyBean> result) {
                // Only the first entry whose id equals selectedHobbyId is flagged. When none
                // matches, selectedHobby keeps its previous value.
                for (HobbyBean bean : result) {
                  if (bean.getId().equals(selectedHobbyId)) {
                    bean.setSelected(true);
                    selectedHobby = bean;
                    break;
                  }
                }
                hobbyList.clear();
                hobbyList.addAll(result);
                hobbyAdapter.notifyDataSetChanged();
              }

              @Override
              public void onError(ApiException e) {
                XToastHelper.showError(getContext(), e.getMessage());
              }
            });
  }

  public interface OnHobbySelectedListener {
    void onHobbySelected(HobbyBean bean);
  }
}
