/*
 * Status strip that inflates view_status and shows a MAC address, the clock, which of LAN or Wi-Fi
 * is active, a USB storage icon and a scrolling message. The constructor finds the views and sets
 * the network icons once. Attaching to a window registers a connectivity receiver and a time
 * receiver, detaching removes them, and mAttached keeps the two in step. Gaining window focus
 * posts a refresh of clock, network and storage icons and resumes the marquee, while losing focus
 * stops it. Time broadcasts redraw the clock only while focused, and connectivity broadcasts
 * recompute netStatus through initNetStatus.
 */
package com.privavel.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hutv.R;
import com.privavel.util.Logger;
import com.privavel.util.MACUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class StatusBar extends LinearLayout {

	 public static final String TIME_FORMAT_12_HOURS = "h:mm";
	 public static final String TIME_FORMAT_24_HOURS = "HH:mm";
	
	 public MarqueeTextView marqueeTextView;
	 /**
	  * True between regReceiver and unregReceiver, so repeated attach or detach callbacks never
	  * register or unregister the receivers twice.
	  */
	 public boolean mAttached;
	 public Context mContext;
	 /**
	  * Last window-focus state; timeChangedReceiver skips clock updates while this is false.
	  */
	 public boolean mFocused;
	 /**
	  * Network code from getNetworkConnect: 0 for none or another type, 1 for Wi-Fi, 2 for
	  * Ethernet; setNetStatus turns it into icon visibility.
	  */
	 public int netStatus;
	 public View view;
	
	 /**
	  * Patterns used by updateTime; the 12-hour one has no AM/PM marker, so updateTime appends one
	  * itself.
	  */
	 public final String FORMAT_12 = "dd-MMM-yyyy h:mm";
	 public final String FORMAT_24 = "dd-MMM-yyyy HH:mm";
	 public TextView txtTime;
	 public ImageView imgLan;
	 public ImageView imgWifi;
	 public ImageView imgUsb;
	 public ImageView imgLogo;
	 public TextView txtMac;
	    
	 public StatusBar(Context context) {
		 this(context, null);
	 }
	
	 public StatusBar(Context context, AttributeSet attrs) {
		 super(context, attrs);
		 // Inflating with this as root attaches the layout as children, and it must happen before
		 // initView, whose findViewById calls search inside it.
		 view = LayoutInflater.from(getContext()).inflate(R.layout.view_status, this);
		 mContext = context;
		 initView();
		 initNetStatus();
	 }
	 
	 /**
	  * Only Wi-Fi (1) and Ethernet (2) get their own codes; no active network or any other type,
	  * such as mobile, returns 0 and hides both icons.
	  */
	 private int getNetworkConnect(Context context) {
		 NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		 if (networkInfo != null) {
			 int i = networkInfo.getType();
			 if (i == ConnectivityManager.TYPE_WIFI)
				 return 1;
			 if (i == ConnectivityManager.TYPE_ETHERNET)
				 return 2;
		 }
		 return 0;
	 }
	    
	 private void initNetStatus() {
		 netStatus = getNetworkConnect(mContext);
		 setNetStatus();
	 }
	    
	 private void initView() {
		 this.imgLogo = ((ImageView) this.view.findViewById(R.id.img_logo));
		 this.imgLan = ((ImageView) this.view.findViewById(R.id.status_lan));
		 this.imgWifi = ((ImageView) this.view.findViewById(R.id.status_wifi));
		 this.imgUsb = ((ImageView) this.view.findViewById(R.id.status_usb));
		 this.txtMac = ((TextView) this.view.findViewById(R.id.status_mac));
		 this.txtTime = ((TextView) this.view.findViewById(R.id.status_time));
		 // A null or empty MAC shows the unknown string instead; the address is read a second time
		 // for display.
		 if (TextUtils.isEmpty(MACUtils.getMacAddress()))
			 this.txtMac.setText(R.string.unknown);
		 else
			 this.txtMac.setText(MACUtils.getMacAddress());
		 this.marqueeTextView = ((MarqueeTextView) this.view.findViewById(R.id.txt_msg));
		 // Stays hidden until updateText receives a non-empty message.
		 this.marqueeTextView.setVisibility(View.INVISIBLE);
	 }
	    
     /**
      * Both receivers are registered on mContext rather than the view, so unregReceiver must run
      * on detach to remove them.
      */
     private void regReceiver() {
    	 IntentFilter networkIntentFilter = new IntentFilter();
    	 networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);										
    	 mContext.registerReceiver(this.networkReceiver, networkIntentFilter);
    	 IntentFilter timeChangedReceiver = new IntentFilter();
    	 // TIME_TICK arrives each minute; the other actions cover a manually set clock, a zone
    	 // change and a date change.
    	 timeChangedReceiver.addAction("android.intent.action.TIME_TICK");
    	 timeChangedReceiver.addAction("android.intent.action.TIME_SET");
    	 timeChangedReceiver.addAction("android.intent.action.TIMEZONE_CHANGED");
    	 timeChangedReceiver.addAction("android.intent.action.DATE_CHANGED");
    	 mContext.registerReceiver(this.timeChangedReceiver, timeChangedReceiver);
	 }
	    
	 /**
	  * At most one of the LAN and Wi-Fi icons is visible; a netStatus outside 0 to 2 leaves both
	  * unchanged.
	  */
	 private void setNetStatus() {
		 switch (this.netStatus) {
		 case 1:
			 this.imgLan.setVisibility(View.GONE);
			 this.imgWifi.setVisibility(View.VISIBLE);
			 break;
		 case 2:
			 this.imgLan.setVisibility(View.VISIBLE);
			 this.imgWifi.setVisibility(View.GONE);
			 break;
		 case 0:
			 this.imgLan.setVisibility(View.GONE);
			 this.imgWifi.setVisibility(View.GONE);													
			 break;
		 }
	 }
	    
	 /**
	  * Counts volumes whose state string equals "mounted" and shows the USB icon only when more
	  * than one is mounted: one mounted volume hides it, two show it. If reflection throws, the
	  * count reached so far decides.
	  */
	 private void setSdcardStatus() {	
		 String mountedState = "mounted";
		 StorageManager storageManager = (StorageManager) this.mContext.getSystemService(Context.STORAGE_SERVICE);
		 int mountedCount = 0;
		 try {
			 // StorageManager volume methods are hidden, so they are called by reflection
			 String[] volumePaths = (String[]) storageManager.getClass().getMethod(
					 "getVolumePaths").invoke(storageManager);
			 for (int i = 0; i < volumePaths.length; i++) {
				 Logger.getInstance().logMessage("CheckSdcard paths" + i + "="+ volumePaths[i]);
				 String volumeState = (String) storageManager.getClass().getMethod(
						 "getVolumeState", String.class).invoke(storageManager, volumePaths[i]);
				 if (volumeState.equals(mountedState)) {
					 mountedCount++;
				 }
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 int k;
		 if (mountedCount > 1) 
			 k = 1;
		 else
			 k = 0;
		 ImageView usbImageView = this.imgUsb;
		 // 8 is View.GONE and 0 is View.VISIBLE, so k ends up as a visibility value for the USB
		 // icon.
		 if (k == 0)
			 k = 8;
		 else 
			 k = 0;
		 usbImageView.setVisibility(k);
	 }
	    
	 /**
	  * Each unregister has its own try, so a failure on the network receiver, for instance when it
	  * was never registered, still lets the time receiver be removed.
	  */
	 public void unregReceiver() {
		 if (this.networkReceiver != null)
			 try
			 {
				 mContext.unregisterReceiver(this.networkReceiver);
			 }
			 catch (Exception e)
			 {
				 e.printStackTrace();
			 }
		 if (this.timeChangedReceiver != null)
			 try
			 {
				 mContext.unregisterReceiver(this.timeChangedReceiver);
				 return;
			 }
			 catch (Exception e)
			 {
				 e.printStackTrace();
			 }
	 }
	    
	 /**
	  * The pattern follows the system 24-hour setting; in 12-hour mode field 9 is Calendar.AM_PM,
	  * where 0 means AM, so 14:05 displays as the date followed by "2:05 PM".
	  */
	 private void updateTime() {
		 String str = null;
		 SimpleDateFormat format = null;
		 TimeZone.setDefault(TimeZone.getDefault());
		 Calendar calendar = Calendar.getInstance();
		 Date date = calendar.getTime();
		 if (DateFormat.is24HourFormat(mContext)) {
			 format = new SimpleDateFormat(FORMAT_24);
			 str = format.format(date);
			 this.txtTime.setText(str);
		 } else {
			 format = new SimpleDateFormat(FORMAT_12);
			 str = format.format(date);
			 if (calendar.get(9) == 0)
				 this.txtTime.setText(str + " AM");
			 else
				 this.txtTime.setText(str + " PM");
		 }	                        
	 }
	
	 @Override
	 public void onAttachedToWindow() {
		 super.onAttachedToWindow();
		 // Registers only on the first attach after a detach, keeping registration and mAttached
		 // paired.
		 if (!this.mAttached) {
			 this.regReceiver();
			 this.mAttached = true;
		 }
	 }
    
	 @Override
	 public void onDetachedFromWindow() {
		 super.onDetachedFromWindow();
		 if (this.mAttached) {
			 this.unregReceiver();
			 this.mAttached = false;
		 }
	 }
	    
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
		 this.mFocused = hasFocus;
		 // getHandler is null while not attached, so no refresh is posted then; posting runs the
		 // refresh after focus handling, catching up on clock ticks skipped while unfocused.
		 if (hasFocus && getHandler() != null)
			 getHandler().post(new Runnable() {
				public void run() {
					StatusBar.this.updateTime();
					StatusBar.this.initNetStatus();
					StatusBar.this.setSdcardStatus();
					if (marqueeTextView != null)
						marqueeTextView.resumeScroll();															
				}
			 });
		 // Scrolling pauses whenever the window loses focus and resumes in the posted refresh
		 // above.
		 if (!hasFocus && (marqueeTextView != null))
			 marqueeTextView.stopScroll();
		 super.onWindowFocusChanged(hasFocus);
	 }
	    
	 public void setScrollMode(int mode, int modeArg) {
		 // Both overloads pass straight to the marquee view, which must exist, as initView
		 // guarantees.
		 marqueeTextView.setScrollMode(mode, modeArg);
	 }
	    
	 public void setScrollMode(int left2right50) {
		 this.marqueeTextView.setScrollMode(left2right50);
	 }
	 	    
	 /**
	  * A null or empty logo hides the logo image; a non-empty value leaves its visibility as it
	  * was.
	  */
	 public void updateLogo(String logo) {
		 if (TextUtils.isEmpty(logo))		 
		 this.imgLogo.setVisibility(View.INVISIBLE);
	 }
	    
	 public void updateText(String message) {
		 // Stopping first makes any new text start scrolling afresh; an empty message clears and
		 // hides the marquee.
		 marqueeTextView.stopScroll();
		 if (TextUtils.isEmpty(message)) {
			 this.marqueeTextView.setText("");
			 this.marqueeTextView.setVisibility(View.INVISIBLE);
		 } else {
			 // Pads the message on both sides with the marquee's getEmptyText value, then scrolls
			 // for 30000 ms with no initial delay.
			 message = marqueeTextView.getEmptyText() + message + marqueeTextView.getEmptyText();
			 marqueeTextView.setText(message);
			 this.marqueeTextView.setVisibility(View.VISIBLE);
			 this.marqueeTextView.setRndDuration(30 * 1000); // milliseconds										
			 this.marqueeTextView.setScrollFirstDelay(0);										
			 this.marqueeTextView.startScroll();
		 }
	 }
	    
	 /**
	  * Same as the one-argument form, but the duration is at least 30000 ms (10000 becomes 30000,
	  * 45000 stays) and the first scroll waits 2000 ms.
	  */
	 public void updateText(String message, int duration) {
		 marqueeTextView.stopScroll();
		 if (TextUtils.isEmpty(message)) {
			 this.marqueeTextView.setText("");
			 this.marqueeTextView.setVisibility(View.INVISIBLE);
		 } else {
			 message = marqueeTextView.getEmptyText() + message + marqueeTextView.getEmptyText();
			 marqueeTextView.setText(message);
			 this.marqueeTextView.setVisibility(View.VISIBLE);
			 if (duration < 30 * 1000) 
				 this.marqueeTextView.setRndDuration(30 * 1000);
			 else 
				 this.marqueeTextView.setRndDuration(duration);																							
			 this.marqueeTextView.setScrollFirstDelay(2000);
			 this.marqueeTextView.startScroll();
		 }
	 }
    					
	 public BroadcastReceiver mReceiver = new BroadcastReceiver() {							
		 public void onReceive(Context context, Intent intent) {
		 }
	 };
	    
	 /**
	  * Only recomputes netStatus and the LAN and Wi-Fi icons; clock and USB icon refresh on focus
	  * gain.
	  */
	 public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		 public void onReceive(Context context, Intent intent) {					
			 if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
				 initNetStatus();														
		 }
	 };
	    
	 /**
	  * Posts the clock update to the view's handler, and only while the window is focused and the
	  * view attached.
	  */
	 public BroadcastReceiver timeChangedReceiver = new BroadcastReceiver() {					
		 public void onReceive(Context context, Intent intent) {
			 if (mFocused && getHandler() != null)
				 getHandler().post(new Runnable() {
					 public void run() {											
						StatusBar.this.updateTime();
					}
				});														
		 }
	 };
		    
	    
}
