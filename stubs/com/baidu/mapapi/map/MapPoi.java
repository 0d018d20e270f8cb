package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi (not the real SDK): a point of interest on the base
 * map. The stand-in map has none, so onClickMapPoi is never called.
 */
public class MapPoi {
}
