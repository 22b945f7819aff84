/*
 * Runs a prize wheel: it fills a PieView with prizes, sends a draw request on start, spins to the
 * prize the server picked, and shows the result in an AwardsPopup. One constructor takes a loaded
 * LGValueBean and the other fetches one with loadPrize. Both call initViews first because it sets
 * colors, which setItems needs. isDrawing, valueBean, prizeList and jumpType are shared by the
 * click handlers and the network callbacks. A draw runs onStartClick, then drawPrize, then
 * pieView.rotateTo, then onSpinEnd through the PieView listener.
 */
package com.telvoro.carfriend.c2c.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseActivity;
import com.util.NumberUtils;
import com.util.XToastHelper;
import com.view.PieView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.LGCardBean;
import com.telvoro.carfriend.c2c.bean.LGValueBean;
import com.telvoro.carfriend.c2c.lucky_group.lucky_value.AwardsRecordActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.HttpRequest;

public class PieviewPopup extends BasePopupWindow{

    private ImageView bgView;
    private ImageView startButton;
    private PieView pieView;
    private ImageView recordView;
    private TextView chanceView;
    private TextView msgView;
    private List<LGCardBean> prizeList;
    private int[] colors;
    /**
     * True from a start tap until onSpinEnd. While it is set, close is refused and further start
     * taps send no request.
     */
    private boolean isDrawing = false;
    /**
     * The draw response's jump_type replaces this before rotateTo is called, and the value is
     * passed to AwardsPopup when the spin ends.
     */
    private String jumpType = "1";

    /**
     * Set only when the popup's context is a BaseActivity. Otherwise the loading dialog around a
     * draw is skipped.
     */
    BaseActivity hostActivity = null;
    LGValueBean valueBean;

    public PieviewPopup(Activity activity, LGValueBean valueBean) {
        super(activity);
        this.valueBean = valueBean;
        initViews(valueBean.getType());
        msgView.setText(valueBean.getMsg());
        chanceView.setText("剩余抽奖机会\n" + valueBean.getChance() + "次");
        prizeList = valueBean.getPrize_list();
        List<PieView.PieItem> list = new ArrayList<>();
        for (LGCardBean bean : prizeList) {
            list.add(new PieView.PieItem(bean.getName(), bean.getImg(), bean.getId()));
        }
        pieView.setItems(list, colors);
    }

    public PieviewPopup(Context context, String type) {
        super(context);
        initViews(type);
        loadPrize(type);
    }

    public void initViews(String type) {
        if(getContext() instanceof BaseActivity) {
            hostActivity = (BaseActivity) getContext();
        }
        bgView = findViewById(R.id.bg1);
        startButton = findViewById(R.id.image);
        pieView = findViewById(R.id.zpan);
        recordView = findViewById(R.id.record);
        chanceView = findViewById(R.id.chance);
        msgView = findViewById(R.id.msg);

        findViewById(R.id.close).setOnClickListener(this::onCloseClick);

        recordView.setOnClickListener(this::onRecordClick);

        pieView.setListener(result -> onSpinEnd(type, result));

        startButton.setOnClickListener(view -> this.onStartClick(type, view));

        // Type "1" gets the orange images and the first palette. Every other type keeps the
        // layout's images and gets the second palette. colors is handed to pieView.setItems later,
        // so this method must run before that call.
        if(type.equals("1")) {
            bgView.setImageResource(R.mipmap.xyz_cjbg_orange);
            pieView.setBackgroundResource(R.mipmap.xyz_turntable_orange);
            startButton.setImageResource(R.mipmap.xyz_btn_orange);
            colors = new int[] {Color.parseColor("#FFFCDE91"), Color.parseColor("#FFFAF2CE"), Color.parseColor("#FFFFFCEF")};
        } else {
            colors = new int[] {Color.parseColor("#FFAB94E1"), Color.parseColor("#FFF8D9ED"), Color.parseColor("#FFCEBDF0")};
        }

        FrameLayout layout = findViewById(R.id.flContainer);
        AdManager.getInstance().showBannerAd(getContext(), layout, "YOUR_AD_SLOT_ID");
    }

