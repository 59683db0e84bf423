/*
 * Stand-in for com.baidu.mapapi.utils.route.BaiduMapRoutePlan of the Baidu map SDK (not served
 * here): hands a driving route to the Baidu map app through its baidumap:// direction link.
 */
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapRoutePlan {

    private BaiduMapRoutePlan() {
    }

    public static boolean openBaiduMapDrivingRoute(RouteParaOption para, Context context) {
        if (para == null || context == null || para.mEndPoint == null) {
            return false;
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (para.mStartPoint != null) {
            uri.append("origin=").append(point(para.mStartPoint, para.mStartName)).append('&');
        }
        uri.append("destination=").append(point(para.mEndPoint, para.mEndName))
                .append("&coord_type=bd09ll&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static String point(LatLng point, String name) {
        String value = "latlng:" + point.latitude + "," + point.longitude;
        if (name != null) {
            value += "|name:" + name;
        }
        return Uri.encode(value, ":,|");
    }
}
