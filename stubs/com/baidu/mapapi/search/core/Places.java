// Stand-in data for the Baidu map SDK's place searches: the small, made-up list of pharmacies and hospitals
// in 南京市 and 上海市 that PoiSearch and SuggestionSearch answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Places {

    private static final String PHARMACY = "药店药房";
    private static final String HOSPITAL = "医院";

    public static class Place {
        public final String uid, name, city, district, address, phone, kind;
        public final LatLng location;

        Place(String uid, String name, String city, String district, String address, String phone, String kind,
                double lat, double lng) {
            this.uid = uid;
            this.name = name;
            this.city = city;
            this.district = district;
            this.address = address;
            this.phone = phone;
            this.kind = kind;
            this.location = new LatLng(lat, lng);
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.uid = uid;
            info.name = name;
            info.address = address;
            info.city = city;
            info.phoneNum = phone;
            info.location = location;
            return info;
        }
    }

    public static final List<Place> ALL = Arrays.asList(
            new Place("nj-0001", "鼓楼康民大药房", "南京市", "鼓楼区", "南京市鼓楼区中山北路101号", "025-83000001", PHARMACY, 32.0706, 118.7799),
            new Place("nj-0002", "新街口益生药店", "南京市", "秦淮区", "南京市秦淮区中山南路12号", "025-83000002", PHARMACY, 32.0415, 118.7843),
            new Place("nj-0003", "玄武仁和药房", "南京市", "玄武区", "南京市玄武区珠江路268号", "025-83000003", PHARMACY, 32.0530, 118.7930),
            new Place("nj-0004", "建邺百草堂药店", "南京市", "建邺区", "南京市建邺区江东中路88号", "025-83000004", PHARMACY, 32.0030, 118.7300),
            new Place("nj-0005", "江宁济世大药房", "南京市", "江宁区", "南京市江宁区双龙大道1500号", "025-83000005", PHARMACY, 31.9400, 118.8400),
            new Place("nj-0006", "南京鼓楼康复医院", "南京市", "鼓楼区", "南京市鼓楼区广州路300号", "025-83000006", HOSPITAL, 32.0560, 118.7780),
            new Place("nj-0007", "南京城东中西医结合医院", "南京市", "玄武区", "南京市玄武区龙蟠路50号", "025-83000007", HOSPITAL, 32.0700, 118.8100),
            new Place("sh-0001", "静安永康大药房", "上海市", "静安区", "上海市静安区南京西路1000号", "021-62000001", PHARMACY, 31.2290, 121.4590),
            new Place("sh-0002", "浦东惠民药店", "上海市", "浦东新区", "上海市浦东新区张杨路500号", "021-62000002", PHARMACY, 31.2300, 121.5150),
            new Place("sh-0003", "徐汇同德药房", "上海市", "徐汇区", "上海市徐汇区漕溪北路200号", "021-62000003", PHARMACY, 31.1950, 121.4370),
            new Place("sh-0004", "上海黄浦仁济康复医院", "上海市", "黄浦区", "上海市黄浦区西藏中路400号", "021-62000004", HOSPITAL, 31.2330, 121.4760),
            new Place("sh-0005", "上海长宁社区医院", "上海市", "长宁区", "上海市长宁区天山路600号", "021-62000005", HOSPITAL, 31.2120, 121.4050));

    /** The places whose name, address or kind (药店药房 / 医院) contains the keyword; in the city when one is given. */
    public static List<Place> find(String keyword, String city) {
        List<Place> found = new ArrayList<Place>();
        String key = keyword == null ? "" : keyword.trim();
        if (key.length() == 0) {
            return found;
        }
        // In this stub every place search ends in this substring test over the fixed list ALL,
        // where the real SDK asks Baidu's online service.
        for (Place p : ALL) {
            if ((p.name.contains(key) || p.address.contains(key) || p.kind.contains(key))
                    && (city == null || sameCity(p.city, city))) {
                found.add(p);
            }
        }
        return found;
    }

    public static Place byUid(String uid) {
        for (Place p : ALL) {
            if (p.uid.equals(uid)) {
                return p;
            }
        }
        return null;
    }

    /** "南京" and "南京市" name the same city. */
    private static boolean sameCity(String a, String b) {
        return strip(a).equals(strip(b.trim()));
    }

    private static String strip(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
