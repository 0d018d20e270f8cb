package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKShareUrlResult (not the real SDK): a short-URL share result (this stand-in never produces one).
 */
public class MKShareUrlResult {
}
