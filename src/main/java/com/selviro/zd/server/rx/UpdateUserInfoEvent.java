package com.selviro.zd.server.rx;

/**
 * RxBus 事件：用户信息已修改
 */
public class UpdateUserInfoEvent {
}
