/*
 * Five order states as enum constants, with All declared first.
 */
package com.selviro.zd.server.listener;

public enum EOrderStatus {
  All,
  WaitPay,
  WaitMail,
  Delivered,
  Return
}
