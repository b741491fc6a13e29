// Stand-in for the qybaseutil library: creates the presenter named by @CreatePresenter for
// BaseActivity and BaseFragment.
package com.qinyang.qybaseutil.app;

import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;

final class PresenterHelper {
    private PresenterHelper() {
    }

    static IMvpPresenter create(Object host) {
        CreatePresenter annotation = host.getClass().getAnnotation(CreatePresenter.class);
        if (annotation == null || annotation.value().length == 0) {
            return null;
        }
        try {
            IMvpPresenter presenter = annotation.value()[0].getDeclaredConstructor().newInstance();
            if (host instanceof IMvpView) {
                presenter.attachView((IMvpView) host);
            }
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create presenter for " + host.getClass().getName(), e);
        }
    }
}
