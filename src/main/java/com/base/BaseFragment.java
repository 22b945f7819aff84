/*
 * Base fragment that inflates its layout once, caches the root view until onDestroyView, and runs
 * a one-shot lazyLoad once the view exists and the fragment has been marked visible. The host must
 * be a BaseActivity, because onCreate casts it and readyGo, setStatusBarPadding and
 * showLoadingDialog use it. onCreate creates the presenter, and onCreateView binds views and then
 * calls initViews and initData. onDestroyView clears the view tree and bindings so the next
 * onCreateView rebuilds everything, while subscriptions, EventBus registration and the presenter
 * are released in onDestroy.
 */
package com.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.util.ScreenUtil;
import com.view.dialog.LoadDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements LoadingView {
    /**
     * Host activity, cast in onCreate and null before it.
     */
    protected BaseActivity activity;
    protected P presenter;
    public EventBus eventBus;  //事件总线
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private LoadDialog loadDialog;
    /**
     * Cached inflated root; when it is non-null, onCreateView skips all setup.
     */
    protected View rootView;
    private CompositeDisposable compositeDisposable;
    /**
     * The class's simple name, taken in onAttach.
     */
    protected String simpleName;          //fragment 标记
    /**
     * The same object as rootView cast to ViewGroup, so layouts need a ViewGroup root.
     */
    protected ViewGroup container;

    //标志位，标志Fragment是否已初始化好。
    protected boolean isViewCreated = false;
    //标志位，标志Fragment是否可见。
    protected boolean isUserVisible = false;

    protected abstract int getLayoutId();

    /**
     * Called from tryLazyLoad, at most once for each inflated view.
     */
    protected abstract void lazyLoad();

    protected abstract void initViews(Bundle savedInstanceState);

    public abstract P initPresenter();

    protected abstract void initData();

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
        Intent intent = new Intent(activity, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Ready go for result.
     *
     * @param clz         the clz
     * @param requestCode the request code
     */
    protected void readyGoForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent(activity, clz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.simpleName = getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast fails with ClassCastException unless the host extends BaseActivity.
        activity = (BaseActivity) getActivity();
        this.presenter = initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached until onDestroyView. Inflation, binding, initViews and
        // initData run only when no view is cached, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            this.container = (ViewGroup) rootView;
            unbinder = ButterKnife.bind(this, rootView);
            initViews(savedInstanceState);
            initData();
            isViewCreated = true;
            tryLazyLoad();
        }
        // A cached root may still be attached to its previous container, and a view can have only
        // one parent, so it is detached before being returned.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 设置状态栏占位padding
     */
    protected void setStatusBarPadding(View view) {
        int statusBarHeight;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                statusBarHeight = windowInsets != null ? windowInsets.getSystemWindowInsetTop() : ScreenUtil.getStatusBarHeight(activity);
            } else {
                statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
            }
        } catch (NoSuchMethodError e) {
            statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        }
        view.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        dismissLoadingDialog();
        super.onPause();
    }

    @Override
    public void dismissLoadingDialog() {
        // Unlike the activity version, there is no finishing check here.
        if (loadDialog != null) {
            loadDialog.dismissAllowingStateLoss();
            loadDialog = null;
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        // Each call creates a new dialog in the child fragment manager and replaces the stored
        // reference; the finishing check needs onCreate to have set activity.
        if (!activity.isFinishing()) {
            loadDialog = LoadDialog.newInstance(message);
            loadDialog.show(getChildFragmentManager());
        }
    }


    /**
     * 使用EventBus 传递消息 必须去用这个方法注册一下
     */
    protected void registerEventBus() {
        eventBus = EventBus.getDefault();
        // Guarded by isRegistered, so repeated calls do not register twice.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
    }

    //setUserVisibleHint()用于类似ViewPager这种可以setCurrentItem()的容器。
    //在Fragment中，isVisibleToUser表示该Fragment是否已经显示了。
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断该fragment是否可见。
        if (isVisibleToUser) {
            isUserVisible = true;
            tryLazyLoad();
        } else {
            isUserVisible = false;
        }
    }

    /**
     * 视图已创建且Fragment可见时调用 lazyLoad()，之后恢复标志位
     */
    private void tryLazyLoad() {
        // Both orders work: a hint that arrives before inflation is held in isUserVisible until
        // onCreateView sets isViewCreated, and the reverse also triggers here. Once both flags are
        // cleared, later visibility changes do not repeat lazyLoad, because isViewCreated is set
        // again only after onDestroyView drops the cached view.
        if (isViewCreated && isUserVisible) {
            lazyLoad();
            //恢复标志位
            isViewCreated = false;
            isUserVisible = false;
        }
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    public void unDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    private void clearViewTree(View view) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        // Dropping the background callback detaches the drawable from a view that is being
        // discarded.
        if (background != null) background.setCallback(null);

        // AdapterView is skipped because it does not support removeAllViews. Children are cleared
        // depth first before their parent empties itself, and any exception from the removal is
        // ignored.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearViewTree(((ViewGroup) view).getChildAt(i));
            }
            if (view != null) {
                try {
                    ((ViewGroup) view).removeAllViews();
                } catch (Exception e) {

                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // An IllegalStateException from clearing or unbinding, for example when bindings are
        // already cleared, is swallowed.
        try {
            if (getView() != null) {
                clearViewTree(getView());
            }
            unbinder.unbind();
        } catch (IllegalStateException e) {

        }
        // Clearing the cache makes the next onCreateView inflate again and rerun initViews,
        // initData and lazy loading.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the EventBus registration, subscriptions and the presenter; view cleanup has
        // already happened in onDestroyView.
        if (eventBus != null)
            eventBus.unregister(this);//注销EventBus
        unDisposable();
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

}