    private void onCloseClick(View view) {
        // While isDrawing is true, a tap only shows a warning. onStartClick has also disabled back
        // press and outside taps at that point.
        if(isDrawing) {
            XToastHelper.showWarning(getContext(), "抽奖中不能关闭");
            return;
        }
        dismissPopup();
    }

    private void onRecordClick(View view) {
        if(!ClickGuard.canClick())
            return;

        getContext().startActivity(new Intent(getContext(), AwardsRecordActivity.class));
        dismiss(false);
    }

    private void onSpinEnd(String type, String result) {
        // Called when PieView reports that the rotation has ended, and result is shown as the
        // award number. Resetting the flags allows close, back press and outside taps again. The
        // posted string event tells subscribers to refresh the ticket center.
        isDrawing = false;
        setBackPressEnable(true);
        setOutSideDismiss(true);
        EventBus.getDefault().post("RefreshCardTicketCenter");
        new AwardsPopup(getContext(), type, jumpType, result).showPopupWindow();
    }

    private void onStartClick(String type, View view) {
        // prizeList stays null until prizes are loaded, and with the Context constructor valueBean
        // is null until then too. This check therefore also keeps the valueBean read below from
        // running before loadPrize succeeds.
        if(prizeList == null || prizeList.size() <= 0) return;
        if(NumberUtils.toInt(valueBean.getChance()) <= 0) {
            XToastHelper.showWarning(getContext(), "剩余抽奖机会不足");
            return;
        }

        // A tap during a spin sends no new request, but it still reapplies the locking flags
        // below.
        if(!isDrawing)
            drawPrize(type);

        isDrawing = true;
        // Reversed by the setBackPressEnable(true) and setOutSideDismiss(true) calls in onSpinEnd.
        setBackPressEnable(false);
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pieview);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    protected void loadPrize(String type) {
        HttpRequest request = EasyHttp.post("app/luckyValue/getPrize").params("type", type);
        request.execute(new HttpCallback<LGValueBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(PieviewPopup.this.getContext(), e.getMessage());
                dismissPopup();
            }

            @Override
            public void onSuccess(LGValueBean data) {

                // Replaces valueBean and prizeList with the server data and rebuilds the wheel the
                // same way the LGValueBean constructor does.
                valueBean = data;
                msgView.setText(valueBean.getMsg());
                chanceView.setText("剩余抽奖机会\n" + valueBean.getChance() + "次");
                prizeList = valueBean.getPrize_list();
                List<PieView.PieItem> list = new ArrayList<>();
                for (LGCardBean bean : prizeList) {
                    list.add(new PieView.PieItem(bean.getName(), bean.getImg(), bean.getId()));
                }
                pieView.setItems(list, colors);
            }
        });
    }

    protected void drawPrize(String type) {
        if(hostActivity != null)
            hostActivity.showLoadingDialog("");
        HttpRequest request = EasyHttp.post("app/luckyValue/draw").params("type", type);
        request.execute(new HttpCallback<LGValueBean>() {
            @Override
            public void onError(ApiException e) {
                if(hostActivity != null)
                    hostActivity.dismissLoadingDialog();
                XToastHelper.showError(PieviewPopup.this.getContext(), e.getMessage());
                dismissPopup();
            }

            @Override
            public void onSuccess(LGValueBean data) {
                if(hostActivity != null)
                    hostActivity.dismissLoadingDialog();
                jumpType = data.getJump_type();
                // The wheel index is the position in prizeList of the first prize whose id equals
                // prize_id. If no id matches, rotateTo is not called. For example, a prize_id
                // equal to the third item's id rotates to index 2.
                for (int i = 0; i < prizeList.size(); i++) {
                    if(prizeList.get(i).getId().equals(data.getPrize_id())) {
                        isDrawing = true;
                        pieView.rotateTo(i);
                        break;
                    }
                }
            }
        });
        // the remaining chance is reduced locally without waiting for the response
        int i = NumberUtils.toInt(valueBean.getChance()) - 1;
        valueBean.setChance("" + i);
        chanceView.setText("剩余抽奖机会\n" + valueBean.getChance() + "次");
    }
}
