/*
 * Shows one exchange dialog whose labels, input check and server request depend on which of five
 * constructors built it, each posting to its own endpoint. Every constructor first calls initViews
 * to bind the shared widgets, then sets texts and wires the record row and the confirm button. The
 * confirm handler validates the typed amount locally and hands it to one private exchange method.
 * That method posts to the server, shows and hides the activity's loading dialog and, on success,
 * reports amounts to the optional OnExchangeListener. The stoneRatio field is shared between the
 * first constructor, its asynchronous ratio load and its confirm handler.
 */
package com.telvoro.carfriend.view.popup;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseActivity;
import com.util.NumberUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.RatioBean;
import com.telvoro.carfriend.ui.mine.spread.RecordActivity;
import com.zhouyou.http.EasyHttp;

import razerdp.basepopup.BasePopupWindow;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.HttpRequest;

public class OptionPopup extends BasePopupWindow {
    /**
     * Optional callback; each exchange method checks it for null before reporting amounts, so
     * exchanges still run when none is set.
     */
    private OnExchangeListener listener;
    private TextView titleText;
    private EditText inputEdit;
    private LinearLayout listLayout;
    private TextView confirmButton;
    private TextView ratioText;
    private ImageView closeIcon;
    private TextView optionText;
    private TextView recordText;
    /**
     * Points-to-stone ratio, 5 until loadRatio replaces it with the server value; the first
     * constructor reads it at click time, and the second overwrites it with its rate argument.
     */
    private int stoneRatio=5;


