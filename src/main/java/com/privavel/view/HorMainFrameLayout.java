/*
 * A FrameLayout tile showing a poster image and a title for one DramaInfo. The attribute
 * constructor inflates the tile's layout into this frame, and onFinishInflate looks up the image
 * and title views that the setters use. setDramaInfo stores the item, shows its name and loads the
 * poster with Glide from Configs.VODPIC_URL plus the trimmed image path, with a placeholder
 * drawable shown first.
 */
package com.privavel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.lanvelor.model.DramaInfo;
import com.hutv.R;
import com.privavel.util.Configs;
import com.privavel.view.roundimage.EasyRoundImageView;

public class HorMainFrameLayout extends FrameLayout {
	public View view;
	public DramaInfo dramaInfo;
	public EasyRoundImageView big_bg_iv;
	public TextView name_tv;

	public HorMainFrameLayout(Context context) {
		super(context);
	}
	public HorMainFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true makes the inflated views children of this frame; the one-argument
		// constructor does not inflate.
		view = LayoutInflater.from(context).inflate(R.layout.view_hor_main_framelayout, this, true);
	}
	public DramaInfo getDramaInfo(){
		return dramaInfo;
	}
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Lookups sit in try/catch; an exception is printed and the fields stay as they were.
		try{
			big_bg_iv = findViewById(R.id.big_bg_iv);
			name_tv = findViewById(R.id.name_tv);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void setDramaInfo(DramaInfo dramaInfo){
		// A null item is ignored, so the previous item and its views remain.
		if(dramaInfo == null){
			return;
		}
		this.dramaInfo = dramaInfo;
		String name = dramaInfo.getDname();
		name_tv.setText(name);
		// Load the poster image
		if(TextUtils.isEmpty(dramaInfo.getImage()))
			return;
		// Example: image " a.jpg " loads VODPIC_URL + "a.jpg".
		String bigdrama_url = Configs.VODPIC_URL+dramaInfo.getImage().trim();
		// With no image view, the name is still set but no load is started.
		if(big_bg_iv != null){
			((RequestBuilder) Glide.with(this)
			.load(bigdrama_url)
			.placeholder(R.drawable.default_main_hor_bg))
			.into(big_bg_iv);
		}
	}
	public void setTitleText(String title){
		name_tv.setText(title);
	}
	public void setTitleTextColor(int titleTextColor){
		name_tv.setTextColor(titleTextColor);
	}
	public void setTitleTextSize(float titleSize){
		name_tv.setTextSize(titleSize);
	}
	
	public void setImageResource(int resid){
		big_bg_iv.setImageResource(resid);
	}
	
	/**
	 * Unlike setDramaInfo, the URL is used as given apart from trimming, with no prefix added;
	 * empty or null input is ignored.
	 */
	public void setImageUrl(String url){
		if(TextUtils.isEmpty(url))
			return;
		if(big_bg_iv != null){
			((RequestBuilder) Glide.with(this)
			.load(url.trim())
			.placeholder(R.drawable.default_main_hor_bg))
			.into(big_bg_iv);
		}
	}
}
