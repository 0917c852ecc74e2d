// Stand-in for the Baidu map SDK's overlay options: the base of MarkerOptions, the one overlay the stand-in map draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
