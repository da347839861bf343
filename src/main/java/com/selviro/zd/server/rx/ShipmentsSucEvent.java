package com.selviro.zd.server.rx;

/**
 * RxBus 事件：发货成功
 */
public class ShipmentsSucEvent {
}
