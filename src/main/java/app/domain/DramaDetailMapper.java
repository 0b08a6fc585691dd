/*
 * Turns a VOD details response into a DramaVideoResp for DramaPresenter.fetchDetail, running on
 * the computation scheduler. The id, name and image come from the DramaInfo passed in, and the
 * descriptive fields come from the response. Episodes are converted into VideoInfo items and
 * sorted, and recommendations are wrapped in a VodDramaRecmdInfo. The result is also put in
 * DramaPresenter's static cache under the id as text, which is the key loadDrama checks before
 * fetching.
 */
package app.domain;

import android.text.TextUtils;

import com.lanvelor.model.DramaInfo;
import com.lanvelor.model.DramaVideoResp;
import com.lanvelor.model.VideoInfo;
import com.lanvelor.model.VodDramaRecmdInfo;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.bean.http.EpInfo;
import com.privavel.bean.http.VoddetailsData;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DramaDetailMapper implements Function {
    public final DramaPresenter presenter;
    public final DramaInfo drama;

    public DramaDetailMapper(DramaPresenter presenter, DramaInfo drama) {
        this.presenter = presenter;
        this.drama = drama;
    }

    @Override
    public Object apply(Object o) throws Exception {
        Response<LzyResponse<VoddetailsData>> rsp = (Response<LzyResponse<VoddetailsData>>) o;
        presenter.logger.logInfo("apply isFromCache:" + rsp.isFromCache() + " isSuccessful:" + rsp.isSuccessful());


        VoddetailsData data = rsp.body().data;
        DramaVideoResp ret = new DramaVideoResp();
        ArrayList<VideoInfo> videoList = new ArrayList<>();
        VodDramaRecmdInfo recmd = new VodDramaRecmdInfo();
        // Identity fields come from the caller's DramaInfo, not from the response body.
        ret.setDid(drama.getDid());
        ret.setDname(drama.getDname());
        ret.setImage(drama.getImage());
        ret.setCatename(data.getGenres());
        ret.setLanguage(data.getLanguage());
        ret.setDirector(data.getRegisseur());
        ret.setActors(data.getProtagonist());
        ret.setDuration(data.getDuration());
        ret.setRdate(data.getYear());
        ret.setDesc(data.getDrama());
        // The grade is stored as text through String.valueOf.
        ret.setRtval(String.valueOf(data.getGrade()));
        ret.setCountry(data.getReginon());
        List<EpInfo> drama_info = data.getDrama_info();
        if (null != drama_info && drama_info.size() > 0) {
            int size = drama_info.size();
            presenter.logger.logInfo("size:" + size);
            for (int i = 0; i < drama_info.size(); i++) {
                EpInfo ep_info = drama_info.get(i);
                VideoInfo epItem = new VideoInfo();
                epItem.setDramaid(drama.getDid());
                try {
                    // Any exception while reading the season gives -1, so one bad episode does not
                    // fail the whole mapping.
                    epItem.setSeason(Integer.valueOf(ep_info.getSeason()));
                } catch (Exception e) {
                    epItem.setSeason(-1);
                }
                try {
                    // Only the part before the first hyphen is parsed, so "3-4" gives 3. A null or
                    // non-numeric value lands in the catch and gives -1.
                    String tmp = ep_info.getNum();
                    int index = tmp.indexOf("-");
                    if (-1 != index) {
                        tmp = tmp.substring(0, index);
                    }
                    epItem.setEpisode(Integer.valueOf(tmp));
                } catch (Exception e) {
                    epItem.setEpisode(-1);
                }

                String p2purl = ep_info.getUrl();
                // Empty url, p2sp and tracker values are stored as null, so an empty string never
                // reaches the VideoInfo.
                if (TextUtils.isEmpty(p2purl)) {
                    p2purl = null;
                }
                epItem.setP2purl(p2purl);
                String p2sp = ep_info.getP2sp();
                if (TextUtils.isEmpty(p2sp)) {
                    p2sp = null;
                }
                epItem.setP2sp(p2sp);
                epItem.setDelp2sp(ep_info.getDelP2sp());
                String tracker = ep_info.getTracker();
                if (TextUtils.isEmpty(tracker)) {
                    tracker = null;
                }
                epItem.setTracker(tracker);
                epItem.setFsize(ep_info.getFsize());
                // The tag keeps the raw episode text, range included, while the episode field
                // holds the parsed number.
                epItem.setEp_tag(ep_info.getNum());
                videoList.add(epItem);
                presenter.logger.logInfo("" + i + "/" + size + " " + epItem.getSeason() + " " + epItem.getEp_tag() + " " + epItem.getP2purl());
            }
            // EpisodeComparator orders the list, and lists with fewer than two items are left as
            // they are.
            if (1 < videoList.size()) {
                Collections.sort(videoList, new EpisodeComparator(this));
            }
        }

        List<DramaInfo> drama_recmd_info = data.getDrama_recmd_info();
        List<DramaInfo> recmds = new ArrayList<>();
        // Recommendations are copied in their given order. A null or empty list leaves an empty
        // drama list rather than null.
        if (null != drama_recmd_info && drama_recmd_info.size() > 0) {
            for (int i = 0; i < drama_recmd_info.size(); i++) {
                DramaInfo item = drama_recmd_info.get(i);
                item.setMtype(item.getMtype());
                recmds.add(item);
            }
        }
        ret.setDrama_info(videoList);
        recmd.setDrama_list(recmds);
        ret.setDrama_recmd_info(recmd);
        DramaPresenter.cache.put("" + ret.getDid(), ret);
        return ret;
    }
}
