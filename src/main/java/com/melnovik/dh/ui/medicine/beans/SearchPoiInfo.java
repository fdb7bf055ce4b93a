/*
 * Extends the Baidu map PoiInfo place record with pharmacy listing data (hours, other services,
 * price, discount, services list, pharmacyCid and shop image) and a clicked flag for list
 * selection. Every added field except isClicked is public and also has a getter and setter, so
 * direct access and the accessors read the same value.
 */
package com.melnovik.dh.ui.medicine.beans;

import com.baidu.mapapi.search.core.PoiInfo;
import com.melnovik.dh.ui.medicine.beans.response.DrugPharmacyResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 医药 实习 列表子条目实体类
 * 重写PoiInfo  增加是否点击标识
 */

public class SearchPoiInfo extends PoiInfo {

    /**
     * The four text fields start as empty strings rather than null, so display code can read them
     * before any setter runs, while pharmacyCid and shopImg have no default and start null.
     */
    public String businessHours = "";//         营业时间

    public String otherServices = "";//         其他服务

    public String salePrice = "";//              售价

    public String privilege = "";//              优惠

    /**
     * Starts as an empty list, and setServices stores the caller's list itself rather than a copy,
     * so later changes to that list show up here.
     */
    public List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> services = new ArrayList<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX>();

    public String pharmacyCid;   //  主表主键

    public String shopImg;  //   药店图片

    /**
     * Private, unlike the other added fields, and false until setClicked is called.
     */
    private boolean isClicked; // 标记是否被点击

    public String getOtherServices() {
        return otherServices;
    }

    public void setOtherServices(String otherServices) {
        this.otherServices = otherServices;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> getServices() {
        return services;
    }

    public void setServices(List<DrugPharmacyResBean.ResultJsonBean.DataBean.PharmacyListBean.ServicesBeanX> services) {
        this.services = services;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getPharmacyCid() {
        return pharmacyCid;
    }

    public void setPharmacyCid(String pharmacyCid) {
        this.pharmacyCid = pharmacyCid;
    }

    public String getShopImg() {
        return shopImg;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }
}
