/*
 * Delivers a loaded drama list together with its total and a type string.
 */
package app.view2;

import com.lanvelor.model.DramaInfo;

import java.util.List;

import app.base.BaseView;

public interface DramaListListener extends BaseView  {
    void onDramaListLoaded(List<DramaInfo> drama_list, int total, String type);
}
