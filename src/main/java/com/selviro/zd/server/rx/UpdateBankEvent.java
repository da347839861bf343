package com.selviro.zd.server.rx;

/**
 * RxBus 事件：银行卡有变动（新增、删除、设为默认）
 */
public class UpdateBankEvent {
}
