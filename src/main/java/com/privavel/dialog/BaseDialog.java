/*
 * Base for the app's dialogs: it keeps the creating context and a request id given by the caller,
 * returned by getRequestId. The two-argument constructor uses the Dialog style.
 */
package com.privavel.dialog;

import android.app.Dialog;
import android.content.Context;

import com.hutv.R;

public class BaseDialog extends Dialog {
	
	public Context context ;
	
	public String showMsg = "";
	
	/**
	 * Both constructors overwrite this initial value.
	 */
	public int requestId = -1 ;

	
	public BaseDialog(Context context, int requestId) {
		this(context, R.style.Dialog ,requestId);
		this.context = context ;
		this.requestId = requestId ;
	}

	/**
	 * @return the requestId
	 */
	public int getRequestId() {
		return requestId;
	}

	public BaseDialog(Context context, int theme ,int  requestId) {
		super(context, theme);
		this.context = context ;
		this.requestId = requestId ;
	}
}
