package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKBusLineResult (not the real SDK): a bus line detail result (this stand-in never produces one).
 */
public class MKBusLineResult {
}
