// Stand-in for AMap search's PoiItemDetail: the details of one place (never searched by the code).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
