/*
 * Hosts ReturngoodsFragment and ExchangegoodsFragment in one container and switches between them
 * with a segmented radio control. showFragment hides each known fragment in one transaction, then
 * adds the chosen one on first use or shows it afterwards, so each is created once and kept while
 * hidden. The tags tag1 and tag2 let HideFragment recover fragments the FragmentManager already
 * holds. Two fixed EventBus action strings switch content_layout between its content and loading
 * states. The activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.zennedor.liaisononlinestore.activity.aftersale;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.EventBusMsgEntity;
import com.zennedor.liaisononlinestore.fragment.aftersale.ExchangegoodsFragment;
import com.zennedor.liaisononlinestore.fragment.aftersale.ReturngoodsFragment;
import com.qinyang.qybaseutil.app.BaseActivity;
import com.qinyang.qybaseutil.view.ContentLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AftersaleActivity extends BaseActivity {

  @BindView(R.id.btn_back)
  ImageView btnBack;
  @BindView(R.id.rb_return_goods)
  RadioButton rbReturnGoods;
  @BindView(R.id.rb_exchange_goods)
  RadioButton rbExchangeGoods;
  @BindView(R.id.segmented)
  SegmentedGroup segmented;
  @BindView(R.id.layout_title)
  FrameLayout layoutTitle;
  @BindView(R.id.content_layout)
  ContentLayout content_layout;
  private FragmentManager fragmentManager;
  private ReturngoodsFragment returngoodsFragment = null;
  private ExchangegoodsFragment exchangegoodsFragment = null;

  @Override
  protected void initView() {
    super.initView();
    setStatusBarStyle(layoutTitle, true);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initData() {
    super.initData();

    // The fragmentManager must be set before showFragment, which uses it at once.
    fragmentManager = getSupportFragmentManager();
    // Index 0 is shown first, which puts ReturngoodsFragment in view.
    showFragment(0);
  }

  @Subscribe
  public void OnEvent(EventBusMsgEntity msgEntity) {
    // One action string shows the content and the other shows the loading view. Any other action
    // is ignored.
    switch (msgEntity.getAction()) {
      case "显示售后列表":
        content_layout.showContent();
        break;
      case "加载售后列表":
        content_layout.showLoading();
        break;
    }
  }

  @Override
  protected void addLisener() {
    super.addLisener();
    // Maps the checked radio button to fragment index 0 or 1.
    segmented.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_return_goods:
          showFragment(0);
          break;
        case R.id.rb_exchange_goods:
          showFragment(1);
          break;
      }
    });
  }

  @OnClick(R.id.btn_back)
  public void myClick(View view) {
    int id = view.getId();
    if (id == R.id.btn_back) {
      onBackPressed();
    }
  }

  /**
   * Hides whichever fragments are known. If a field is null, it looks the fragment up by its tag
   * and hides it, so a fragment restored by the FragmentManager is reused instead of added a
   * second time.
   */
  private void HideFragment(FragmentTransaction ft) {
    if (returngoodsFragment != null) {
      ft.hide(returngoodsFragment);
    } else {
      returngoodsFragment = (ReturngoodsFragment) fragmentManager.findFragmentByTag("tag1");
      if (returngoodsFragment != null) ft.hide(returngoodsFragment);
    }
    if (exchangegoodsFragment != null) {
      ft.hide(exchangegoodsFragment);
    } else {
      exchangegoodsFragment = (ExchangegoodsFragment) fragmentManager.findFragmentByTag("tag2");
      if (exchangegoodsFragment != null) ft.hide(exchangegoodsFragment);
    }
  }

  /**
   * Builds one transaction that hides both fragments and then reveals the one for type. Any type
   * other than 0 or 1 leaves both hidden.
   */
  private void showFragment(int type) {
    FragmentTransaction ft = fragmentManager.beginTransaction();
    HideFragment(ft);
    switch (type) {
      case 0:
        // The field is still null after HideFragment only when no fragment with this tag exists,
        // so a new one is added under that tag.
        if (returngoodsFragment == null) {
          returngoodsFragment = new ReturngoodsFragment();
          ft.add(R.id.layout_work, returngoodsFragment, "tag1");
        } else {
          ft.show(returngoodsFragment);
        }
        break;
      case 1:
        if (exchangegoodsFragment == null) {
          exchangegoodsFragment = new ExchangegoodsFragment();
          ft.add(R.id.layout_work, exchangegoodsFragment, "tag2");
        } else {
          ft.show(exchangegoodsFragment);
        }
        break;
    }
    // commit schedules the transaction instead of running it at once.
    ft.commit();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters the subscription made in initView.
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_aftersale_home;
  }
}
