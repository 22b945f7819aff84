/*
 * Routing-provider contract through which other modules report a login token.
 */
package com;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppService extends IProvider {

    void notifyLogin(String token);
}
