/*
 * Builds a dialog entirely in code through its Builder: the message above a horizontal row of up
 * to two buttons, with 16dp padding. The Builder collects texts and listeners. create makes a new
 * untitled dialog and wires each button so that its click reaches the matching listener with the
 * dialog and the button's constant.
 */
package com.privavel.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：一段文字和确定/取消两个按钮。
 * 按钮只回调各自的监听，由监听决定是否关闭对话框。
 */
public class MyDialog extends Dialog {

	public MyDialog(Context context) {
		super(context);
	}

	/**
	 * Each setter returns the builder so calls can be chained before create.
	 */
	public static class Builder {
		public Context context;
		public String message;
		public String positiveButtonText;
		public String negativeButtonText;
		public DialogInterface.OnClickListener positiveButtonClickListener;
		public DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public MyDialog create() {
			final MyDialog dialog = new MyDialog(context);
			// Must come before setContentView; requesting a window feature after the content is
			// set throws.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setPadding(padding, padding, padding, padding);

			TextView messageView = new TextView(context);
			messageView.setText(message);
			layout.addView(messageView);

			LinearLayout buttonLayout = new LinearLayout(context);
			buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
			// A button appears only when its text was set; a null listener still gives a button,
			// which then does nothing.
			if (positiveButtonText != null) {
				// The positive button is added first, so it sits left of the negative one.
				buttonLayout.addView(createButton(dialog, positiveButtonText, positiveButtonClickListener,
						DialogInterface.BUTTON_POSITIVE));
			}
			if (negativeButtonText != null) {
				buttonLayout.addView(createButton(dialog, negativeButtonText, negativeButtonClickListener,
						DialogInterface.BUTTON_NEGATIVE));
			}
			layout.addView(buttonLayout);

			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * which is BUTTON_POSITIVE or BUTTON_NEGATIVE, passed on so one listener can serve both
		 * buttons.
		 */
		private Button createButton(final MyDialog dialog, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onClick(dialog, which);
					}
				}
			});
			return button;
		}
	}
}
