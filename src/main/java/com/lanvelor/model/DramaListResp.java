/*
 * Payload holding a list of DramaInfo entries and a type string, carried as the data field of
 * DramaResp. Its initData leaves both fields unchanged.
 */
package com.lanvelor.model;

import java.util.List;

public class DramaListResp {
	public List<DramaInfo> drama_list;
	public String type_dm;
	public List<DramaInfo> getDrama_list() {
		return drama_list;
	}
	public String getType_dm() {
		return type_dm;
	}
	public void initData(){
		if(drama_list!=null&&drama_list.size()==0){

		}
	}
	public void setDrama_list(List<DramaInfo> drama_list) {
		this.drama_list = drama_list;
	}
	public void setType_dm(String type_dm) {
		this.type_dm = type_dm;
	}
}
