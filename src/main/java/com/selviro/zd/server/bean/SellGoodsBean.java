package com.selviro.zd.server.bean;

import java.io.Serializable;

/**
 * 出售器材的bean
 */

public class SellGoodsBean implements Serializable {
}
