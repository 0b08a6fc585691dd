package com.drarilin.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import c.h.a.ServiceArgs;
import app.api.request.AppConfig;

public class ForceTVService extends Service {
	
	public ForceTVService() {
		// 确保 AppConfig 已初始化
		AppConfig config = AppConfig.INSTANCE;
	}
	
	@Override  
	public IBinder onBind(Intent intent) {
		return null;
	}  
	
	private class ServiceRunner implements Runnable {
		public ForceTV tv = ForceTV.getInstance();
		
		public ServiceRunner(ServiceArgs args) {
			
		}

        @Override
        public void run() {
                tv.startProcess();
        }
	}
  
	@Override  
	public void onCreate() {  
		super.onCreate();
		
		Runnable runner = new ServiceRunner(null);
		Thread thread = new Thread(runner);
		thread.setName("forcetv");
		thread.start();
	}  
	
	@Override  
	public void onDestroy() {  
		ForceTV.getInstance().exitProcess();
		
		super.onDestroy();  
	}  
	
	//采用 START_NOT_STICKY
	@Override  
	public int onStartCommand(Intent intent, int flags, int startId) {  
		return START_NOT_STICKY;
	}
}
