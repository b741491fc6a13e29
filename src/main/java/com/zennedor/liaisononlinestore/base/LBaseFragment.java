package com.zennedor.liaisononlinestore.base;

import com.qinyang.qybaseutil.app.BaseFragment;

/**
 * Fragment基类
 */
public abstract class LBaseFragment extends BaseFragment {
}
