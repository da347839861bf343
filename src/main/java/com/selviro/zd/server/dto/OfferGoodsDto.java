package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 求购商品
 */
public class OfferGoodsDto implements Serializable {
}
