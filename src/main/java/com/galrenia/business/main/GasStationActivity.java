/*
 * Shows fuel stations on an AMap map and lets the user pick one to navigate to. onCreate sets the
 * title, relays the saved state to the MapView, configures the map, then requests the station
 * list. On success, setMarker draws a marker for each station, preselects the one with the
 * smallest distance and fills the bottom panel. Marker taps go to markerClickListener, which moves
 * the highlight and the panel to the tapped station and updates mCurrentLatLng, the point toNavi
 * passes to the navigation dialog. The lifecycle overrides relay each activity event to the
 * MapView, and onDestroy disposes the list request.
 */
package com.galrenia.business.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galrenia.R;
import com.galrenia.api.DataManager;
import com.galrenia.base.BaseActivity;
import com.galrenia.base.BaseApiErrorConsumer;
import com.galrenia.base.BaseApiResultConsumer;
import com.galrenia.business.MainActivity;
import com.galrenia.business.mine.VoucherListActivity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.GasStationEntity;
import com.galrenia.utils.AddressUtils;
import com.galrenia.utils.UserUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GasStationActivity extends BaseActivity {
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_station_name)
    TextView tvStationName;
    @BindView(R.id.tv_station_address)
    TextView tvStationAddress;
    @BindView(R.id.ll_station)
    LinearLayout llStation;

    /**
     * Taken from the MapView in initMap, so it must be set before setMarker adds markers to it.
     */
    private AMap aMap;
    private DataManager manager;
    /**
     * Stations returned by the server; results are appended and the list is never cleared.
     */
    private List<GasStationEntity> mGasList = new ArrayList<>();
    /**
     * Position of the highlighted station; it stays null until stations arrive, and until then
     * toNavi does nothing.
     */
    private LatLng mCurrentLatLng;
    /**
     * Every marker added by setMarker, kept so a tap can reset all icons before highlighting one.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    /**
     * Subscription to the list request, held so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    public static Intent newIntent(Context context) {
        return new Intent(context, GasStationActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gas_station;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTitle.setText("惠加油");
        // The MapView needs the activity's onCreate relayed before initMap asks it for its map.
        map.onCreate(savedInstanceState);
        // initMap runs before getData so that aMap and the click listener exist when the results
        // arrive.
        initMap();
        getData();
    }

    /**
     * Sends the user id and a coordinate pair to the server, then hands the returned stations to
     * setMarker.
     */
    private void getData() {
        manager = new DataManager();
        showLoadingDialog("正在获取");
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", SPUtils.getInstance().getString("user_id"));
        // If MainActivity has no location yet, fixed default coordinates are sent instead.
        if (MainActivity.sLocation != null) {
            params.put("lat", MainActivity.sLocation.getLatitude());
            params.put("lon", MainActivity.sLocation.getLongitude());
        } else {
            params.put("lat", 34.269909);
            params.put("lon", 108.946958);
        }
        // Both the result path and the error path dismiss the loading dialog; the error path also
        // closes the screen.
        mDisposable = manager.getGasStationList(params)
                .subscribe(new BaseApiResultConsumer<BaseResponse<List<GasStationEntity>>>() {
                    @Override
                    protected void handleResult(BaseResponse<List<GasStationEntity>> result) {
                        mGasList.addAll(result.getResultData());
                        setMarker();
                        dismissLoadingDialog();
                    }
                }, new BaseApiErrorConsumer<Throwable>(this) {
                    @Override
                    protected void handleError(Throwable t, boolean isCompleted) {
                        dismissLoadingDialog();
                        finish();
                    }
                });
    }

    /**
     * Shows the user's own location dot and button, turns off rotation gestures and zooms to level
     * 13; the camera is not moved onto any station here.
     */
    private void initMap() {
        aMap = map.getMap();
        MyLocationStyle myLocationStyle;
        // 设置定位的类型为定位模式
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(true);
        // 设置为true表示启动显示定位蓝点
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(markerClickListener);
        settings.setRotateGesturesEnabled(false);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(13));
    }

    /**
     * A single pass adds the markers and tracks the minimum distance. Only a strictly smaller
     * distance replaces the current pick, so ties keep the earlier station: with distances 2.5,
     * 1.2, 1.2 the second station is chosen.
     */
    private void setMarker() {
        // With no stations, no marker is added and the panel is left as the layout defines it.
        if (mGasList.size() < 1) {
            return;
        }
        GasStationEntity mostNearStation = null;
        Marker mostNearStationMarker = null;
        for (GasStationEntity station : mGasList) {
            LatLng latLng = new LatLng(station.getLat(), station.getLon());
            MarkerOptions options = new MarkerOptions().position(latLng);
            Marker marker = aMap.addMarker(options);
            // The entity is attached so that the click listener can read it back from the marker.
            marker.setObject(station);
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gas_station_marker));
            mMarkerList.add(marker);
            if (mostNearStation == null) {
                mostNearStation = station;
                mostNearStationMarker = marker;
            } else {
                if (station.getDistance() < mostNearStation.getDistance()) {
                    mostNearStation = station;
                    mostNearStationMarker = marker;
                }
            }
        }
        //初始化状态，选择最近的
        llStation.setVisibility(View.VISIBLE);
        tvStationName.setText(mostNearStation.getStoreName());
        tvStationAddress.setText(mostNearStation.getDetailedAddress());
        mCurrentLatLng = new LatLng(mostNearStation.getLat(), mostNearStation.getLon());
        //替换marker
        mostNearStationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gas_station_marker_checked));

        // The store slogan takes priority, then the merchant slogan; if both are empty, the
        // activity row is hidden.
        llActivity.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mostNearStation.getStoreSlogan())) {
            if (TextUtils.isEmpty(mostNearStation.getMerchantSlogan())) {
                llActivity.setVisibility(View.GONE);
            } else {
                tvActivity.setText(mostNearStation.getMerchantSlogan());
                tvActivity.setSelected(true);
            }
        } else {
            tvActivity.setText(mostNearStation.getStoreSlogan());
            tvActivity.setSelected(true);
        }
    }

    /**
     * Resets every marker to the plain icon, highlights the tapped one, and refills the panel
     * using the same slogan rule as setMarker. Returning false lets the map's default handling of
     * the tap run as well.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            for (Marker m : mMarkerList) {
                m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gas_station_marker));
            }
            mCurrentLatLng = marker.getPosition();
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gas_station_marker_checked));
            // The cast relies on every marker in the list carrying a GasStationEntity, which
            // setMarker attaches to each one.
            GasStationEntity sta = (GasStationEntity) marker.getObject();
            tvStationName.setText(sta.getStoreName());
            tvStationAddress.setText(" " + sta.getDetailedAddress());
            llActivity.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(sta.getStoreSlogan())) {
                if (TextUtils.isEmpty(sta.getMerchantSlogan())) {
                    llActivity.setVisibility(View.GONE);
                } else {
                    tvActivity.setText(sta.getMerchantSlogan());
                    tvActivity.setSelected(true);
                }
            } else {
                tvActivity.setText(sta.getStoreSlogan());
                tvActivity.setSelected(true);
            }
            return false;
        }
    };

    /**
     * A single handler serves four views and tells them apart by id.
     */
    @OnClick({R.id.main_back, R.id.ll_navi, R.id.tv_voucher, R.id.tv_payment_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_back:
                finish();
                break;
            case R.id.ll_navi:
                toNavi();
                break;
            case R.id.tv_voucher:
                // The voucher list opens only when UserUtils reports a logged-in user.
                if (UserUtils.isAlreadyLogin(this)) {
                    startActivity(VoucherListActivity.newIntent(this, true));
                }
                break;
            case R.id.tv_payment_code:
                // The payment code entry shows only a toast.
                ToastUtils.showShort("建设中，敬请期待");
                break;
        }
    }

    /**
     * Passes the displayed station name and mCurrentLatLng to the navigation dialog; it does
     * nothing before a station has been chosen.
     */
    private void toNavi() {
        if (mCurrentLatLng != null) {
            AddressUtils.showDialogToNavi(this, tvStationName.getText().toString(), mCurrentLatLng.latitude, mCurrentLatLng.longitude);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a request that is still running from calling back into the destroyed
        // activity.
        mDisposable.dispose();
        map.onDestroy();
    }

    /**
     * The MapView depends on the activity relaying its resume, pause and save-state events, as
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }
}
