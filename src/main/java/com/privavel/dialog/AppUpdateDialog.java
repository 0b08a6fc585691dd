/*
 * Shows an update prompt that puts the installed version, the offered version and its change log
 * in one scrollable text view, filled by show(DownloadInfo). The submit and cancel buttons only
 * record the user's choice in isConfirm and do not close the dialog. Callers can read that choice
 * through isConfirm() and the stored info through getDownloadInfo(), and can reach both buttons
 * through the getters.
 */
package com.privavel.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.bean.DownloadInfo;
import com.privavel.util.DeviceUtil;

/**
 * 应用程序更新提示
 */
@SuppressLint("NewApi")
public class AppUpdateDialog extends BaseDialog implements View.OnClickListener{
	
	/**
	 * Starts false and is set only by the two button clicks, so a dialog closed without pressing
	 * either button reads as a cancel.
	 */
	public boolean isConfirm = false;
	
	public Context mContext;
	
	public DownloadInfo downloadInfo ;
	
	public Button bt_submit;
	public Button bt_cancal;
	public TextView txt_update_info;

	public AppUpdateDialog(Context context, int requestId) {
		super(context, R.style.Dialog, requestId);
		this.mContext = context;
		setContentView(R.layout.app_updata_dialog);
		txt_update_info = findViewById(R.id.txt_update_info);
		// Lets a change log longer than the view scroll inside the text view instead of being
		// clipped.
		txt_update_info.setMovementMethod(ScrollingMovementMethod.getInstance());
		bt_submit = findViewById(R.id.bt_submit);
		bt_cancal = findViewById(R.id.bt_cancal);
		
		bt_submit.setOnClickListener(this);
		bt_cancal.setOnClickListener(this);
		
		bt_submit.setOnFocusChangeListener(myOnFocusChangeListener);
		bt_cancal.setOnFocusChangeListener(myOnFocusChangeListener);
	}

	public DownloadInfo getDownloadInfo() {
		return downloadInfo;
	}

	public Button getNegativeButton() {
		return bt_cancal;
	}
	
	public Button  getPositiveButton() {
		return bt_submit;
	}

	public boolean isConfirm() {
		return isConfirm;
	}

	@Override
	public void onClick(View v) {
		// Only records the choice; the dialog stays open.
		switch (v.getId()) {
			case R.id.bt_submit:
				isConfirm =  true;
				break;
			case R.id.bt_cancal:
				isConfirm =  false;
				break;
			default:
				break;
		}
	}
	
	public View.OnFocusChangeListener myOnFocusChangeListener 				= new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
             Button b = (Button) view;
             if (hasFocus) {
                  b.setTextColor(Color.parseColor("#FFFFFF"));
             } else {
                  b.setTextColor(Color.parseColor("#FFFFFF"));
             }
        }
   };

	/**
	 * info must be non-null, since its fields are read straight away. It is stored before show()
	 * so that getDownloadInfo() returns it while the dialog is visible. The text comes out as
	 * three parts, e.g. "<old label> 12\n<new label> 13\n<log>".
	 */
	public void show(DownloadInfo info) {
		this.downloadInfo = info ;
		
		StringBuffer sb = new StringBuffer();
		sb.append(mContext.getResources().getString(R.string.old_version)+ " " + DeviceUtil.getVersionCode() +"\n");
		sb.append(mContext.getResources().getString(R.string.new_version)+ " " +info.getVersioncode() +"\n");
		sb.append(info.getLog());
		txt_update_info.setText(sb.toString());
		this.show();
	}

}