    /**
     * Points-to-stones variant: integral is the user's current points, which caps the amount that
     * can be entered.
     */
    public OptionPopup(BaseActivity context, int integral) {
        super(context);

        initViews();
        // The ratio request is asynchronous, so the texts set just below first use the default 5
        // (20 points read as 100 stones), and loadRatio rewrites them on success.
        loadRatio(context,integral);
        titleText.setText("兑换原石");
        ratioText.setText("1积分="+stoneRatio+"原石");
        optionText.setText("原始积分"+integral+"，可兑换"+stoneRatio*integral+"原石");
        inputEdit.setHint("输入要兑换积分数量");
        recordText.setText("原石记录");

        // Closes without the dismiss animation before opening the record screen with argument 2.
        listLayout.setOnClickListener(v -> {
            dismiss(false);
            RecordActivity.start(context,2);
        });
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> {
            String s = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtil.show(getContext(),"请输入积分数");
                return;
            }
            // Non-numeric or out-of-int-range text stops here; typedNumber has already shown the
            // toast.
            Integer i = typedNumber(s, "请输入积分数");
            if (i == null) {
                return;
            }
            // Rejects amounts above the points held; an amount equal to integral passes.
            if (i > integral) {
                ToastUtil.show(getContext(),"积分不足");
                return;
            }
            // Passes stoneRatio as it stands at click time, so a ratio loaded after construction
            // is what the listener's stone total is computed with.
            exchangeLuckyStone(context,i,stoneRatio);
        });
    }

    /**
     * Stones-to-points variant: integral is the current stone count and rate the stones needed per
     * point; rate must be non-zero because it divides integral below.
     */
    public OptionPopup(BaseActivity context,int integral,int rate) {
        super(context);

        initViews();
        stoneRatio=rate;
        titleText.setText("兑换积分");
        ratioText.setText(rate+"原石=1积分");
        // Integer division floors the affordable points: 23 stones at rate 5 show 4, and the
        // confirm check below uses the same quotient, so typing 5 is refused.
        optionText.setText("当前原石"+integral+"，可兑换"+(integral/rate)+"积分");
        inputEdit.setHint("输入要兑换积分数量");
        recordText.setText("积分记录");

        listLayout.setOnClickListener(v -> {
            dismiss(false);
            RecordActivity.start(context,0);
        });
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> {
            String s = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                ToastUtil.show(getContext(),"请输入积分数");
                return;
            }
            Integer i = typedNumber(s, "请输入积分数");
            if (i == null) {
                return;
            }
            if (i > integral/rate) {
                ToastUtil.show(getContext(),"原石不足");
                return;
            }
            // The listener later receives the points entered and rate times that as the stones
            // spent.
            exchangeStone(context,i,rate);
        });
    }
    /**
     * Type 0 shows peroid as current options convertible at rate points each; type 1 shows peroid
     * as current points, rate of which buy one option.
     */
    public OptionPopup(BaseActivity context,int peroid,int rate, int type ) {
        super(context);
        initViews();
        // Any type other than 0 or 1 leaves the labels from the layout and the record row without
        // a listener, and its confirm click validates the number but sends no request.
        if(type==0){
            titleText.setText("兑换积分");
            optionText.setText("当前期权"+peroid+"，可兑换"+(peroid*rate)+"积分");
            ratioText.setText("1期权="+rate+"积分");
            confirmButton.setText("换积分");
            recordText.setText("积分记录");
            listLayout.setOnClickListener(v -> {
                dismiss(false);
                RecordActivity.start(context,0);
            });
        }else if(type==1){
            titleText.setText("兑换期权");
            optionText.setText("当前积分"+peroid+"，可兑换"+(peroid/rate)+"期权");
            inputEdit.setHint("请输入期权数");
            ratioText.setText(rate+"积分=1期权");
            confirmButton.setText("换期权");
            recordText.setText("期权记录");
            listLayout.setOnClickListener(v -> {
                dismiss(false);
                RecordActivity.start(context,1);
            });
        }

        // One handler serves both types; type is captured from the constructor argument, so the
        // branch taken is fixed for the instance.
        confirmButton.setOnClickListener(v -> {
            String num=inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(num)){
                ToastUtil.show(getContext(),"输入期权数");
                return;
            }

            Integer i = typedNumber(num, "输入期权数");
            if (i == null) {
                return;
            }
            // Type 0 caps the input at peroid itself; type 1 caps it at the floored quotient, e.g.
            // 25 points at rate 10 allow at most 2.
            if(type==0){
                if(i>peroid){
                    ToastUtil.show(getContext(),"期权不足");
                    return;
                }
            }else if(type==1){
                if(i>peroid/rate){
                    ToastUtil.show(getContext(),"积分不足");
                    return;
                }
            }
            if(type==0){
                //期权兑积分
                exchangeStock(context,i,rate);
            }else if(type==1){
                //积分兑期权
                exchangeIntegral(context,i,rate);
            }
        });
    }
    /**
     * The ratio and option texts arrive preformatted from the caller, so this variant does no
     * arithmetic and only checks that the entered count is positive.
     */
    public OptionPopup(BaseActivity context, String rate, String option) {
        super(context);

        initViews();
        titleText.setText("兑换积分");
        optionText.setText(option);
        ratioText.setText(rate);
        confirmButton.setText("换积分");
        recordText.setText("积分记录");
        listLayout.setOnClickListener(v -> {
            dismiss(false);
            RecordActivity.start(context,0);
        });
        inputEdit.setHint("请输入要使用的幸运值");
        confirmButton.setOnClickListener(v -> {
            // Whatever NumberUtils.parseInt yields for the text, only values above zero reach the
            // request.
            int stock= NumberUtils.parseInt(inputEdit.getText().toString().trim());
            if(stock<=0){
                ToastUtil.show(getContext(),"请输入要使用的幸运值");
                return;
            }
            exchangeLuckyValue(context,stock);
        });

    }

    /**
     * Posts the count as the number parameter; on success it reports the count with 0 as the
     * second value, toasts and dismisses with animation.
     */
    private void exchangeLuckyValue(BaseActivity context, int stock) {
        context.showLoadingDialog("");
        HttpRequest post = EasyHttp.post("app/luckyValue/exchange");
        post.param("number",""+stock);
        // The returned disposable is registered with the activity through addDisposable; both
        // callbacks close the loading dialog opened above.
        context.addDisposable(post.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                context.dismissLoadingDialog();
                XToastHelper.showError(context,e.getMessage());
            }

            @Override
            public void onSuccess(Object loginResponse) {
                context.dismissLoadingDialog();
                if(listener!=null){
                    listener.search(stock,0);
                }
                ToastUtil.show(context,"兑换成功");
                dismiss();
            }
        }));
    }

    /**
     * stock is a numeric string giving the smallest count accepted; option and rate are shown
     * exactly as given.
     */
    public OptionPopup(BaseActivity context, String option, String rate, String stock){
        super(context);

        initViews();
        titleText.setText("兑换期权");
        optionText.setText(option);
        ratioText.setText(rate);
        confirmButton.setText("换期权");
        recordText.setText("期权分记录");
        listLayout.setOnClickListener(v -> {
            dismiss(false);
            RecordActivity.start(context,1);
        });
        inputEdit.setHint("请输入期权数");
        confirmButton.setOnClickListener(v -> {
            String userInput = inputEdit.getText().toString().trim();
            int userInputInt = NumberUtils.parseInt(userInput);
            if(userInputInt<=0){
                ToastUtil.show(getContext(),"请输入要使用的期权数");
                return;
            }
            // Counts equal to the minimum pass; with stock "10", 9 is refused and 10 goes on to
            // the request.
            if(userInputInt<NumberUtils.parseInt(stock)){
                ToastUtil.show(getContext(),"最少兑换期权数："+stock);
                return;
            }
            exchangeLuckyCoupon(context,userInputInt);
        });
    }

    /**
     * Posts the count plus a fixed type value of 11; on success it dismisses without animation and
     * without a success toast, passing the count as both listener arguments.
     */
    private void exchangeLuckyCoupon(BaseActivity context, int userInput) {
        context.showLoadingDialog("");
        HttpRequest post = EasyHttp.post("App/luckyCoupon/exchange");
        post.param("number",""+userInput);
        post.param("type","11");
        context.addDisposable(post.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                context.dismissLoadingDialog();
                XToastHelper.showError(context,e.getMessage());
            }

            @Override
            public void onSuccess(Object loginResponse) {
                context.dismissLoadingDialog();
                if(listener!=null){
                    listener.search(userInput,userInput);
                }
                dismiss(false);
            }
        }));
    }

    /**
     * Each constructor calls this right after super(context), before setting any text or listener,
     * since every later step dereferences these fields.
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.title);
        inputEdit = (EditText) findViewById(R.id.mobile);
        listLayout = (LinearLayout) findViewById(R.id.listLl);
        confirmButton = (TextView) findViewById(R.id.search);
        closeIcon = (ImageView) findViewById(R.id.close);
        ratioText = (TextView) findViewById(R.id.ratio);
        optionText = (TextView) findViewById(R.id.option);
        recordText = (TextView) findViewById(R.id.record);

        // The close icon's listener is the only one the same for every variant; this dismiss
        // animates.
        closeIcon.setOnClickListener(this::onCloseClick);

    }

    private void onCloseClick(View v) {
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_option);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    /**
     * Read only inside the success callbacks, so a listener set any time before a request
     * completes still receives its result.
     */
    public void setExchangeListener(OnExchangeListener listener) {
        this.listener = listener;
    }

    /**
     * The meaning of both amounts depends on the caller: points and stones for the stone
     * exchanges, count and 0 for the lucky-value exchange, the same count twice for the coupon
     * exchange.
     */
    public interface OnExchangeListener {
        void search(int integral, int stone);
    }

    /**
     * The typed amount, or null after a toast with the hint when it is no int (e.g. too many
     * digits).
     */
    private Integer typedNumber(String typed, String hint) {
        try {
            return Integer.valueOf(typed);
        } catch (NumberFormatException e) {
            ToastUtil.show(getContext(),hint);
            return null;
        }
    }

    /**
     * On success both ratio texts are rewritten; on error only a toast is shown and stoneRatio
     * keeps its previous value.
     */
    private void loadRatio(BaseActivity context,int integral){
        context.addDisposable(EasyHttp.post("app/block/getRatio").execute(new HttpCallback<RatioBean>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(context,e.getMessage());
            }

            @Override
            public void onSuccess(RatioBean loginResponse) {
                // Overwrites the field the confirm handler reads, so later clicks use the server
                // ratio; with ratio 8 and 20 points the text reads 160 stones.
                stoneRatio=NumberUtils.parseInt(loginResponse.getStone_ratio());
                ratioText.setText("1积分="+stoneRatio+"原石");
                optionText.setText("原始积分"+integral+"，可兑换"+stoneRatio*integral+"原石");
            }
        }));
    }
    /**
     * Sends only the point count; stone is used locally to report stone times integral, e.g. 20
     * points at ratio 5 report 100.
     */
    private void exchangeLuckyStone(BaseActivity context,int integral,int stone){
        context.showLoadingDialog("");
        HttpRequest post = EasyHttp.post("app/block/luckyStone");
        post.param("number",""+integral);
        context.addDisposable(post.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(context,e.getMessage());
                context.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object loginResponse) {
                context.dismissLoadingDialog();
                if(listener!=null){
                    listener.search(integral,stone*integral);
                }
                ToastUtil.show(context,"兑换成功");
                dismiss();
            }
        }));
    }

    /**
     * Posts the requested points as integral_num; the listener gets that count and rate times it
     * as stones.
     */
    private void exchangeStone(BaseActivity context,int integral,int stone){
        context.showLoadingDialog("");
        HttpRequest post = EasyHttp.post("app/memberExchange/stoneExchange");
        post.param("integral_num",""+integral);
        context.addDisposable(post.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(context,e.getMessage());
                context.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object loginResponse) {
                context.dismissLoadingDialog();
                if(listener!=null){
                    listener.search(integral,stone*integral);
                }
                ToastUtil.show(context,"兑换成功");
                dismiss();
            }
        }));
    }
    /**
     * Posts the option count as stock_num; the listener receives the count and rate times it as
     * points.
     */
    private void exchangeStock(BaseActivity context,int stock,int rate){
        context.showLoadingDialog("");
        HttpRequest post = EasyHttp.post("app/memberExchange/stockExchange");
        post.param("stock_num",""+stock);
        context.addDisposable(post.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(context,e.getMessage());
                context.dismissLoadingDialog();
            }
            @Override
            public void onSuccess(Object loginResponse) {
                context.dismissLoadingDialog();
                if(listener!=null){
                    listener.search(stock,rate*stock);
                }
                ToastUtil.show(context,"兑换成功");
                dismiss();
            }
        }));
    }
    /**
     * Posts the entered count under stock_num as well; the listener receives the count and rate
     * times it.
     */
    private void exchangeIntegral(BaseActivity context,int integral,int rate){
        context.showLoadingDialog("");
        HttpRequest post = EasyHttp.post("app/memberExchange/integralExchange");
        post.param("stock_num",""+integral);
        context.addDisposable(post.execute(new HttpCallback<Object>() {
            @Override
            public void onError(ApiException e) {
                XToastHelper.showError(context,e.getMessage());
                context.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Object loginResponse) {
                context.dismissLoadingDialog();
                if(listener!=null){
                    listener.search(integral,rate*integral);
                }
                ToastUtil.show(context,"兑换成功");
                dismiss();
            }
        }));
    }
}
