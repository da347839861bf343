package com.selviro.zd.server.rx;

/**
 * RxBus 事件：请求成功但返回的data为空
 */
public class ResponseNullEvent {
}
