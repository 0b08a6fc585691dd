/*
 * Title header inflated from include_title showing a title, an optional page label and a network
 * icon. Each attach to a window reads the active network, sets the icon and registers a
 * connectivity receiver on mContext, and each detach unregisters it, so the two callbacks stay
 * paired. Connectivity broadcasts rerun initStatus, which maps the network type name to a code and
 * redraws the icon.
 */
package com.privavel.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hutv.R;

public class TitleBar extends RelativeLayout {

	public Context mContext;
	public ImageView net_status_iv;
	public ImageView delete_iv;
	public TextView title_type_tv;
	public TextView page_tv;
	public View view;
	public View line_view;
	public int netStatus;
	
	public TitleBar(Context context) {
		this(context, null);
		
	}
	
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		view = LayoutInflater.from(getContext()).inflate(R.layout.include_title, this);
		this.mContext = context;
		initView();
	}
	
	/**
	 * Registers on every attach with no flag, relying on onDetachedFromWindow to unregister before
	 * the next attach.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		initStatus();
		regReceiver();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		mContext.unregisterReceiver(networkReceiver);
		super.onDetachedFromWindow();
	}
	
	/**
	 * Matches the network type name case-insensitively: "WIFI" gives 1, "ETH" or "ETHERNET" gives
	 * 2, and any other name, no active network or an exception gives 0.
	 */
	private int getNetworkConnect(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) { 
                String typeName = info.getTypeName();
                if (typeName.equalsIgnoreCase("wifi")) {
                    return 1;
                } else if (typeName.equalsIgnoreCase("ETH") || typeName.equalsIgnoreCase("ETHERNET")) {  
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
	
	 private void initStatus() {
		netStatus = getNetworkConnect(mContext);
		setNetStatus();
	}
	 
	private void initView() {
		this.net_status_iv = ((ImageView) this.view.findViewById(R.id.net_status_iv));
		this.delete_iv = ((ImageView) this.view.findViewById(R.id.delete_iv));
		this.title_type_tv = ((TextView) this.view.findViewById(R.id.title_type_tv));
		this.page_tv = ((TextView) this.view.findViewById(R.id.page_tv));
	}
	
    private void regReceiver() {
    	IntentFilter IntentFilter = new IntentFilter();
		IntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);										
		mContext.registerReceiver(networkReceiver, IntentFilter);
	}
	    
	 /**
	  * Nothing happens if the icon view was not found. Code 0 hides it, 1 shows the Wi-Fi drawable
	  * and 2 the LAN drawable, set as background; case 2 falls into default, which only breaks.
	  */
	 private void setNetStatus() {
		 ImageView imageView = net_status_iv;
		 if (imageView == null) {
			 return;
		 } else {
			 switch (netStatus) {
				 case 0:{
					 imageView.setVisibility(View.GONE); 
					 break;
				 }
				 case 1:{
					 imageView.setVisibility(View.VISIBLE); 
					 net_status_iv.setBackgroundResource(R.drawable.wifi_ico);
					 break;
				 }
				 case 2:{
					 imageView.setVisibility(View.VISIBLE); 
					 net_status_iv.setBackgroundResource(R.drawable.lan_ico);
				 }
				 default:{
					 break;
				 }
			 }
		 }
	 }    
	 
	public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		 public void onReceive(Context context, Intent intent) {					
			 if ( intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
				initStatus();															
		 }
	 };
	 
	    /**
	     * A null or empty page hides the label and clears its text; otherwise the text is shown.
	     */
	    public void setPage(String page){
			if(TextUtils.isEmpty(page)){
				page_tv.setVisibility(View.INVISIBLE);
				page_tv.setText("");
			}else{
				page_tv.setVisibility(View.VISIBLE);
				page_tv.setText(page);
			}
		}
	 /**
	  * A null title is shown as an empty string.
	  */
	 public void setTitle(String title){
		 if(TextUtils.isEmpty(title)){
			 title_type_tv.setText("");
		 }else{
			 title_type_tv.setText(title);
		 }
	 }
	
	 public void unregReceiver(){
		 
	 }
	    
}
