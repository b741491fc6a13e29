/*
 * Shows a paged list of money-off goods for one activity state inside a pull-to-refresh layout,
 * and lets each row be deleted, enabled or disabled, or opened for detail. Refresh, load-more and
 * becoming visible all send request 1 with pageNum, pageSize and spuActivityState. onViewResponse
 * replaces the adapter data on page 1 and appends on later pages. Row buttons send request 2
 * (delete) or 3 (state change), and on success the row at the shared postion index is removed.
 * startRequest shows the loading view, and onViewComplete restores the content and stops both
 * refresh indicators.
 */
package com.zennedor.liaisononlinestore.fragment.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.home.GoodsInfoActivity;
import com.zennedor.liaisononlinestore.entity.CodeEntity;
import com.zennedor.liaisononlinestore.entity.SubtractionListEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qinyang.qybaseutil.app.BaseFragment;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.interfaces.ActivityCallBackLisener;
import com.qinyang.qybaseutil.mvp.CreatePresenter;
import com.qinyang.qybaseutil.mvp.IMvpPresenter;
import com.qinyang.qybaseutil.mvp.IMvpView;
import com.qinyang.qybaseutil.mvp.RequestType;
import com.qinyang.qybaseutil.util.GsonUtil;
import com.qinyang.qybaseutil.util.SharedPreferencesUtils;
import com.qinyang.qybaseutil.util.ToastUtils;
import com.qinyang.qybaseutil.view.ContentLayout;
import com.qinyang.qybaseutil.view.QyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

@CreatePresenter(IMvpPresenter.class)
public class FullreductionFragment extends BaseFragment implements IMvpView {
    @BindView(R.id.rc_activity)
    QyRecyclerView rcActivity;
    @BindView(R.id.content_layout)
    ContentLayout content_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context context=null;
    FullreductionAdapter adapter=null;
    /**
     * Tab label read from the arguments; it sets spuActivityState and picks the text of each row's
     * toggle button.
     */
    private String type="";

    private IMvpPresenter presenter=null;
    /**
     * One-based page number shared by refresh, load-more and visibility reloads; onViewResponse
     * reads it to choose between replacing and appending.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Sent to the server and passed to the detail screen; it holds "1" until initData derives it
     * from type.
     */
    String spuActivityState="1";

    @Override
    protected void initView() {
        super.initView();
        isUnBinder=false;

        context=getActivity();
        // The presenter gets its model context here, before any listener or visibility change can
        // send a request through it.
        presenter=(IMvpPresenter)getMvpPresenter();
        presenter.setModel(context);
        // The adapter is built after context is set, because its constructor passes context to the
        // base adapter.
        adapter=new FullreductionAdapter();
        rcActivity.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() must be non-null; a missing "type" gives "", which the next line turns
        // into state "0".
        type=getArguments().getString("type","");
        // Only the exact label "使用中" maps to "1"; any other label, including "", maps to "0".
        spuActivityState="使用中".equals(type)?"1":"0";
    }



