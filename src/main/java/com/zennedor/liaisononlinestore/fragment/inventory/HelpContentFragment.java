/*
 * Shows a list of help topics passed in through the fragment arguments, one row per topic with its
 * name. Tapping a row opens HelpActivity with the topic's name as "title" and its id. getInstance
 * packs a type string and the topic list into the arguments. initView reads them back and fills
 * the adapter, and addLisener sets how each row binds.
 */
package com.zennedor.liaisononlinestore.fragment.inventory;

import android.os.Bundle;

import butterknife.BindView;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.activity.inventory.HelpActivity;
import com.zennedor.liaisononlinestore.base.LBaseFragment;
import com.zennedor.liaisononlinestore.entity.HelpTypeEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;
import com.qinyang.qybaseutil.view.QyRecyclerView;

import java.io.Serializable;
import java.util.List;

public class HelpContentFragment extends LBaseFragment {

    @BindView(R.id.recycler)
    QyRecyclerView recycler;

    private BaseRecyclerViewAdapter<HelpTypeEntity.DataBean.SonListBean> adapter;
    private String type;
    private List<HelpTypeEntity.DataBean.SonListBean> topics;

    /**
     * The list is cast to Serializable, so the list object passed in must implement it or this
     * call throws ClassCastException.
     */
    public static HelpContentFragment getInstance(String type, List<HelpTypeEntity.DataBean.SonListBean> topics) {
        HelpContentFragment fragment = new HelpContentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putSerializable("data",(Serializable) topics);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_content_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        isUnBinder = false;
        type = getArguments().getString("type");
        // Unchecked cast back to the list type that getInstance stored under "data".
        topics = (List<HelpTypeEntity.DataBean.SonListBean>) getArguments().getSerializable("data");
        adapter = new BaseRecyclerViewAdapter<>(getActivity(),R.layout.help_item_layout);
        recycler.setAdapter(adapter);
        adapter.setData(topics);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void addLisener() {
        super.addLisener();
        // Uses the adapter created in initView, so initView must run before this method or adapter
        // is null here.
        adapter.setItemBindViewHolder((holder, bean, position) -> {
            holder.setText(R.id.tv_type,bean.getName());
            holder.setItemOnCliclLisener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("title",bean.getName());
                bundle.putString("id",bean.getId());
                mystartActivity(HelpActivity.class,bundle);
            });
        });
    }
}
