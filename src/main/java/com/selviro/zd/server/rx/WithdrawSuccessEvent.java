package com.selviro.zd.server.rx;

/**
 * RxBus 事件：提现成功
 */
public class WithdrawSuccessEvent {
}
