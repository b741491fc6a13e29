// Stand-in for the qybaseutil library, written from the app's calls: the presenter created from
// @CreatePresenter; it sends requests through IMvpModel and calls its IMvpView back on the main
// thread until the host is destroyed.
package com.qinyang.qybaseutil.mvp;

import android.content.Context;

import com.qinyang.qybaseutil.app.BaseAppliction;
import com.qinyang.qybaseutil.interfaces.IMvpModelCallBackLisener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class IMvpPresenter {
    private IMvpView view;
    private IMvpModel model;

    public IMvpPresenter() {
    }

    /** Called by BaseActivity/BaseFragment with the annotated host. */
    public void attachView(IMvpView view) {
        this.view = view;
    }

    /** Called when the host is destroyed: pending requests are cancelled and no callback is delivered any more. */
    public void detachView() {
        view = null;
        if (model != null) {
            model.cancelAll();
        }
    }

    public IMvpView getView() {
        return view;
    }

    /** Creates the model once; calling it again (e.g. when initView runs again) keeps the same one. */
    public void setModel(Context context) {
        if (model == null) {
            model = new IMvpModel(context);
            model.setMvpModelCallBackLisener(new IMvpModelCallBackLisener() {
                @Override
                public void success(int id, String json, HashMap<String, Object> head, File file) {
                    if (view != null) {
                        view.onViewResponse(id, json, head, file);
                    }
                    if (view != null) {
                        view.onViewComplete(id, true);
                    }
                }

                @Override
                public void failure(int id, int code, IOException e) {
                    if (view != null) {
                        view.onViewFailure(id, code, e);
                    }
                    if (view != null) {
                        view.onViewComplete(id, false);
                    }
                }

                @Override
                public void netWorkError(int id) {
                    if (view != null) {
                        view.onViewNetWorkError(id);
                    }
                    if (view != null) {
                        view.onViewComplete(id, false);
                    }
                }

                @Override
                public void linkedRequestEnd() {
                }
            });
        }
    }

    /** Calls startRequest(requestId) at once, then sends the request; the outcome arrives on the main thread. */
    public void request(int requestType, int requestId, String url, HashMap<String, ?> params, HashMap<String, File> files) {
        if (model == null) {
            setModel(view instanceof Context ? (Context) view : BaseAppliction.getContext());
        }
        if (view != null) {
            view.startRequest(requestId);
        }
        model.exect(requestType, requestId, url, params, files);
    }
}
