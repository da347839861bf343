package com.selviro.zd.server.rx;

/**
 * RxBus 事件：消息有变动，刷新未读红点
 */
public class UpdateRedPointEvent {
}
