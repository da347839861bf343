// Stand-in for the map SDK's search service (not part of the SDK): the small list of places the
// stand-in searches answer from — uid, name, address, city, district, bd09ll point — in three
// cities, with keyword / city matching and nearest-place lookup.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    /** How far (km) a reverse geocode looks for places. */
    private static final double NEAR_KM = 15;
    private static final int NEAR_COUNT = 5;

    private static final String[][] PLACES = {
            {"p01", "湖滨商业街", "浙江省杭州市上城区湖滨路10号", "杭州市", "上城区", "30.2600", "120.1700"},
            {"p02", "西溪科技园", "浙江省杭州市西湖区文一西路88号", "杭州市", "西湖区", "30.2890", "120.0820"},
            {"p03", "城东五金市场", "浙江省杭州市江干区机场路200号", "杭州市", "江干区", "30.3000", "120.2100"},
            {"p04", "滨江创业大厦", "浙江省杭州市滨江区江南大道500号", "杭州市", "滨江区", "30.2100", "120.2150"},
            {"p05", "人民广场商厦", "上海市黄浦区南京西路100号", "上海市", "黄浦区", "31.2380", "121.4800"},
            {"p06", "张江科技园区", "上海市浦东新区科苑路300号", "上海市", "浦东新区", "31.2100", "121.5950"},
            {"p07", "徐家汇建材城", "上海市徐汇区漕溪北路50号", "上海市", "徐汇区", "31.1950", "121.4450"},
            {"p08", "天河商务中心", "广东省广州市天河区天河路385号", "广州市", "天河区", "23.1400", "113.3300"},
            {"p09", "白云五金城", "广东省广州市白云区机场路1000号", "广州市", "白云区", "23.1900", "113.2700"},
            {"p10", "海珠布料市场", "广东省广州市海珠区江南大道中20号", "广州市", "海珠区", "23.1050", "113.2750"},
    };

    private PlaceTable() {
    }

    private static PoiInfo toPoi(String[] row) {
        PoiInfo info = new PoiInfo();
        info.uid = row[0];
        info.name = row[1];
        info.address = row[2];
        info.city = row[3];
        info.location = new LatLng(Double.parseDouble(row[5]), Double.parseDouble(row[6]));
        return info;
    }

    /** The district of a place, by uid. */
    public static String district(String uid) {
        for (String[] row : PLACES) {
            if (row[0].equals(uid)) {
                return row[4];
            }
        }
        return null;
    }

    /** "杭州" matches "杭州市"; an empty city matches every city. */
    private static boolean sameCity(String city, String placeCity) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String c = city.trim();
        return placeCity.contains(c) || c.contains(placeCity);
    }

    /** Places of the city whose name or address contains the keyword (or lies within it). */
    public static List<PoiInfo> search(String keyword, String city) {
        List<PoiInfo> result = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return result;
        }
        String k = keyword.trim();
        for (String[] row : PLACES) {
            if (sameCity(city, row[3])
                    && (row[1].contains(k) || row[2].contains(k) || k.contains(row[1]))) {
                result.add(toPoi(row));
            }
        }
        return result;
    }

    public static PoiInfo byUid(String uid) {
        for (String[] row : PLACES) {
            if (row[0].equals(uid)) {
                return toPoi(row);
            }
        }
        return null;
    }

    /** The places nearest to the point (within NEAR_KM), nearest first. */
    public static List<PoiInfo> nearest(final LatLng point) {
        List<PoiInfo> result = new ArrayList<>();
        for (String[] row : PLACES) {
            PoiInfo info = toPoi(row);
            if (distanceKm(point, info.location) <= NEAR_KM) {
                result.add(info);
            }
        }
        Collections.sort(result, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distanceKm(point, a.location), distanceKm(point, b.location));
            }
        });
        return result.size() > NEAR_COUNT ? new ArrayList<>(result.subList(0, NEAR_COUNT)) : result;
    }

    private static double distanceKm(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
