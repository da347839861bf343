package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 报价
 */
public class OfferPriceDto implements Serializable {
}
