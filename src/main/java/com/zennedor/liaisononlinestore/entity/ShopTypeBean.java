/*
 * One node of a shop-type tree, with the same class used at every level, holding an id, a name and
 * two child lists. getPickerViewText lets a contrarywind picker show each node by its name.
 */
package com.zennedor.liaisononlinestore.entity;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * Shop type, three levels deep (merchantTypeLevel2s, then merchantTypes); shown in a picker by name.
 */
public class ShopTypeBean implements IPickerViewData {

    private String id;
    private String name;
    /**
     * Both child lists hold ShopTypeBean again, so the depth of the tree is set by the data, not
     * by the type.
     */
    private List<ShopTypeBean> merchantTypeLevel2s;
    private List<ShopTypeBean> merchantTypes;

    /**
     * Returns name unchanged, so a node without a name yields null.
     */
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

    public List<ShopTypeBean> getMerchantTypeLevel2s() {
        return merchantTypeLevel2s;
    }

    public void setMerchantTypeLevel2s(List<ShopTypeBean> merchantTypeLevel2s) {
        this.merchantTypeLevel2s = merchantTypeLevel2s;
    }

    public List<ShopTypeBean> getMerchantTypes() {
        return merchantTypes;
    }

    public void setMerchantTypes(List<ShopTypeBean> merchantTypes) {
        this.merchantTypes = merchantTypes;
    }
}
