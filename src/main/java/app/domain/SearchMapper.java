/*
 * Runs on the computation thread between the network response and SearchSubscriber. It tags every
 * returned DramaInfo with a bit set that records its type and which fields match the search words.
 * It then records paging state in the repository and caches the page. Finally it emits the whole
 * accumulated result for this category, keyword and page size rather than the single page.
 */
package app.domain;

import android.text.TextUtils;

import com.lanvelor.model.DramaInfo;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.util.CommonConstant;

import java.util.List;

import io.reactivex.functions.Function;

public class SearchMapper implements Function {
    public final SearchRepository repository;
    public final int categoryId;
    public final String keyword;
    public final int pageNo;
    public final int pageSize;

    /**
     * The parameter order is categoryId, pageNo, keyword, pageSize, which differs from the field
     * order; SearchRepository.search passes them in this order.
     */
    public SearchMapper(SearchRepository repository, int categoryId, int pageNo, String keyword, int pageSize) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.keyword = keyword;
        this.pageSize = pageSize;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Response<LzyResponse<List<DramaInfo>>> res = (Response<LzyResponse<List<DramaInfo>>>) o;
        this.repository.logger.logInfo(new StringBuilder("apply isFromCache:").append(res.isFromCache())
                .append(" isSuccessful:").append(res.isSuccessful()).toString());
        LzyResponse<List<DramaInfo>> data = res.body();
        // A null data list skips tagging and caching, so the emitted result is only the pages
        // cached earlier, possibly empty.
        List<DramaInfo> list = data.data;

        if (list != null) {
            //apply classify here
            int size = list.size();
            // keyword must be non-null. Splitting on single spaces yields empty words where spaces
            // are doubled, and the isEmpty checks below skip those. Matching is a lowercase
            // substring test against each trimmed field.
            String mKeyword = keyword.toLowerCase();
            String[] words = mKeyword.split(" ");
            int count = words.length;
            for (int i = 0; i < size; i++) {
                DramaInfo info = list.get(i);
                int mtype = info.getMtype();
                int flag;
                // Bits 1 and 2 carry mtype values 1 and 2; any other mtype starts at 0.
                switch (mtype) {
                    case 1:
                        flag = 1;
                        break;
                    case 2:
                        flag = 2;
                        break;
                    default:
                        flag = 0;
                        break;
                }

                //name
                String desc = info.getDname();
                // Name and alias matches share bit 4, director matches use 8 and protagonist
                // matches 16; each field adds its bit at most once however many words match.
                if (!TextUtils.isEmpty(desc)) {
                    desc = desc.trim().toLowerCase();
                    boolean existed = false;
                    for (int j = 0; j < count; j++) {
                        String word = words[j];
                        if (!TextUtils.isEmpty(word) && desc.contains(word)) {
                            existed = true;
                            break;
                        }
                    }
                    if (existed) {
                        flag = flag | 4;
                    }
                }

                //alias
                desc = info.getAlias();
                if (!TextUtils.isEmpty(desc)) {
                    desc = desc.trim().toLowerCase();
                    boolean existed = false;
                    for (int j = 0; j < count; j++) {
                        String word = words[j];
                        if (!TextUtils.isEmpty(word) && desc.contains(word)) {
                            existed = true;
                            break;
                        }
                    }
                    if (existed) {
                        flag = flag | 4;
                    }
                }

                //regisseur
                desc = info.getRegisseur();
                if (!TextUtils.isEmpty(desc)) {
                    desc = desc.trim().toLowerCase();
                    boolean existed = false;
                    for (int j = 0; j < count; j++) {
                        String word = words[j];
                        if (!TextUtils.isEmpty(word) && desc.contains(word)) {
                            existed = true;
                            break;
                        }
                    }
                    if (existed) {
                        flag = flag | 8;
                    }
                }

                //protagonist
                desc = info.getProtagonist();
                if (!TextUtils.isEmpty(desc)) {
                    desc = desc.trim().toLowerCase();
                    boolean existed = false;
                    for (int j = 0; j < count; j++) {
                        String word = words[j];
                        if (!TextUtils.isEmpty(word) && desc.contains(word)) {
                            existed = true;
                            break;
                        }
                    }
                    if (existed) {
                        flag = flag | 16;
                    }
                }

                // Any field match adds at least 4, so a value of 2 or less means nothing matched,
                // and bit 32 marks that. Example: keyword "Red Moon", mtype 1, name "The Red Sky"
                // gives words red and moon; the name contains red, so the flag is 1|4 = 5 and bit
                // 32 is not added. An mtype 2 item that matches nothing ends as 2|32 = 34.
                if (2 >= flag) {
                    flag |= 32;
                }

                info.setFilterType(flag);
            }

            // A page shorter than CommonConstant.pageSize, not this request's pageSize, is taken
            // as the last one and sets true in flagCache for this category and keyword.
            if (size < CommonConstant.pageSize) {
                this.repository.putFlag(this.categoryId,this.keyword,true);
            }

            // Only non-empty pages update countCache, so it holds the latest page number that
            // returned items.
            if (size != 0) {
                this.repository.putCount(this.categoryId,this.keyword,this.pageNo);
            }

            // The page is cached before the read below, so the returned list always includes it.
            this.repository.cacheList(this.categoryId, this.keyword, this.pageNo, this.pageSize, list);
        }
        return this.repository.getCachedList(this.categoryId, this.keyword, this.pageNo, this.pageSize);
    }


}
