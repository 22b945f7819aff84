/*
 * Declares destroy, the single teardown call BasePresenter implements.
 */
package com.base;

public interface Presenter {
    void destroy();
}
