/*
 * Puts POI search results on a Baidu map overlay and, when one is tapped, starts a detail search
 * for that POI through the PoiSearch given to the two-argument constructor.
 */
package com.selviro.zd.server.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * POI覆盖物,点击POI时发起POI详情搜索
 */
public class CLAPoiOverlay extends PoiOverlay {
    private PoiSearch mPoiSearch;

    public CLAPoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public CLAPoiOverlay(BaiduMap baiduMap, PoiSearch poiSearch) {
        super(baiduMap);
        mPoiSearch = poiSearch;
    }


    @Override
    public boolean onPoiClick(int index) {
        super.onPoiClick(index);
        // The tapped index picks the entry from the current result list, and that entry's uid keys
        // the detail search.
        PoiInfo info = getPoiResult().getAllPoi().get(index);
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(info.uid));
        return true;
    }

}
