/*
 * Holds category entries and a type string as the payload of CateDramaResp; initData works on
 * whatever list is set when it is called.
 */
package com.lanvelor.model;

import java.util.ArrayList;
import java.util.List;

public class CateDramaInfo {
	public List<VodCateInfo> all_drama_list;
	public String type_dm;
	public List<VodCateInfo> getAll_drama_list() {
		return all_drama_list;
	}

	public String getType_dm() {
		return type_dm;
	}

	/**
	 * Swaps in a new list that keeps only categories whose drama list is non-null and non-empty.
	 * For example, entries with 2, 0 and null dramas leave one. A null or empty list stays as it
	 * is.
	 */
	public void initData(){
		if(all_drama_list!=null){
			if(all_drama_list.size()!=0){
				List<VodCateInfo> all=new ArrayList<VodCateInfo>();
				for(VodCateInfo v:all_drama_list){
					List<DramaInfo> ds=v.getDrama_list();
					if(ds!=null&&ds.size()!=0){
						all.add(v);						
					}
				}
				this.all_drama_list=all;
			}
		}
	}

	public void setAll_drama_list(List<VodCateInfo> all_drama_list) {
		this.all_drama_list = all_drama_list;
	}

	public void setType_dm(String type_dm) {
		this.type_dm = type_dm;
	}

}
