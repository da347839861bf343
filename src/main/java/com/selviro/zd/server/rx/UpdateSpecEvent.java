package com.selviro.zd.server.rx;

/**
 * RxBus 事件：商品规格有变动，商品列表需要刷新
 */
public class UpdateSpecEvent {
}
