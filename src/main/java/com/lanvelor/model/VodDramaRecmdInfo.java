/*
 * List of DramaInfo entries with a type string, nested in DramaVideoResp as drama_recmd_info. It
 * has the same fields as DramaListResp but no initData.
 */
package com.lanvelor.model;

import java.util.List;

public class VodDramaRecmdInfo {
	public List<DramaInfo> drama_list;
	public String type_dm;
	public List<DramaInfo> getDrama_list() {
		return drama_list;
	}
	public String getType_dm() {
		return type_dm;
	}
	public void setDrama_list(List<DramaInfo> drama_list) {
		this.drama_list = drama_list;
	}
	public void setType_dm(String type_dm) {
		this.type_dm = type_dm;
	}
	
}
