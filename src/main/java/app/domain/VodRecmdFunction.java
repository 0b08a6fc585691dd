/*
 * Takes the recommendation data out of its response and, on the way, sets the global picture host
 * in Configs.VODPIC_URL from the data. The data passes on unchanged.
 */
package app.domain;

import android.text.TextUtils;

import com.lanvelor.model.VodRecmdDataResp;
import com.lanvelor.model.VodRecmdTypeResp;
import com.lzy.model.LzyResponse;
import com.lzy.okgo.model.Response;
import com.privavel.util.Configs;
import io.reactivex.functions.Function;

public class VodRecmdFunction implements Function<Response<LzyResponse<VodRecmdDataResp>>, VodRecmdDataResp> {

    public final HomePresenter presenter;

    public VodRecmdFunction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public VodRecmdDataResp apply(Response<LzyResponse<VodRecmdDataResp>> lzyResponseResponse) throws Exception {
        presenter.logger.logInfo("apply isFromCache:" + lzyResponseResponse.isFromCache() + " isSuccessful:" + lzyResponseResponse.isSuccessful());
        // If the body or its data is null, the getters below throw and the stream ends in an
        // error.
        VodRecmdDataResp dataResp = lzyResponseResponse.body().data;
        VodRecmdTypeResp movie = dataResp.getMovies();
        VodRecmdTypeResp series = dataResp.getSeries();
        // picture host comes from the movies block, else from the series block
        if (movie != null && !TextUtils.isEmpty(movie.getDomain())) {
            // Trimming drops surrounding whitespace that would otherwise end up in every picture
            // URL built from this host.
            Configs.VODPIC_URL = movie.getDomain().trim();
        } else if (series != null && !TextUtils.isEmpty(series.getDomain())) {
            Configs.VODPIC_URL = series.getDomain().trim();
        }
        return dataResp;
    }
}
