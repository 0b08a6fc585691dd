/*
 * Carries a list position and a drama through a token fetch. When the token arrives, it asks
 * DramaPresenter to fetch that drama's detail.
 */
package app.domain;

import com.lanvelor.model.DramaInfo;
import com.lzy.base.ResponseThrowable;

import app.net.callback.ResultCallback;

public class DramaFetchCallback implements ResultCallback {

    public final DramaPresenter owner;

    public final int position;

    public final DramaInfo drama;

    public DramaFetchCallback(DramaPresenter owner, int position, DramaInfo drama) {
        this.owner = owner;
        this.position = position;
        this.drama = drama;
    }

    @Override
    public void onSuccess(String token) {
        owner.fetchDetail(token, position, drama);
    }

    /**
     * Failures are ignored, so no detail request follows.
     */
    @Override
    public void onError(ResponseThrowable se) {

    }
}
