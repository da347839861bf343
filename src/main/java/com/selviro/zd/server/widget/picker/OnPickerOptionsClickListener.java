/*
 * Callback that reports the picked option's position together with a view.
 */
package com.selviro.zd.server.widget.picker;

import android.view.View;

public interface OnPickerOptionsClickListener {
	void onSelect(int position, View v);
}
