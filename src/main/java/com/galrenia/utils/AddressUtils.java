/*
 * Helpers that launch map navigation to a destination and format distances. showDialogToNavi
 * offers two map apps. After checking that the chosen app's package is installed, it hands the
 * address and coordinates to goToBaidu or goToGaoDe; if the app is missing, a short toast appears
 * instead. The Baidu path converts both the destination and MainActivity.sLocation through
 * gcj02_To_Bd09, while the Gaode and Tencent paths put the coordinates into a URI unchanged.
 * distanceConvert turns meters into a km or m label.
 */
package com.galrenia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrenia.business.MainActivity;

import java.text.DecimalFormat;

/**
 * @功能描述：地址处理
 */

public class AddressUtils {

    /**
     * Coordinates are expected in GCJ-02, the frame gcj02_To_Bd09 converts from; the dialog only
     * starts navigation and returns nothing.
     */
    public static void showDialogToNavi(final Context context, final String address, final double lat, final double lng){
        new MaterialDialog.Builder(context)
                .title("请选择导航软件")
                .items("百度地图","高德地图")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        //去导航
                        dialog.dismiss();
                        // position follows the order of the items list: 0 is the first entry, 1
                        // the second, and any other value does nothing.
                        switch (position){
                            case 0:
                                // A launch is attempted only when the target package is present,
                                // since each path starts an activity that needs that app.
                                if(AppUtils.isAppInstalled("com.baidu.BaiduMap"))
                                goToBaidu(context,address,lat,lng);
                             else ToastUtils.showShort("您尚未安装百度地图");
                                break;
                            case 1:
                                if(AppUtils.isAppInstalled("com.autonavi.minimap"))
                                    goToGaoDe(context,address,lat,lng);
                                else ToastUtils.showShort("您尚未安装高德地图");
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Builds an amapuri route URI; the destination name is encoded, so characters like & or # in
     * it stay part of the name.
     */
    public static void goToGaoDe(Context context,String name,double lat, double lng) {
        String appName = "易企乐";
        String dev = "1";
        String t = "0";

        // Coordinates go in as Double text with no conversion, unlike the Baidu path.
        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?sourceApplication=")
                .append(appName).append("&dlat=").append(lat)
                .append("&dlon=").append(lng)
                .append("&dname=").append(Uri.encode(name))
                .append("&dev=").append(dev).append("&t=").append(t);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
        // Pinning the package makes the URI open only in that app rather than in any handler of
        // the scheme.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    // 腾讯地图
    public static void goToTengXun(Context context,String name,double lat, double lng) {
        // No package check here, so startActivity throws ActivityNotFoundException when nothing
        // handles qqmap URIs.
        // 腾讯路由
        String tengxunUrl = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(name) + "&tocoord="
                + lat + "," + lng + "&referer=易企乐";
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(tengxunUrl));
        context.startActivity(intent);
    }

    /**
     * The route starts at MainActivity.sLocation, so that static must hold a location before this
     * runs. Any exception inside, including one from reading it, is only printed and no route
     * opens.
     */
    public static void goToBaidu(Context context,String name,double lat, double lng) {
        try {
            //目的地
            double[] geoPoint = gcj02_To_Bd09(lat,lng);

            //当前位置
            double[] myLocation = gcj02_To_Bd09(MainActivity.sLocation.getLatitude(),MainActivity.sLocation.getLongitude());

            //通过百度地图官方接口进行驾车路线规划，传入起点和终点的经纬度坐标
            LatLng startPoint = new LatLng(myLocation[0], myLocation[1]);
            // Array indexes follow gcj02_To_Bd09's order: [0] is latitude and [1] is longitude,
            // matching the LatLng constructor.
            LatLng endPoint = new LatLng(geoPoint[0], geoPoint[1]);

            RouteParaOption para = new RouteParaOption()
                    .startPoint(startPoint)
                    .startName("当前位置")
                    .endPoint(endPoint)
                    .endName(name);

            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GCJ-02 to BD-09
     *
     * @param lat
     * @param lng
     * @return
     */
    public static double[] gcj02_To_Bd09(double lat, double lng) {

        CoordinateConverter converter = new CoordinateConverter();
        // COMMON is the converter's source type for GCJ-02 input; a new converter is built on each
        // call, so no state is shared between calls.
        converter.from(CoordinateConverter.CoordType.COMMON);

        LatLng gcj02LatLng = new LatLng(lat, lng);
        converter.coord(gcj02LatLng);
        LatLng bd09LatLng = converter.convert();

        double[] bd09 = new double[2];
        bd09[0] = bd09LatLng.latitude;
        bd09[1] = bd09LatLng.longitude;

        return bd09;
    }

    /**
     * 转化为以km或m为单位距离
     * @param distance 单位为m
     * @return 距离
     */
    public static String distanceConvert(String distance) {
        try {
            // Any parse failure, including null or non-numeric text, yields an empty string
            // instead of an exception.
            return distanceConvert(Double.parseDouble(distance));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 转化为以km或m为单位距离
     * @param distance 单位为m
     * @return 距离
     */
    public static String distanceConvert(double distance) {
        DecimalFormat df = new DecimalFormat("0.0");
        // Values above 999 become kilometers with one decimal, so 1500 gives "1.5km". Smaller
        // values round up to whole meters but print as a double, so 999.4 gives "1000.0m" and 12
        // gives "12.0m".
        if (distance > 999)
            return df.format(distance / 1000.0) + "km";
        else
            return Math.ceil(distance) + "m";
    }
}
