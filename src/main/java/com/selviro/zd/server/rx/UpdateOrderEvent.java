package com.selviro.zd.server.rx;

/**
 * RxBus 事件：订单有变动，列表需要刷新
 */
public class UpdateOrderEvent {
}
