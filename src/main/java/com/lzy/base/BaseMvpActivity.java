/*
 * Base of the app's screens. A subclass sets its layout in onCreate; setContentView then binds
 * its @BindView fields and runs initView, initData and initClick, so those hooks find the views
 * in place. Requests report their Disposables here (addDisposable and its other names); they are
 * disposed, and every converter from bindLifecycle completes, when the activity is destroyed. The
 * activity is on ActivityStackManager's stack from onCreate to onDestroy.
 */
package com.lzy.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import app.base.BaseView;
import app.mvp.BasePresenter;
import butterknife.ButterKnife;

import com.privavel.base.ActivityStackManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.CompletableSubject;

public abstract class BaseMvpActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public CompletableSubject mDestroyScope = CompletableSubject.create();

    public abstract void initView();

    public void initData() {
    }

    public void initClick() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initView();
        initData();
        initClick();
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
        mDestroyScope.onComplete();
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String tag, ResponseThrowable throwable) {
        showError(tag + " " + throwable.code + " " + throwable.message);
    }

    public void showError(String message) {
        showMessage(message);
    }

    public void showBaseError(String message) {
        showMessage(message);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void attachDisposable(Disposable disposable) {
        addDisposable(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    public void onSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDispose.autoDisposable(mDestroyScope);
    }
}
