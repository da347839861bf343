package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 充值下单结果
 */
public class PayDto implements Serializable {
}
