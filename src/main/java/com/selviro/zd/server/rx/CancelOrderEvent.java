package com.selviro.zd.server.rx;

/**
 * RxBus 事件：订单已取消
 */
public class CancelOrderEvent {
}
