/*
 * View callbacks for programme guide loads: items for a date, an error for a date, or a general
 * error message.
 */
package app.view2;

import com.privavel.bean.EpgItem;

import java.util.List;

import app.base.BaseView;

public interface EpgCallback extends BaseView {
    void onEpgDateError(String date);

    void onEpgLoaded(List<EpgItem> epgItems, String date);

    void onEpgError(String message);
}
