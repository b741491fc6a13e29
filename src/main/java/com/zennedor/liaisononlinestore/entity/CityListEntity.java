/*
 * Holds a status code, a message and a list of ProvinceEntity objects, exposed through plain
 * getters and setters that store and return values as given, with no checks.
 */
package com.zennedor.liaisononlinestore.entity;

import com.zennedor.liaisononlinestore.picker.entity.ProvinceEntity;
import java.util.List;

/**
 * Area tree (provinces, cities, counties) for the address picker.
 */
public class CityListEntity {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so getData then returns null rather than an empty list.
     */
    private List<ProvinceEntity> data;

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

    public List<ProvinceEntity> getData() {
        return data;
    }

    public void setData(List<ProvinceEntity> data) {
        this.data = data;
    }
}
