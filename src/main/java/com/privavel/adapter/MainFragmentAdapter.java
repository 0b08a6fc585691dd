/*
 * Supplies the main screen's pages to a ViewPager from a list of BaseFragment set through
 * setFragments, which redraws the pager after replacing the list. Until the list is set, getCount
 * reports zero pages.
 */
package com.privavel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.privavel.fragment.BaseFragment;

import java.util.List;

/**
 * 此类是主窗口选项的FragmentStatePagerAdapter
 * 
 */
public class MainFragmentAdapter extends FragmentStatePagerAdapter {
	
	public List<BaseFragment> fragments;

	public MainFragmentAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}
	
    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance, so the list must be set and hold this position.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
