/*
 * Declares one method that returns the text a picker shows for an item.
 */
package com.selviro.zd.server.listener;

public interface IPickerData {

  String getViewPickerText();
}
