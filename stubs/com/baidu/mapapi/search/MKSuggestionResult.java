package com.baidu.mapapi.search;

/**
 * Stand-in for the Baidu map SDK's MKSuggestionResult (not the real SDK): a place-name suggestion result (this stand-in never produces one).
 */
public class MKSuggestionResult {
}
