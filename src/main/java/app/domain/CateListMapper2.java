/*
 * Converts the category response into the VodCateInfo list for the view while filling the
 * presenter's shared filter collections. The label groups in scrList are read first: depending on
 * the group id, their labels become FilterRdate years, FilterRegion entries, or per-category
 * totals in the page-count map. The speList entries are read second and use those totals to drop
 * empty categories and set each entry's total, so the two loops must stay in this order. This
 * method only appends to the shared collections and never clears them.
 */
package app.domain;

import com.lanvelor.model.FilterCategory;
import com.lanvelor.model.FilterRdate;
import com.lanvelor.model.FilterRegion;
import com.lanvelor.model.VodCateInfo;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.http.LabelBean;
import com.privavel.bean.http.ScrList;
import com.privavel.bean.http.SpeList;
import com.privavel.bean.http.VodCateData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

public class CateListMapper2 implements Function {

    public final VodFilterPresenter repository;

    public CateListMapper2(VodFilterPresenter repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Response<LzyResponse<VodCateData>> res = (Response<LzyResponse<VodCateData>>) o;
        this.repository.logger.logInfo(new StringBuilder("apply isFromCache:")
                .append(res.isFromCache()).append(" isSuccessful:").append(res.isSuccessful()).toString());
        LzyResponse<VodCateData> data = res.body();
        VodCateData vod = data.data;
        List<VodCateInfo> list = new ArrayList<>();

        String logInfo;

        List<ScrList> scrList = vod.getScrList();
        List<SpeList> speList = vod.getSpeList();
        if (scrList != null) {
            // keeps the last known label count when a group has no labels
            int kk = 0;
            for (int k = 0; k < scrList.size(); k++) {
                ScrList scr = scrList.get(k);
                int scrId = scr.getId();
                List<LabelBean> labels = scr.getList();
                if (labels != null) {
                    kk = labels.size();
                }
                logInfo = new StringBuilder()
                        .append(k).append(":")
                        .append(scr.getId()).append("/")
                        .append(scr.getName())
                        .append(" size:")
                        .append(kk).toString();
                this.repository.logger.logInfo(logInfo);
                if (labels != null) {
                    for (int p = 0; p < labels.size(); p++) {
                        LabelBean label = labels.get(p);
                        // Each label goes into at most one collection, chosen by its group's id;
                        // labels in groups matching none of the three type constants are ignored.
                        if (scrId == VodFilterPresenter.TYPE_VARIETY) {
                            FilterRdate rdate = new FilterRdate();
                            rdate.setId(label.getId());
                            // The label's name is stored as the year.
                            rdate.setYear(label.getName());
                            this.repository.rdates.add(rdate);
                        } else if (scrId == VodFilterPresenter.TYPE_MOVIE) {
                            FilterRegion region = new FilterRegion();
                            region.setId(label.getId());
                            region.setName(label.getName());
                            this.repository.regions.add(region);
                        } else if (VodFilterPresenter.TYPE_SERIES == scrId) {
                            // Keys are label ids and values their totals; the speList loop below
                            // looks up each entry by its own id in this map.
                            this.repository.pageCounts.put(label.getId(), label.getTotal());
                        }
                    }
                }
            }
        }

        if (speList != null) {
            int count = speList.size();
            for (int k = 0; k < count; k++) {
                SpeList spe = speList.get(k);
                // rows is null when no label in the TYPE_SERIES group carried this id.
                Integer rows = (Integer) this.repository.pageCounts.get(spe.getId());
                // A known total of zero or less drops the entry from both the category collection
                // and the returned list; an unknown total keeps it.
                if (rows != null && rows.intValue() <= 0) {
                    continue;
                }

                FilterCategory category = new FilterCategory();
                category.setCateid(spe.getId());
                category.setCatename(spe.getName());
                this.repository.categories.add(category);

                VodCateInfo info = new VodCateInfo();
                info.setCateid(spe.getId());
                info.setCatename(spe.getName());
                if (rows != null) {
                    info.setTotal(rows);
                    if (rows.intValue() <= 0) {
                        continue;
                    }
                } else {
                    // -1 marks a category whose total was not reported. Example: with totals {5:
                    // 0, 7: 12} and spe ids 5, 7, 9, id 5 is skipped, 7 gets total 12 and 9 gets
                    // -1. The list then holds two entries, and categories gains the same two.
                    info.setTotal(-1);
                }

                list.add(info);

                logInfo = new StringBuilder()
                        .append(k).append("/")
                        .append(count).append(":")
                        .append(spe.getId()).append("/")
                        .append(spe.getName())
                        .append(" cids:")
                        .append(spe.getCountryids())
                        .append(" sids:")
                        .append(spe.getSubtitleids())
                        .toString();
                this.repository.logger.logInfo(logInfo);
            }
        }

        int mSum = 0;
        logInfo = "sum size:" + mSum;
        this.repository.logger.logInfo(logInfo);

        // The returned list holds only the speList entries that passed the total check, in
        // response order.
        return list;
    }
}
