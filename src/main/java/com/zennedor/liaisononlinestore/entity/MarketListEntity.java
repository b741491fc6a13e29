/*
 * Models a tree of markets for a two-level picker: code and msg, then a DataBean list of ListBean
 * markets whose bannerList holds child markets of the same type. ListBean implements the
 * pickerview library's IPickerViewData, so the picker labels each entry by its name. A static
 * helper supplies a one-entry second level for use where a market has no children of its own.
 */
package com.zennedor.liaisononlinestore.entity;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.ArrayList;
import java.util.List;

/**
 * Markets (queryBazaar) for the shop certification picker.
 */
public class MarketListEntity {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        /** Second picker level for a market without sub-markets: one entry "全部" with an empty id. */
        public static List<ListBean> createMarketAllList() {
            // Each call builds a new mutable list, so a caller may change it without affecting
            // lists returned by other calls.
            List<ListBean> all = new ArrayList<>();
            ListBean item = new ListBean();
            item.setId("");
            item.setName("全部");
            all.add(item);
            return all;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** A market; bannerList holds its sub-markets. Shown in a picker by name. */
        public static class ListBean implements IPickerViewData {

            private String id;
            private String name;
            /**
             * bannerList reuses ListBean, so the type itself allows nesting deeper than two
             * levels. Null means no children were set.
             */
            private List<ListBean> bannerList;

            @Override
            public String getPickerViewText() {
                return name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ListBean> getBannerList() {
                return bannerList;
            }

            public void setBannerList(List<ListBean> bannerList) {
                this.bannerList = bannerList;
            }
        }
    }
}
