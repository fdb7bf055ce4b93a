package com.melnovik.dh.ui.doctor.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for one service item: identifiers, names, image references, a price kept as
 * a String, integer status and type codes, and a list of integer price values. It has only getters
 * and setters, so values are stored as given, with no checks or conversion.
 */
public class ServiceItemDetail implements Serializable {

    private String serviceCid;
    private String serviceName;
    private String serviceIcon;
    private String tagImage;
    /**
     * associateType, enableStatus, freeLimitStatus and serviceItemCode are ints with no range
     * check, so any value is accepted and an unset one reads as 0.
     */
    private int associateType;
    private String associateContent;
    private int enableStatus;
    private String serviceIntro;
    /**
     * salePrice is a String while advicePrices holds Integers, so comparing the two needs a
     * conversion, and neither accessor performs one.
     */
    private String salePrice;
    private int freeLimitStatus;
    /**
     * advicePrices is null until set. The getter returns the stored list itself, so changes made
     * through it show up in this object.
     */
    private List<Integer> advicePrices;
    private int serviceItemCode;

    public String getServiceCid() {
        return serviceCid;
    }

    public void setServiceCid(String serviceCid) {
        this.serviceCid = serviceCid;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getTagImage() {
        return tagImage;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public int getAssociateType() {
        return associateType;
    }

    public void setAssociateType(int associateType) {
        this.associateType = associateType;
    }

    public String getAssociateContent() {

        return associateContent;
    }

    public void setAssociateContent(String associateContent) {
        this.associateContent = associateContent;
    }

    public int getEnableStatus() {

        return enableStatus;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getServiceIntro() {
        return serviceIntro;
    }

    public void setServiceIntro(String serviceIntro) {
        this.serviceIntro = serviceIntro;
    }

    public String getSalePrice() {

        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getFreeLimitStatus() {
        return freeLimitStatus;
    }

    public void setFreeLimitStatus(int freeLimitStatus) {
        this.freeLimitStatus = freeLimitStatus;
    }

    public List<Integer> getAdvicePrices() {
        return advicePrices;
    }

    public void setAdvicePrices(List<Integer> advicePrices) {
        this.advicePrices = advicePrices;
    }

    public int getServiceItemCode() {
        return serviceItemCode;
    }

    public void setServiceItemCode(int serviceItemCode) {
        this.serviceItemCode = serviceItemCode;
    }
}
