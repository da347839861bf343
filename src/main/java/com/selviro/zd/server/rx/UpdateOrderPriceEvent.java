package com.selviro.zd.server.rx;

/**
 * RxBus 事件：订单价格已修改
 */
public class UpdateOrderPriceEvent {
}
