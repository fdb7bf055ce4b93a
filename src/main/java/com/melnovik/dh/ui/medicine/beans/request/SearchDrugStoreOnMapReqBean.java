/*
 * Builds a paged search payload. jsonData carries the user and medicine ids, a page number and
 * size, an int isAudit value, and a shopDTO object holding a city, a shop name and a coordinate
 * pair. Both nested classes are static, so the tree is built bottom-up: create a ShopDTOBean, set
 * its fields, pass it to setShopDTO, then hand the JsonDataBean to setJsonData.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

/** 地图上搜索药店 */
public class SearchDrugStoreOnMapReqBean extends BaseRequestBean {
    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Fields that are never set keep Java defaults: pageNo, pageSize and isAudit stay 0, and the
     * strings and shopDTO stay null.
     */
    public static class JsonDataBean {
        private String userCid;
        private int pageNo;
        private int pageSize;
        private ShopDTOBean shopDTO;
        private String medicineCid;
        /**
         * isAudit is an int, not a boolean, so any integer set here is held as given, with no
         * range check in this bean.
         */
        private int isAudit;

        public String getUserCid() {
            return userCid;
        }

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public ShopDTOBean getShopDTO() {
            return shopDTO;
        }

        public void setShopDTO(ShopDTOBean shopDTO) {
            this.shopDTO = shopDTO;
        }

        public String getMedicineCid() {
            return medicineCid;
        }

        public void setMedicineCid(String medicineCid) {
            this.medicineCid = medicineCid;
        }

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        /**
         * All four fields are strings, so coordinates must already be formatted as text; for
         * example, String.valueOf(39.9) gives "39.9".
         */
        public static class ShopDTOBean {
            private String cityName;
            private String shopName;
            private String latitude;
            private String longitude;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
