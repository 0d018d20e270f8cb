package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKPoiResult (not the real SDK): a point-of-interest search result (this stand-in never produces one).
 */
public class MKPoiResult {
}
