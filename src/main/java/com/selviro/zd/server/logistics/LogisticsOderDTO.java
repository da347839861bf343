package com.selviro.zd.server.logistics;

import java.io.Serializable;

/**
 * 合作物流下单结果
 */
public class LogisticsOderDTO implements Serializable {
}
