/*
 * Shows the view's loading indicator, when a view is attached, as the category-list request is
 * subscribed, and logs the subscription.
 */
package app.domain;

import io.reactivex.functions.Consumer;

public class CateListConsumer implements Consumer {
    public final VodFilterPresenter repository;

    public CateListConsumer(VodFilterPresenter repository) {
        this.repository = repository;
    }

    @Override
    public void accept(Object o) throws Exception {
        this.repository.logger.logInfo("accept");
        if (this.repository.view != null) {
            this.repository.view.showLoading();
        }
    }
}
