/*
 * View of the start screen (MainActivity) for DomainPresenter: a status message, a successful
 * log-in or activation, and a new log-in with the account's expiry date (null when unknown).
 */
package app.view;

import app.base.BaseView;

public interface MainView extends BaseView {
    void showMessage(String message);

    void loginOnSuccess();

    void relogin(String expiredDate);
}
