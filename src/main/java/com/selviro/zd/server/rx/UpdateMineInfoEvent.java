package com.selviro.zd.server.rx;

/**
 * RxBus 事件：我的资料（昵称）已修改
 */
public class UpdateMineInfoEvent {
}
