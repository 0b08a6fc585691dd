/*
 * Delivers a loaded drama video response along with its page number.
 */
package app.view2;

import com.lanvelor.model.DramaVideoResp;

import app.base.BaseView;

public interface DramaVideoListener extends BaseView {
    void onVideoLoaded(DramaVideoResp result, int page);
}
