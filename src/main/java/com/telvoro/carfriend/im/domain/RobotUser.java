/*
 * Creates an EaseUser whose username is lowercased first, so a null username throws
 * NullPointerException.
 */
package com.telvoro.carfriend.im.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
