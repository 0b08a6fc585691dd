/*
 * View callbacks that deliver loaded Rev data: an info string with RevCli entries, RevCateTvlist
 * entries, or RevDate entries.
 */
package app.view2;

import com.privavel.bean.http.RevCateTvlist;
import com.privavel.bean.http.RevCli;
import com.privavel.bean.http.RevDate;

import java.util.List;

import app.base.BaseView;

public interface RevListener extends BaseView {
    void onCliLoaded(String info, List<RevCli> revCliInfos);

    void onCateTvLoaded(List<RevCateTvlist> revCateTvlists);

    void onDateLoaded(List<RevDate> thisWeek);
}
