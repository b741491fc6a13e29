/*
 * Holds the home menu grid's twelve fixed entries. initData builds them in a set order, and
 * changReadMsg and isShowTips then change entries by their position in that order and refresh the
 * list. Both of those methods index straight into getData(), so initData has to run first. Any
 * change to the order in initData must be matched by the indexes used in the other two methods.
 */
package com.zennedor.liaisononlinestore.adapter;

import android.content.Context;

import com.zennedor.liaisononlinestore.R;
import com.zennedor.liaisononlinestore.entity.HomeMenuEntity;
import com.qinyang.qybaseutil.app.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页菜单集合适配器
 */

public class HomeMenuAdapter extends BaseRecyclerViewAdapter<HomeMenuEntity> {

    /**
     * Every item uses the same row layout; the content arrives later through setData.
     */
    public HomeMenuAdapter(Context context) {
        super(context, R.layout.home_menu_item_layout);

    }

    /**
     * Builds twelve new entities and hands them to setData. Read and tip flags set on earlier
     * entries are not copied onto the new ones.
     */
    public void initData(){
        List<HomeMenuEntity> mList = new ArrayList<>();

        // The loop index fixes each entry's position, and that position is what changReadMsg
        // relies on. For example, "提现账户" is built at i = 9 and is later updated with get(9).
        for (int i = 0; i < 12; i++) {
            HomeMenuEntity homeMenuEntity = new HomeMenuEntity();

            if (i == 0) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_aqzx);
                homeMenuEntity.setMenuName("安全中心");
                // The right line is on for positions 0, 1, 3, 4, 6, 7, 9 and 10 and off for 2, 5,
                // 8 and 11, so every third entry has none.
                homeMenuEntity.setShowRightLine(true);

            } else if (i == 1) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_dpgl);
                homeMenuEntity.setMenuName("店铺管理");
                homeMenuEntity.setShowRightLine(true);
            } else if (i == 2) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_spgl);
                homeMenuEntity.setMenuName("商品管理");
                homeMenuEntity.setShowRightLine(false);

            } else if (i == 3) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_hdgl);
                homeMenuEntity.setMenuName("活动管理");
                homeMenuEntity.setShowRightLine(true);

            } else if (i == 4) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_spdd);
                homeMenuEntity.setMenuName("商品订单");
                homeMenuEntity.setShowRightLine(true);

            } else if (i == 5) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_shdd);
                homeMenuEntity.setMenuName("售后订单");
                homeMenuEntity.setShowRightLine(false);

            } else if (i == 6) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_pjzx);
                homeMenuEntity.setMenuName("评价中心");
                homeMenuEntity.setShowRightLine(true);

            } else if (i == 7) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_hhgl);
                homeMenuEntity.setMenuName("会话管理");
                homeMenuEntity.setShowRightLine(true);

            } else if (i == 8) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_jygl);
                homeMenuEntity.setMenuName("交易管理");
                homeMenuEntity.setShowRightLine(false);

            } else if (i == 9) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_txzh);
                homeMenuEntity.setMenuName("提现账户");
                homeMenuEntity.setShowRightLine(true);

            } else if (i == 10) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_yjfk);
                homeMenuEntity.setMenuName("意见反馈");
                homeMenuEntity.setShowRightLine(true);

            } else if (i == 11) {
                homeMenuEntity.setMenuIcon(R.drawable.icon_bzzx);
                homeMenuEntity.setMenuName("服务中心");
                homeMenuEntity.setShowRightLine(false);

            }

            mList.add(homeMenuEntity);
        }

        setData(mList);
    }

    /**
     * Turns a menu name into its fixed position and sets the read flag there. A name must match an
     * initData string exactly to have any effect. An unknown name changes nothing, but the list is
     * still refreshed. A null menuName throws NullPointerException, because a Java string switch
     * cannot take null.
     */
    public void changReadMsg(String menuName,boolean isRead){
        switch (menuName){
            case "安全中心":
                getData().get(0).setReadMsg(isRead);
                break;
            case "店铺管理":
                getData().get(1).setReadMsg(isRead);
                break;
            case "商品管理":
                getData().get(2).setReadMsg(isRead);
                break;
            case "活动管理":
                getData().get(3).setReadMsg(isRead);
                break;
            case "商品订单":
                getData().get(4).setReadMsg(isRead);
                break;
            case "售后订单":
                getData().get(5).setReadMsg(isRead);
                break;
            case "评价中心":
                getData().get(6).setReadMsg(isRead);
                break;
            case "会话管理":
                getData().get(7).setReadMsg(isRead);
                break;
            case "交易管理":
                getData().get(8).setReadMsg(isRead);
                break;
            case "提现账户":
                getData().get(9).setReadMsg(isRead);
                break;
            case "意见反馈":
                getData().get(10).setReadMsg(isRead);
                break;
            case "服务中心":
                getData().get(11).setReadMsg(isRead);
                break;
            default:
                break;

        }
        // Runs for every name, including ones that hit the default case.
        notifyDataSetChanged();
    }

    /**
     * Sets the tip flag on position 9, which initData fills with the "提现账户" entry.
     */
    public void isShowTips(boolean isShow){
        getData().get(9).setTips(isShow);
        notifyDataSetChanged();
    }
}
