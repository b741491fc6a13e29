// Stand-in for the qybaseutil library, written from the app's calls: the base fragment (cached
// root view, ButterKnife binding, presenter from @CreatePresenter, initView/initData/addLisener,
// page visibility reported through pageFragmentVisibleStatus, activity start helpers).
package com.qinyang.qybaseutil.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    /** When true (default) the bindings are cleared in onDestroyView; false keeps view and bindings. */
    protected boolean isUnBinder = true;

    private View rootView;
    private Unbinder unbinder;
    private IMvpPresenter mvpPresenter;
    private boolean viewReady;
    private boolean resumedState;
    private boolean reportedVisible;
    private final SparseArray<ActivityCallBackLisener> resultCallBacks = new SparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        if (mvpPresenter == null) {
            mvpPresenter = PresenterHelper.create(this);
        }
        initView();
        initData();
        addLisener();
        viewReady = true;
        return rootView;
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void addLisener() {
    }

    /** The presenter created from @CreatePresenter, or null. */
    public IMvpPresenter getMvpPresenter() {
        if (mvpPresenter == null) {
            mvpPresenter = PresenterHelper.create(this);
        }
        return mvpPresenter;
    }

    /** Called with true each time this fragment becomes the visible page, false when it stops being it. */
    public void pageFragmentVisibleStatus(boolean isVisibleToUser) {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedState = true;
        updateVisibleStatus();
    }

    @Override
    public void onPause() {
        resumedState = false;
        updateVisibleStatus();
        super.onPause();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibleStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibleStatus();
    }

    @SuppressWarnings("deprecation")
    private boolean isPageVisible() {
        if (!viewReady || !resumedState || !getUserVisibleHint() || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            return ((BaseFragment) parent).reportedVisible;
        }
        return parent == null || (parent.getUserVisibleHint() && !parent.isHidden());
    }

    private void updateVisibleStatus() {
        boolean visible = isPageVisible();
        if (visible == reportedVisible) {
            return;
        }
        reportedVisible = visible;
        pageFragmentVisibleStatus(visible);
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateVisibleStatus();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isUnBinder && unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            rootView = null;
            viewReady = false;
        }
    }

    @Override
    public void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }

    protected void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    protected void mystartActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** callBack receives every result for requestCode (any result code, data may be null). */
    @SuppressWarnings("deprecation")
    protected void mystartActivityForResult(Class<?> cls, Bundle extras, int requestCode, ActivityCallBackLisener callBack) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        resultCallBacks.put(requestCode, callBack);
        startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityCallBackLisener callBack = resultCallBacks.get(requestCode);
        if (callBack != null) {
            callBack.CallBack(requestCode, resultCode, data);
        }
    }
}
