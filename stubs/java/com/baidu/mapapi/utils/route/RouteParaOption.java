/*
 * Stand-in for com.baidu.mapapi.utils.route.RouteParaOption of the Baidu map SDK (not served
 * here): start and end of a route, as BD-09 points with names.
 */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    LatLng mStartPoint;
    String mStartName;
    LatLng mEndPoint;
    String mEndName;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.mStartPoint = startPoint;
        return this;
    }

    public RouteParaOption startName(String startName) {
        this.mStartName = startName;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.mEndPoint = endPoint;
        return this;
    }

    public RouteParaOption endName(String endName) {
        this.mEndName = endName;
        return this;
    }
}
