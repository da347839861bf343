/*
 * Declares no fields or methods, so an instance carries no data when serialized.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

public class PayRecordDto implements Serializable {
}
