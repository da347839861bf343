package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 订单列表项
 */
public class OrderManagerDto implements Serializable {
}
