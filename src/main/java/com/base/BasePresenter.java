/*
 * Keeps a view reference and a lazily created container of Rx subscriptions; destroy clears the
 * view and disposes every subscription added through addDisposable.
 */
package com.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends LoadingView> implements Presenter {

    protected V view;
    private CompositeDisposable disposables;

    public BasePresenter(V view) {
        this.view = view;

        init();
    }

    public void init() {

    }

    @Override
    public void destroy() {
        this.view = null;
        dispose();
    }

    public void addDisposable(Disposable disposable) {
        // A disposed container would dispose anything added to it, so a fresh one is made after
        // dispose or destroy.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
