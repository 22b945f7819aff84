/*
 * Base class for app screens that applies a saved text-size theme, optionally wraps the page
 * layout under a shared title bar, then wires view binding, the activity stack, the presenter and
 * a loading dialog. Subclasses call setContentView, which reads showToolBarType first, runs setup
 * in a fixed order and ends with initData, so views, toolbar and presenter are ready there. The
 * title setters and getters all act on toolbar, which is only assigned in SIMPLE_TITLE mode; in
 * the other modes they do nothing or return null. Subscriptions added through addDisposable,
 * EventBus registration and the presenter are released in onDestroy.
 */
package com.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.peltalio.titlebar.widget.CommonTitleBar;
import com.util.ActivityStack;
import com.util.AppUtils;
import com.util.ClipboardUtils;
import com.util.ScreenUtil;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.dialog.LoadDialog;
import com.yuan.basemodule.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.AutoSizeCompat;

import org.greenrobot.eventbus.EventBus;

import unnamed.StatusBarUtil;

public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements LoadingView {

    /**
     * Layout modes returned by showToolBarType: 0 shows the page as is with a translucent, light
     * status bar, 1 places it under the shared title bar, and 2 shows it as is with no status bar
     * changes.
     */
    public final int NO_TITLE = 0;
    public final int SIMPLE_TITLE = 1;
    public static final int CUSTOM_TITLE = 2;
    /**
     * Set only by registerEventBus; when non-null, onDestroy unregisters this activity.
     */
    public EventBus eventBus;  //事件总线
    /**
     * Null when no dialog is showing; reset to null on dismiss so the next show creates a new one.
     */
    public LoadDialog loadDialog;
    /**
     * Assigned in setContentView, so it is null until content is set; setStatusBarPadding, icon
     * scaling and showToast rely on it.
     */
    public BaseActivity mContext;
    /**
     * Only assigned in SIMPLE_TITLE mode; it stays null otherwise, which turns every title bar
     * method into a no-op.
     */
    public CommonTitleBar toolbar;
    /**
     * Right text view of the title bar, captured right after the toolbar is found; null outside
     * SIMPLE_TITLE mode.
     */
    public TextView right_tv;
    /**
     * Created by initPresenter during setContentView, not in onCreate, then destroyed and cleared
     * in onDestroy.
     */
    protected P presenter;
    /**
     * Created lazily by addDisposable and replaced once it has been disposed.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * A scale of 1.0 means no font scaling; onConfigurationChanged reapplies default resources
     * when the new scale differs.
     */
    private static final float FONT_NOT_SCALE = 1.0f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //  根据保存的字体大小设置主题，默认中号字体
        int fontSize = (int) SpUtils.getValue(this, "FONT_SIZE", 0);
        // The theme must be set before super.onCreate so that inflated views pick up its text
        // sizes. Stored value 1 selects small and 2 selects big; 0, the default when nothing is
        // saved, or any other value selects middle.
        if (fontSize == 1) {
            setTheme(R.style.Default_TextSize_Small);
        } else if (fontSize == 2) {
            setTheme(R.style.Default_TextSize_Big);
        } else {
            setTheme(R.style.Default_TextSize_Middle);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Called as the last step of setContentView, after binding, stack registration and presenter
     * creation, so subclasses can use all of them here.
     */
    protected abstract void initData();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The window feature has to be requested before any content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        View childView;
        switch (showToolBarType()) {
            case SIMPLE_TITLE:
                // Inflated without a parent because this base layout becomes the content view
                // itself, holding the title bar and the page.
                childView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
                ViewGroup containerView = (ViewGroup) childView;
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Inflating against the container with attachToRoot false reads the page layout
                // without adding it yet; its params are then replaced so the page sits below the
                // title bar.
                View tlView = LayoutInflater.from(this).inflate(layoutResID, containerView, false);
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, R.id.titleBar);
                tlView.setLayoutParams(params);
                // Inserted at child index 1, right after the base layout's first child.
                containerView.addView(tlView, 1);
                super.setContentView(childView);
                toolbar = childView.findViewById(R.id.titleBar);
                right_tv = getRightView();
                break;
            case CUSTOM_TITLE:
                // The subclass supplies its own header, so toolbar stays null.
                super.setContentView(layoutResID);
                break;
            case NO_TITLE:
                super.setContentView(layoutResID);
                StatusBarUtil.setTranslucent(getWindow());
                StatusBarUtil.setLightMode(getWindow());
                break;
            // Any value other than the three modes sets no content view, but the setup steps below
            // still run.
            default:
                break;
        }

        // Keeps the keyboard hidden when the screen opens, and pans the window instead of resizing
        // it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mContext = this;
        // Binding has to follow setting the content so the annotated views exist.
        ButterKnife.bind(this);
        ActivityStack.addActivity(this);
        presenter = initPresenter();
        // 添加状态栏高度的占位
        if (toolbar != null && toolbar.getViewStatusBarFill() != null) {
            // Posted so it runs once the view is attached and root window insets exist; measured
            // any earlier, getStatusBarHeight would fall back to ScreenUtil.
            toolbar.post(() -> {
                RelativeLayout.LayoutParams statusLayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight());
                toolbar.getViewStatusBarFill().setLayoutParams(statusLayoutparams);
            });
        }
        initData();
    }

    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        int result;
        try {
            // On Android 6.0+ the top system window inset of the decor view is used. When the view
            // is not attached yet the insets are null and ScreenUtil supplies the height, as it
            // does on older versions or when the inset method is missing at runtime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android 6.0+
                WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
                result = windowInsets != null ? windowInsets.getSystemWindowInsetTop() : ScreenUtil.getStatusBarHeight(this);
            } else {
                result = ScreenUtil.getStatusBarHeight(this);
            }
        } catch (NoSuchMethodError e) {
            // 兜底方案
            result = ScreenUtil.getStatusBarHeight(this);
        }
        return result;
    }

    /**
     * 设置状态栏占位padding
     */
    protected void setStatusBarPadding(View view) {
        // Uses the same height lookup as getStatusBarHeight, but through mContext, so it needs
        // setContentView to have run first.
        int statusBarHeight;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets windowInsets = mContext.getWindow().getDecorView().getRootWindowInsets();
                statusBarHeight = windowInsets != null ? windowInsets.getSystemWindowInsetTop() : ScreenUtil.getStatusBarHeight(mContext);
            } else {
                statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = ScreenUtil.getStatusBarHeight(mContext);
        }
        // Replaces the view's left, right and bottom padding with 0.
        view.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Same flow as the layout-id overload, except the given view is inserted into the base layout
     * directly instead of being inflated.
     */
    @Override
    public void setContentView(View view) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        switch (showToolBarType()) {
            case SIMPLE_TITLE:
                View childView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, R.id.titleBar);
                // The passed view's own params are overwritten so it is laid out below the title
                // bar.
                view.setLayoutParams(params);
                ((ViewGroup) childView).addView(view, 1);
                super.setContentView(childView);

                toolbar = childView.findViewById(R.id.titleBar);
                right_tv = getRightView();
                break;
            case CUSTOM_TITLE:
                super.setContentView(view);
                break;
            case NO_TITLE:
                super.setContentView(view);
                StatusBarUtil.setTranslucent(getWindow());
                StatusBarUtil.setLightMode(getWindow());
                break;
            default:
                break;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mContext = this;
        ButterKnife.bind(this);
        ActivityStack.addActivity(this);  //把当前Activity放入栈中
        presenter = initPresenter();
        // 添加状态栏高度的占位
        if (toolbar != null && toolbar.getViewStatusBarFill() != null) {
            toolbar.post(() -> {
                RelativeLayout.LayoutParams statusLayoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight());
                toolbar.getViewStatusBarFill().setLayoutParams(statusLayoutparams);
            });
        }
        initData();
    }

    /**
     * 系统设置字体适配
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources == null) return null;
        // Each call resets the configuration to defaults, dropping the system font scale so text
        // keeps its designed size. AutoSize then rescales density to a design that is 360 wide.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            createConfigurationContext(configuration);
        } else {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        try {
            // A NullPointerException from the density conversion is ignored, and the resources are
            // returned anyway.
            AutoSizeCompat.autoConvertDensity(resources, 360, true);
        } catch (NullPointerException e) {
        }
        return resources;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent and getBundleExtras calls see the
        // intent that reused this activity.
        setIntent(intent);
    }

    /**
     * Sets title.
     *
     * @param resId the res id
     */
    @Override
    public void setTitle(@StringRes int resId) {
        // Routes to setTitle(String), so only the title bar text changes, along with the listener
        // that finishes on action 1.
        setTitle(getResources().getString(resId));
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        Activity activity = this;
        // Sets the centre text and installs a listener that finishes the activity when the title
        // bar reports action 1. This replaces any listener set earlier, and does nothing without a
        // toolbar.
        setTitleText(title).setListener((v, action, extra) -> {
            if (action == 1) {
                activity.finish();
            }
        });
    }

    /**
     * Sets title.
     *
     * @param resId the res id
     */
    public BaseActivity setTitle(@StringRes int resId, @DrawableRes int drawableRes) {
        Activity activity = this;
        // Same as setTitle(String) plus a left icon; returns this for chaining.
        setTitleText(resId).setLeftIcon(drawableRes).setListener((v, action, extra) -> {
            if (action == 1) {
                activity.finish();
            }
        });
        return this;
    }

    public BaseActivity setListener(CommonTitleBar.OnTitleBarActionListener iftListener) {
        // Ignored when no title bar is in use.
        if (toolbar != null) {
            toolbar.setListener(iftListener);
        }
        return this;
    }

    public abstract P initPresenter();


    /**
     * Both arguments are color resource ids; the title text color changes only if the centre view
     * exists.
     */
    public void setToolbarColor(@ColorRes int color_titl, @ColorRes int colr_bg) {
        if (toolbar != null) {
            if (toolbar.getCenterTextView() != null) {
                toolbar.getCenterTextView().setTextColor(getResources().getColor(color_titl));
            }
            toolbar.setBackgroundColor(getResources().getColor(colr_bg));
        }
    }

    /**
     * Set title text base act.
     *
     * @param resId the res id
     * @return the base act
     */
    public BaseActivity setTitleText(@StringRes int resId) {
        return setTitleText(getResources().getString(resId));
    }

    /**
     * Set title text base act.
     *
     * @param title the title
     * @return the base act
     */
    public BaseActivity setTitleText(String title) {
        if (toolbar != null && toolbar.getCenterTextView() != null) {
            toolbar.getCenterTextView().setText(title);
        }
        return this;
    }

    /**
     * Set left  title text base act.
     *
     * @param resId the res id
     * @return the base act
     */
    public BaseActivity setLeftTitle(@StringRes int resId) {
        return setLeftTitle(getResources().getString(resId));
    }

    /**
     * Set left  title text base act.
     *
     * @param title the title
     * @return the base act
     */
    public BaseActivity setLeftTitle(CharSequence title) {
        if (toolbar != null && toolbar.getLeftTextView() != null) {
            toolbar.getLeftTextView().setText(title);
        }
        return this;
    }

    /**
     * Set left icon base act.
     *
     * @param leftDrawable the left drawable
     * @return the base act
     */
    public BaseActivity setLeftIcon(@DrawableRes int leftDrawable) {
        // ScreenUtil resolves the resource; a null drawable leaves the view unchanged.
        return setLeftIcon(ScreenUtil.getDrawable(this, leftDrawable));
    }

    /**
     * Set left icon base act.
     *
     * @param drawable the drawable
     * @return the base act
     */
    public BaseActivity setLeftIcon(Drawable drawable) {
        if (toolbar != null && toolbar.getLeftTextView() != null && drawable != null) {
            // Bounds must be set because setCompoundDrawables does not size the drawable itself.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Icons taller than 24dp are scaled down to 24dp high, keeping the aspect ratio with
            // integer division. For example, at density 3 a 96x144 px icon exceeds 72 px and
            // becomes 48x72, since 96*72/144 is 48.
            if (drawable.getIntrinsicHeight() > AppUtils.dp2px(mContext, 24)) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * AppUtils.dp2px(mContext,
                        24) / drawable.getIntrinsicHeight(), AppUtils.dp2px(mContext, 24));
            }
            toolbar.getLeftTextView().setCompoundDrawables(drawable, null, null, null);
        }
        return this;
    }

    /**
     * Set right  title text base act.
     *
     * @param resId the res id
     * @return the base act
     */
    public BaseActivity setRightTitle(@StringRes int resId) {
        return setRightTitle(getResources().getString(resId));
    }

    /**
     * Set right  title text base act.
     *
     * @param title the title
     * @return the base act
     */
    public BaseActivity setRightTitle(CharSequence title) {
        if (toolbar != null && toolbar.getRightTextView() != null) {
            toolbar.getRightTextView().setText(title);
        }
        return this;
    }

    /**
     * Set right icon base act.
     *
     * @param rightDrawable the right drawable
     * @return the base act
     */
    public BaseActivity setRightIcon(@DrawableRes int rightDrawable) {
        return setRightIcon(ScreenUtil.getDrawable(this, rightDrawable));
    }

    /**
     * Set right icon base act.
     *
     * @param drawable the drawable
     * @return the base act
     */
    public BaseActivity setRightIcon(Drawable drawable) {
        if (toolbar != null && toolbar.getRightTextView() != null && drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Same 24dp height cap as setLeftIcon.
            if (drawable.getIntrinsicHeight() > AppUtils.dp2px(mContext, 24)) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * AppUtils.dp2px(mContext,
                        24) / drawable.getIntrinsicHeight(), AppUtils.dp2px(mContext, 24));
            }
            // The icon is placed at the end of the right text view.
            toolbar.getRightTextView().setCompoundDrawables(null, null,
                    drawable, null);
        }
        return this;
    }

    /**
     * Get left text view text view.
     *
     * @return the text view
     */
    public TextView getLeftView() {
        // Returns null outside SIMPLE_TITLE mode, as do the other two getters.
        return toolbar != null ? toolbar.getLeftTextView() : null;
    }

    /**
     * Get title view text view.
     *
     * @return the text view
     */
    public TextView getTitleView() {
        return toolbar != null ? toolbar.getCenterTextView() : null;
    }

    /**
     * Get right view text view.
     *
     * @return the text view
     */
    public TextView getRightView() {
        return toolbar != null ? toolbar.getRightTextView() : null;
    }

    /**
     * 显示标题栏 默认显示 ，子类可以 重写 设置是否显示
     */
    protected int showToolBarType() {
        // Read by both setContentView overloads before anything else, so an override cannot depend
        // on state that initData sets later.
        return SIMPLE_TITLE;
    }

    /**
     * 使用EventBus 传递消息 必须去用这个方法注册一下
     */
    protected void registerEventBus() {
        // Kept in eventBus so onDestroy can unregister it; the subclass needs at least one
        // @Subscribe method, or EventBus rejects the registration.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    /**
     * 隐藏dialog
     */
    @Override
    public void dismissLoadingDialog() {
        // Skipped while finishing. Allowing state loss keeps the dismissal from throwing after
        // state has been saved.
        if (!isFinishing() && loadDialog != null) {
            loadDialog.dismissAllowingStateLoss();
            loadDialog = null;
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        if (!isFinishing()) {
            // A dialog that is already showing is reused with the new message instead of stacking
            // a second one.
            if (loadDialog == null) {
                loadDialog = LoadDialog.newInstance(message);
                loadDialog.show(getSupportFragmentManager());
            } else {
                loadDialog.setMessage(message);
            }
        }
    }

    /**
     * 显示 dialog
     *
     * @param message
     * @param cancelable
     */
    public void showLoadingDialog(String message, boolean cancelable) {
        if (!isFinishing()) {
            if (loadDialog == null) {
                loadDialog = LoadDialog.newInstance(message);
                loadDialog.show(getSupportFragmentManager());
                // Cancelable applies only to a newly created dialog; when one is already showing,
                // only its message changes.
                loadDialog.setCancelable(cancelable);
            } else {
                loadDialog.setMessage(message);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Any loading dialog is closed whenever the screen leaves the foreground.
        dismissLoadingDialog();
        super.onPause();
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created after unDisposable. Null disposables are ignored.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    public void unDisposable() {
        if (mCompositeDisposable != null) {
            // Cancels every tracked subscription; the container cannot be reused afterwards, so
            // addDisposable replaces it.
            mCompositeDisposable.dispose();
        }
    }


    @Override
    protected void onDestroy() {
        // Teardown order: remove from the stack, unregister from EventBus, cancel subscriptions,
        // destroy the presenter, then hand over to the framework.
        ActivityStack.removeActivity(this);
        if (eventBus != null)
            eventBus.unregister(this);//注销EventBus
        unDisposable();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //非默认值
        if (newConfig.fontScale != FONT_NOT_SCALE) {
            getResources();
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the window goes away.
        hintKb();
        super.finish();
    }

    /**
     * 隐藏 输入法
     */
    public void hintKb() {
        ClipboardUtils.InputMethodUtils.hideKeyboard(this);
    }

    /**
     * Toast.
     *
     * @param msg the msg
     */
    protected void showToast(String msg) {
        // Needs mContext, so it only works after setContentView.
        XToastHelper.showWarning(mContext, msg);
    }

    /**
     * Ready go.
     *
     * @param clz the clz
     */
    protected void readyGo(Class<?> clz) {
        readyGo(clz, null);
    }

    /**
     * Ready go.
     *
     * @param clz    the clz
     * @param extras the extras
     */
    protected void readyGo(Class<?> clz, Bundle extras) {
        Intent intent = new Intent(this, clz);
        // Extras are copied into the intent only when given.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Ready go then kill.
     *
     * @param clz the clz
     */
    protected void readyGoThenKill(Class<?> clz) {
        readyGoThenKill(clz, null);
    }

    /**
     * Ready go then kill.
     *
     * @param clz    the clz
     * @param extras the extras
     */
    protected void readyGoThenKill(Class<?> clz, Bundle extras) {
        // Starts the target, then finishes this screen, which also hides the keyboard.
        readyGo(clz, extras);
        finish();
    }


    /**
     * Ready go for result.
     *
     * @param clz         the clz
     * @param requestCode the request code
     */
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(this, clz);
        // The result comes back to onActivityResult tagged with requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Ready go for result.
     *
     * @param clz         the clz
     * @param requestCode the request code
     * @param extras      the extras
     */
    protected void readyGoForResult(Class<?> clz, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * Gets bundle extras.
     *
     * @return the bundle extras
     */
    protected Bundle getBundleExtras() {
        // Null when the current intent carries no extras.
        return getIntent().getExtras();
    }

}
