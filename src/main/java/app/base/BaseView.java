/*
 * The MVP view every screen implements. Observers report loading, errors and their Disposables
 * here, and requests bound with bindLifecycle stop when the view goes away. dismissLoading and
 * onError are the same calls as hideLoading and showError under the names some callers use, and
 * bindAutoDispose and autoDisposeConverter the same converter as bindLifecycle.
 */
package app.base;

import com.lzy.base.ResponseThrowable;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.disposables.Disposable;

public interface BaseView {
    void showLoading();

    void hideLoading();

    default void dismissLoading() {
        hideLoading();
    }

    void showError(String tag, ResponseThrowable throwable);

    default void onError(String tag, ResponseThrowable throwable) {
        showError(tag, throwable);
    }

    void addDisposable(Disposable disposable);

    <T> AutoDisposeConverter<T> bindLifecycle();

    default <T> AutoDisposeConverter<T> bindAutoDispose() {
        return bindLifecycle();
    }

    default <T> AutoDisposeConverter<T> autoDisposeConverter() {
        return bindLifecycle();
    }
}
