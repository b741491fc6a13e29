package com.zennedor.liaisononlinestore.picker.entity;

import com.contrarywind.interfaces.IPickerViewData;
import java.util.List;

/**
 * A province of the area tree (asset province_data.json or the common/area response), shown in the
 * address picker by name, with its cities and their counties. Areas.Streets is only named as a type
 * by the picker's API; no list here holds streets.
 */
public class ProvinceEntity implements IPickerViewData {

    private String areaId;
    private String areaName;
    private List<Citys> cityAreas;

    @Override
    public String getPickerViewText() {
        return areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<Citys> getCityAreas() {
        return cityAreas;
    }

    public void setCityAreas(List<Citys> cityAreas) {
        this.cityAreas = cityAreas;
    }

    /** A city. */
    public static class Citys implements IPickerViewData {

        private String areaId;
        private String areaName;
        private List<Areas> countyAreas;

        @Override
        public String getPickerViewText() {
            return areaName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public List<Areas> getCountyAreas() {
            return countyAreas;
        }

        public void setCountyAreas(List<Areas> countyAreas) {
            this.countyAreas = countyAreas;
        }

        /** A county. */
        public static class Areas implements IPickerViewData {

            private String areaId;
            private String areaName;

            @Override
            public String getPickerViewText() {
                return areaName;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            /** A street. */
            public static class Streets implements IPickerViewData {

                private String areaId;
                private String areaName;

                @Override
                public String getPickerViewText() {
                    return areaName;
                }

                public String getAreaId() {
                    return areaId;
                }

                public void setAreaId(String areaId) {
                    this.areaId = areaId;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }
        }
    }
}
