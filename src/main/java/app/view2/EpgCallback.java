/*
 * View callbacks for programme guide loads: a load starting, its items, or an error.
 */
package app.view2;

import com.privavel.bean.EpgItem;

import java.util.List;

import app.base.BaseView;

public interface EpgCallback extends BaseView {
    void onEpgStart(String date);

    void onEpgSuccess(List<EpgItem> epgItems, String date);

    void onEpgError(String message);
}
