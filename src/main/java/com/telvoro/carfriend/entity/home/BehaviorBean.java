/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.telvoro.carfriend.entity.home;

public class BehaviorBean {
}
