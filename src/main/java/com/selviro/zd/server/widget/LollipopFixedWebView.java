/*
 * A WebView whose constructors all pass their context through getFixedContext before it reaches
 * the WebView superclass. On API levels 21 and 22 the view is built on a context created from a
 * new default Configuration instead of the caller's.
 */
package com.selviro.zd.server.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView{

	public LollipopFixedWebView(Context context){
		super(getFixedContext(context));
	}

	public LollipopFixedWebView(Context context, AttributeSet attrs){
		super(getFixedContext(context),attrs);
	}

	public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr){
		super(getFixedContext(context),attrs,defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
		super(getFixedContext(context),attrs,defStyleAttr,defStyleRes);
	}

	private static Context getFixedContext(Context context){
		// Only levels 21 and 22 qualify; on every other version the caller's context is used
		// unchanged.
		if(Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23)
			return context.createConfigurationContext(new Configuration());
		return context;
	}
}