    @Override
    protected void addLisener() {
        super.addLisener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the reply arrives, so onViewResponse appends whenever
                // pageNum is not 1; a failed load-more rolls pageNum back.
                pageNum+=1;
                HashMap<String,String> map=new HashMap<>();
                map.put("pageNum",""+pageNum);
                map.put("pageSize",""+pageSize);
                map.put("spuActivityState",spuActivityState);
                presenter.request(RequestType.GET,1, "https://app.store.example/leno/api/merchant/spu/moneyOff",map,null);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starting over at page 1 makes the reply replace the list instead of appending to
                // it.
                pageNum=1;
                HashMap<String,String> map=new HashMap<>();
                map.put("pageNum",""+pageNum);
                map.put("pageSize",""+pageSize);
                map.put("spuActivityState",spuActivityState);
                presenter.request(RequestType.GET,1, "https://app.store.example/leno/api/merchant/spu/moneyOff",map,null);
                // This clears the no-more-data flag set after a final page, so load-more works
                // again after a refresh.
                refreshlayout.resetNoMoreData();
            }
        });
    }

    /**
     * 当前fragment是否可见
     */
    @Override
    public void pageFragmentVisibleStatus(boolean isVisible) {
        super.pageFragmentVisibleStatus(isVisible);
        // Each time the page becomes visible, the list is reloaded from page 1, so changes made
        // elsewhere show up.
        if(isVisible){
            pageNum=1;
            HashMap<String,String> map=new HashMap<>();
            map.put("pageNum",""+pageNum);
            map.put("pageSize",""+pageSize);
            map.put("spuActivityState",spuActivityState);
            presenter.request(RequestType.GET,1, "https://app.store.example/leno/api/merchant/spu/moneyOff",map,null);
            refreshLayout.resetNoMoreData();
        }
    }

    @Override
    public void startRequest(int requestType) {
        // This runs for every request id, so row actions also show the loading view until
        // onViewComplete.
        content_layout.showLoading();
    }

    @Override
    public void onViewResponse(int requestType, String result, HashMap<String, Object> map, File file) {
        switch (requestType){
            case 1:
                SubtractionListEntity listEntity = GsonUtil.BeanFormToJson(result, SubtractionListEntity.class);
                if (200 == listEntity.getCode()) {
                    boolean hasNextPage = listEntity.getData().isHasNextPage();
                    // For example, a refresh sets pageNum to 1 and calls setData; a later
                    // load-more raises it to 2 and calls addData.
                    if(1==pageNum){
                        adapter.setData(listEntity.getData().getList());
                    }else{
                        adapter.addData(listEntity.getData().getList());
                    }
                    // Once the server reports no next page, further load-more gestures end with
                    // the no-more-data state.
                    if(!hasNextPage){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }else{
                    // Example: a load-more moves pageNum from 2 to 3, the server rejects it, and
                    // pageNum goes back to 2, so the next attempt asks for page 3 again.
                    if (pageNum > 1) pageNum--;
                    ToastUtils.showToast(listEntity.getMsg(),100);
                }
                break;
            // Delete and enable/disable both remove the row, because the row no longer belongs to
            // this state's list. postion is the index saved by the row's click handler.
            case 2:
            case 3:
                CodeEntity codeEntity= GsonUtil.BeanFormToJson(result, CodeEntity.class);
                if (200 == codeEntity.getCode()) {
                    adapter.getData().remove(postion);
                    adapter.notifyItemRemoved(postion);
                }else{
                    ToastUtils.showToast(codeEntity.getMsg(),100);
                }
                break;
        }

    }

    @Override
    public void onViewFailure(int requestType, int errorCode, IOException e) {
        // Only the list request (id 1) takes part in paging, so only it rolls the page number
        // back.
        if (1 == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.service_error,100);
    }

    @Override
    public void onViewNetWorkError(int requestType) {
        if (1 == requestType && pageNum > 1) pageNum--;
        ToastUtils.showToast(R.string.no_net,100);
    }

    @Override
    public void onViewComplete(int requestType, boolean isInThread) {
        // Both indicators are stopped whichever one was running, and the loading view from
        // startRequest is replaced by the content.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        content_layout.showContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fullreduction_list;
    }

    /**
     * Binds each goods row and its actions; the handlers write the fragment's postion field and
     * call the fragment's presenter.
     */
    class FullreductionAdapter extends BaseRecyclerViewAdapter<SubtractionListEntity.DataBean.ListBean> implements BaseRecyclerViewAdapter.OnItemBindView<SubtractionListEntity.DataBean.ListBean> {
        private String ossUrl="";
        public FullreductionAdapter() {
            super(context, R.layout.item_activities_fullreduction);
            setItemBindViewHolder(this);
            // The image base URL is read once, at construction, from the "oss" preference, with a
            // default if it is absent; each row's cover path is appended to it.
            ossUrl=(String)SharedPreferencesUtils.getParam("oss","http://img.store.example/");
        }

        @Override
        public void setItemBindViewHolder(BaseViewHolder holder, SubtractionListEntity.DataBean.ListBean dataBean, int position) {
            SwipeMenuLayout swipemenu=holder.getView(R.id.swipemenu);
            TagContainerLayout tagLayout=holder.getView(R.id.taglayout);
            TextView btnIsUse=holder.getView(R.id.btn_isUse);
            TextView btnDel=holder.getView(R.id.btn_del);

            holder.setImageView(R.id.iv_goods,ossUrl+dataBean.getImgCover(),R.color.colorbg,R.color.colorbg);
            holder.setText(R.id.tv_goods_title,dataBean.getName());
            holder.setText(R.id.tv_goods_prices,"￥"+dataBean.getMerchantMoneyOffPrice());
            holder.setText(R.id.tv_goods_Stock,"库存" + dataBean.getTotalRepertory());

            // No more than three offer tags are shown: a row with five offers shows subList(0,3),
            // the first three.
            if(dataBean.getMerchantMoneyOffs().size()<=3){
                tagLayout.setTags(dataBean.getMerchantMoneyOffs());
            }else{
                tagLayout.setTags(dataBean.getMerchantMoneyOffs().subList(0,3));
            }

            // The button label depends on the tab; the click handler below reads this label back
            // to choose which state to send.
            if("使用中".equals(type)){
                btnIsUse.setBackgroundColor(getResources().getColor(R.color.gray_cccccc));
                btnIsUse.setText("停用");
            }else{
                btnIsUse.setBackgroundColor(getResources().getColor(R.color.oranage_FF9100));
                btnIsUse.setText("启用");
            }


            btnDel.setOnClickListener(v -> {
                // The row's current layout position is stored before the request, so the response
                // handler can remove this row.
                postion=holder.getLayoutPosition();
                swipemenu.quickClose();
                HashMap<String,String> map=new HashMap<>();
                map.put("spuId",dataBean.getId());
                presenter.request(RequestType.DELETE,2, "https://app.store.example/leno/api/merchant/spu/deleteMoneyOff",map,null);
            });

            btnIsUse.setOnClickListener(v -> {
                postion=holder.getLayoutPosition();
                swipemenu.quickClose();
                // If the label is "启用", putawayStatus "1" is sent; any other label sends "0".
                if("启用".equals(btnIsUse.getText()+"")){
                    HashMap<String,String> map=new HashMap<>();
                    map.put("putawayStatus","1");
                    map.put("spuId",dataBean.getId());
                    presenter.request(RequestType.POST,3, "https://app.store.example/leno/api/merchant/spu/updateMoneyOff",map,null);
                }else{
                    HashMap<String,String> map=new HashMap<>();
                    map.put("putawayStatus","0");
                    map.put("spuId",dataBean.getId());
                    presenter.request(RequestType.POST,3, "https://app.store.example/leno/api/merchant/spu/updateMoneyOff",map,null);
                }
                 });


            // Opens the detail screen with request code 101 and this tab's state, so the screen
            // can report whether the state changed.
            holder.setOnClickLisener(R.id.layout_item,v -> {
                postion=holder.getLayoutPosition();
                swipemenu.quickClose();
                Bundle bundle=new Bundle();
                bundle.putString("id",dataBean.getId());
                bundle.putString("skuId",dataBean.getSkuId());
                bundle.putString("isUse",spuActivityState);
                mystartActivityForResult(GoodsInfoActivity.class,bundle, 101, new ActivityCallBackLisener() {
                    @Override
                    public void CallBack(int requestCode, int resultCode, Intent data) {
                        // The callback acts only when both codes are 101. If the returned isUse
                        // differs from this tab's state, the row is dropped at the stored postion.
                        if(101==requestCode&&101==resultCode){
                            String isUse = data.getStringExtra("isUse");
                            //状态改变了则删除该项
                            if(!spuActivityState.equals(isUse)){
                                adapter.getData().remove(postion);
                                adapter.notifyItemRemoved(postion);
                            }
                        }
                    }
                });
            });

            // A tap on a tag does the same as a tap on the row: it opens the detail screen and
            // drops the row if its state comes back changed.
            tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    postion=holder.getLayoutPosition();
                    swipemenu.quickClose();
                    Bundle bundle=new Bundle();
                    bundle.putString("id",dataBean.getId());
                    bundle.putString("skuId",dataBean.getSkuId());
                    bundle.putString("isUse",spuActivityState);
                    mystartActivityForResult(GoodsInfoActivity.class,bundle, 101, new ActivityCallBackLisener() {
                        @Override
                        public void CallBack(int requestCode, int resultCode, Intent data) {
                            if(101==requestCode&&101==resultCode){
                                String isUse = data.getStringExtra("isUse");
                                //状态改变了则删除该项
                                if(!spuActivityState.equals(isUse)){
                                    adapter.getData().remove(postion);
                                    adapter.notifyItemRemoved(postion);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onTagLongClick(int position, String text) {

                }
            });

        }
    }

    /**
     * Index of the last row acted on, shared by every row handler and read by onViewResponse and
     * the detail callbacks.
     */
    int postion=0;
}
