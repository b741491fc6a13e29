// Stand-in for the qybaseutil library (com.qinyang.qybaseutil), written from the app's calls:
// names the presenter class BaseActivity/BaseFragment instantiate for the annotated view.
package com.qinyang.qybaseutil.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends IMvpPresenter>[] value();
}
