/*
 * View callbacks for category data: category lists with a total, and drama lists with their total
 * plus page numbers and page size.
 */
package app.view2;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.VodCateInfo;

import java.util.List;

import app.base.BaseView;

public interface CategoryView extends BaseView {

    void onCateLoaded(List<VodCateInfo>cate_infos, int total);

    void onDramaLoaded(List<DramaInfo> result, int total, int page);

    void onDramaPageLoaded(List<DramaInfo> drama_list, int total, int requestPage, int page, int pageSize);
}
