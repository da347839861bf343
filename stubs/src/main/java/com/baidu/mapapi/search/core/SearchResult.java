// Stand-in for the map SDK: base of the search results, with the error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD, KEY_ERROR}

    public ERRORNO error = ERRORNO.NO_ERROR;
}
