/*
 * Logs "accept" through DLService's static logger when an RxJava subscription hands over its
 * Disposable.
 */
package app.dl.callback;

import com.privavel.service.DLService;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StartLogConsumer implements Consumer<Disposable> {

    /**
     * The service argument is accepted but not stored.
     */
    public StartLogConsumer(DLService dlService) {
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
            DLService.logger.logInfo("accept");
    }
}
