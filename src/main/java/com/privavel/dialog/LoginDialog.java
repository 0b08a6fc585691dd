/*
 * Login dialog with username and password fields, a show/hide password toggle and an exit button.
 * When both trimmed fields are non-empty, submit closes the dialog and posts a UserEvent with the
 * credentials on the default EventBus. Otherwise it shows a toast and stays open. Exit finishes
 * the host activity, and Back closes the dialog and calls the stack manager's appExit. Touches
 * outside the dialog do not dismiss it.
 */
package com.privavel.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.hutv.R;
import com.privavel.base.ActivityStackManager;
import com.privavel.bean.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录
 */
@SuppressLint("NewApi")
public class LoginDialog extends BaseDialog {
	
	
	
	public Button mBtSubmit;
    public Button mBtExit;
    public ImageButton mBtShowPwd;
    public EditText uName;
    public EditText uPwd;
    
    /**
     * Typed as Activity because the exit button calls finish() on it.
     */
    public Activity mContext;
    
    /**
     * Holds the toggle state. It starts false, so the first press of the toggle shows the
     * password.
     */
    public boolean mShowPwd = false;

	public LoginDialog(Activity context, int requestId) {
		super(context, R.style.Dialog, requestId);
		this.mContext = context;
		setContentView(R.layout.activity_login_acticity2);
		initWeight();
		// Keeps the form open until the user submits, exits or presses Back.
		setCanceledOnTouchOutside(false);
	}

	private void initWeight() {
		mBtSubmit = findViewById(R.id.bt_submit);
		mBtExit = findViewById(R.id.bt_exit);
		mBtShowPwd = findViewById(R.id.bt_showpwd);
		
		mBtSubmit.setOnClickListener(mOnClickListener);
		mBtShowPwd.setOnClickListener(mOnClickListener);
		mBtExit.setOnClickListener(mOnClickListener);
		
		uName = findViewById(R.id.username);
		uPwd = findViewById(R.id.userpwd);
	}

	
	public View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.bt_submit :
					String strUser = uName.getText().toString().trim();
					String strPwd = uPwd.getText().toString().trim();
					
					// Fields are trimmed first, so input made only of spaces counts as empty and
					// gets the toast.
					if (!TextUtils.isEmpty(strUser) && !TextUtils.isEmpty(strPwd)) {
						// The dialog is dismissed before the event is posted, so a subscriber sees
						// it already closed.
						dismiss();
						EventBus.getDefault().post(new UserEvent(strUser,strPwd));
					}else{
						Toast.makeText(mContext, "please check your input", Toast.LENGTH_SHORT).show();
					}
					
					
					break;
				case R.id.bt_exit:
					mContext.finish();
					break;
				case R.id.bt_showpwd:
					// Switches the field between masked (TEXT_VARIATION_PASSWORD) and plain
					// (VISIBLE_PASSWORD) input, always combined with TYPE_CLASS_TEXT. The button
					// icon swaps at the same time to match.
					if (mShowPwd) {
						mShowPwd = false;
						uPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
						mBtShowPwd.setImageResource(R.drawable.pwd_show);
					}else{
						mShowPwd = true;
						uPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
						mBtShowPwd.setImageResource(R.drawable.pwd_hide);
						
					}
					break;
				default:
					break;
			}
		}
	};
	
	@Override
	public void onBackPressed() {
		// Closes the dialog and calls appExit before the default Back handling runs.
		dismiss();
		ActivityStackManager.InstanceHolder.sInstance.appExit();
		super.onBackPressed();
	}
	
	
	/* (non-Javadoc)
	 * @see android.app.Dialog#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled at key-down here too, so dismiss and appExit run there before
		// super.onKeyDown.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			dismiss();
			ActivityStackManager.InstanceHolder.sInstance.appExit();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
