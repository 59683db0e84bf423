/*
 * Wraps each endpoint of a Retrofit service in a method that builds a fresh header map holding the
 * saved token, passes the caller's parameter map through unchanged, and returns a cold RxJava
 * Observable. Every returned chain runs its request on the IO scheduler and delivers results on
 * the Android main thread. Five fetch calls (user info, data dictionary, employee cards, adverts,
 * gas stations) add a retryWhen step using RetryWithDelay built with 3 and 0, and the two
 * order-creation calls build it with 0 and 0. The only state shared between calls is the service
 * fetched at construction and the token read from shared preferences.
 */
package com.galrenia.api;

import android.util.ArrayMap;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galrenia.entity.AddressEntity;
import com.galrenia.entity.AdvEntity;
import com.galrenia.entity.BaseResponse;
import com.galrenia.entity.ColleagueEntity;
import com.galrenia.entity.ContactsEntity;
import com.galrenia.entity.CreateOrderEntity;
import com.galrenia.entity.DictionaryEntity;
import com.galrenia.entity.EmployeeCardEntity;
import com.galrenia.entity.GasStationEntity;
import com.galrenia.entity.GreetingCardEntity;
import com.galrenia.entity.MyGreetingCardEntity;
import com.galrenia.entity.MyOrderEntity;
import com.galrenia.entity.NearbyStoreEntity;
import com.galrenia.entity.NewsEntity;
import com.galrenia.entity.StoreDtoBean;
import com.galrenia.entity.UnreadNewsEntity;
import com.galrenia.entity.UserCouponListBean;
import com.galrenia.entity.UserEntity;
import com.galrenia.entity.VIPEmblemEntity;
import com.galrenia.entity.VoucherEntity;
import com.galrenia.entity.WelfareEntity;
import com.galrenia.entity.YiPayEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * @文件描述 ApiManager工具类
 */
public class DataManager {

    /**
     * Service whose methods produce the raw request Observables; every public method delegates to
     * it, and the constructor sets it before any of them can run.
     */
    private RetrofitService mRetrofitService;

    public DataManager() {
        // Fetched once when this object is built and kept for its lifetime; later calls never ask
        // the helper again.
        mRetrofitService = RetrofitHelper.getInstance()
                .getServer();
    }

    //封装请求header
    private Map<String,String> getHeader(){
        // A new map on every call, so one request's headers can never change another's; ArrayMap
        // keeps this single entry small.
        Map<String,String> map = new ArrayMap<>();
        // The token is read when a wrapper method is called, not when its Observable is
        // subscribed, so a chain built earlier, or re-run by a retry, sends the token that was
        // saved at build time. If nothing is saved under this key, the header carries SPUtils'
        // default for a missing key.
        map.put("token", SPUtils.getInstance().getString("token"));//存储在sp中的token
        return map;
    }

    /**
     * 发送验证码
     */
    public Observable<BaseResponse> sendVerifyCode(Map<String, Object> params) {
        // Debug log only; it is written when the wrapper is called, even if the returned
        // Observable is never subscribed.
        LogUtils.d("发送验证码");
        // Nothing is sent until subscription; subscribeOn moves the network call onto the IO pool
        // and observeOn hands results and errors to the main thread, so subscribers may update
        // views directly. Each further subscription sends another request.
        return mRetrofitService.sendVerifyCode(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户登录
     */
    public Observable<BaseResponse<UserEntity>> toLogin(Map<String, Object> params) {
        LogUtils.d("用户登录");
        // The header carries whatever token is saved at this moment; the UserEntity from the
        // response goes to the caller, and nothing here stores a new token.
        return mRetrofitService.toLogin(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 用户修改用户信息
     */
    public Observable<BaseResponse<UserEntity>> modifyUserInfo(Map<String, Object> params) {
        LogUtils.d("用户修改用户信息");
        // No retry step, so a failed update reaches onError once and the caller decides whether to
        // resend.
        return mRetrofitService.modifyUserInfo(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户信息
     */
    public Observable<BaseResponse<UserEntity>> getUserInfo(Map<String, Object> params) {
        LogUtils.d("获取用户信息");
        // retryWhen sits upstream of subscribeOn, so on an error the RetryWithDelay policy decides
        // whether to resubscribe the Retrofit call, which reissues the request with the same
        // header and parameters; only when the policy stops is the error passed on to the main
        // thread.
        return mRetrofitService.getUserInfo(getHeader(), params)
                .retryWhen(new RetryWithDelay(3,0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 退出登录
     */
    public Observable<BaseResponse> logout(Map<String, Object> params) {
        LogUtils.d("退出登录");
        // Nothing here clears the saved token from preferences, so after this call getHeader keeps
        // sending it until other code removes it.
        return mRetrofitService.logout(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取联系人列表
     */
    public Observable<BaseResponse<List<ContactsEntity>>> getContactsList(Map<String, Object> params) {
        LogUtils.d("获取联系人列表");
        // The BaseResponse wrapper is not inspected here, so server-reported failures inside it
        // arrive at subscribers as ordinary onNext values; only transport or parsing failures
        // reach onError.
        return mRetrofitService.getContactsList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取联系人详情
     */
    public Observable<BaseResponse<ContactsEntity>> getContactsDetail(Map<String, Object> params) {
        LogUtils.d("获取联系人详情");
        // Same thread pattern as the list call, but the response wraps a single ContactsEntity
        // rather than a list.
        return mRetrofitService.getContactsDetail(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加好友和客户
     */
    public Observable<BaseResponse> addFriendOrClient(Map<String, Object> params) {
        LogUtils.d("添加好友和客户");
        // Add and delete share one shape: no retry and an untyped BaseResponse, so only the
        // wrapper's own fields tell the caller whether the change was accepted.
        return mRetrofitService.addFriendOrClient(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除好友和客户
     */
    public Observable<BaseResponse> deleteFriendOrClient(Map<String, Object> params) {
        LogUtils.d("删除好友和客户");
        return mRetrofitService.deleteFriendOrClient(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取同事列表
     */
    public Observable<BaseResponse<List<ColleagueEntity>>> getColleagueList(Map<String, Object> params) {
        LogUtils.d("获取同事列表");
        // Colleagues come from their own endpoint and entity type, separate from the contacts list
        // above.
        return mRetrofitService.getColleagueList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取收件地址列表
     */
    public Observable<BaseResponse<List<AddressEntity>>> getAddressList(Map<String, Object> params) {
        LogUtils.d("获取收件地址列表");
        // The address list, detail, add, modify and delete calls below follow the same pattern;
        // none retries, so each failure is reported exactly once.
        return mRetrofitService.getAddressList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取收件地址详情
     */
    public Observable<BaseResponse<AddressEntity>> getAddressDetail(Map<String, Object> params) {
        LogUtils.d("获取收件地址详情");
        return mRetrofitService.getAddressDetail(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加收件地址
     */
    public Observable<BaseResponse> addAddress(Map<String, Object> params) {
        LogUtils.d("添加收件地址");
        // Add, modify and delete return an untyped BaseResponse, so callers wanting the updated
        // list must fetch it again with getAddressList.
        return mRetrofitService.addAddress(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改收件地址
     */
    public Observable<BaseResponse> modifyAddress(Map<String, Object> params) {
        LogUtils.d("修改收件地址");
        return mRetrofitService.modifyAddress(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除收件地址
     */
    public Observable<BaseResponse> deleteAddress(Map<String, Object> params) {
        LogUtils.d("删除收件地址");
        return mRetrofitService.deleteAddress(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 得到数据字典
     */
    public Observable<BaseResponse<List<DictionaryEntity>>> getDataDictionaryList(Map<String, Object> params) {
        LogUtils.d("得到数据字典");
        // Here retryWhen comes after observeOn, unlike getUserInfo: an error first crosses to the
        // main thread, the policy runs there, and a resubscription restarts the whole chain,
        // including subscribeOn, so the new request again runs on the IO pool.
        return mRetrofitService.getDataDictionaryList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3,0));
    }

    /**
     * 得到贺卡列表
     */
    public Observable<BaseResponse<List<GreetingCardEntity>>> getGreetingCardList(Map<String, Object> params) {
        LogUtils.d("得到贺卡列表");
        // The card list, the user's own cards and claiming a card use three endpoints with
        // different result types; only the list calls carry typed data.
        return mRetrofitService.getGreetingCardList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 得到我的贺卡
     */
    public Observable<BaseResponse<List<MyGreetingCardEntity>>> getMyGreetingCard(Map<String, Object> params) {
        LogUtils.d("得到我的贺卡");
        return mRetrofitService.getMyGreetingCard(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 领取贺卡
     */
    public Observable<BaseResponse> getGreetingCard(Map<String, Object> params) {
        LogUtils.d("领取贺卡");
        // Returns an untyped BaseResponse; callers wanting the updated card list must call
        // getMyGreetingCard again.
        return mRetrofitService.getGreetingCard(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 得到淘福利列表
     */
    public Observable<BaseResponse<List<WelfareEntity>>> getWelfareList(Map<String, Object> params) {
        LogUtils.d("得到淘福利列表");
        // This call and the recommendation call below both yield WelfareEntity lists, so a shared
        // adapter can show either.
        return mRetrofitService.getWelfareList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 得到福利推荐列表
     */
    public Observable<BaseResponse<List<WelfareEntity>>> getChoicenessStateGoodsList(Map<String, Object> params) {
        LogUtils.d("得到福利推荐列表");
        return mRetrofitService.getChoicenessStateGoodsList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获得员工名片列表
     */
    public Observable<BaseResponse<List<EmployeeCardEntity>>> getEmployeeCardList(Map<String, Object> params) {
        LogUtils.d("获得员工名片列表");
        // Retry placed upstream of subscribeOn, as in getUserInfo, so retried requests stay on the
        // IO pool and only the final result or error reaches the main thread.
        return mRetrofitService.getEmployeeCardList(getHeader(), params)
                .retryWhen(new RetryWithDelay(3,0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取最近门店列表
     */
    public Observable<BaseResponse<List<NearbyStoreEntity>>> getNearbyStoreList(Map<String, Object> params) {
        LogUtils.d("获取最近门店列表");
        // No retry, unlike the gas station list; a failure reaches the caller on the first error.
        return mRetrofitService.getNearbyStoreList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获得广告列表
     */
    public Observable<BaseResponse<List<AdvEntity>>> getAdvList() {
        LogUtils.d("获得广告列表");
        // Takes no parameters; the request carries only the token header, and it is retried like
        // getUserInfo.
        return mRetrofitService.getAdvList(getHeader())
                .retryWhen(new RetryWithDelay(3,0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取兑换券列表
     */
    public Observable<BaseResponse<List<VoucherEntity>>> getVoucherList(Map<String, Object> params) {
        LogUtils.d("获取兑换券列表");
        // Vouchers and coupons use separate endpoints and entity types, so each list needs its own
        // call.
        return mRetrofitService.getVoucherList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取优惠券列表
     */
    public Observable<BaseResponse<List<UserCouponListBean>>> getCouponList(Map<String, Object> params) {
        LogUtils.d("获取优惠券列表");
        return mRetrofitService.getCouponList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取加油站列表
     */
    public Observable<BaseResponse<List<GasStationEntity>>> getGasStationList(Map<String, Object> params) {
        LogUtils.d("获取加油站列表");
        // Retried with the same policy and placement as getUserInfo.
        return mRetrofitService.getGasStationList(getHeader(), params)
                .retryWhen(new RetryWithDelay(3,0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 商家入驻
     */
    public Observable<BaseResponse> saveCompanyPutIn(Map<String, Object> params) {
        LogUtils.d("商家入驻");
        // Untyped BaseResponse; only the wrapper's own fields report whether the submission was
        // accepted.
        return mRetrofitService.saveCompanyPutIn(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取VIP徽章
     */
    public Observable<BaseResponse<List<VIPEmblemEntity>>> getVIPEmblem(Map<String, Object> params) {
        // The log text here is shorter than the method's description, so search logs for this
        // exact string.
        LogUtils.d("VIP徽章");
        return mRetrofitService.getVIPEmblem(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取兑换券可用门店
     */
    public Observable<BaseResponse<List<StoreDtoBean>>> getVoucherUsableStores(Map<String, Object> params) {
        LogUtils.d("获取兑换券可用门店");
        // Result entries are StoreDtoBean, a different type from the NearbyStoreEntity list
        // returned by getNearbyStoreList.
        return mRetrofitService.getVoucherUsableStores(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取公司福利类型
     */
    public Observable<BaseResponse<List<DictionaryEntity>>> getCompanyWelfareType(Map<String, Object> params) {
        LogUtils.d("获取公司福利类型");
        // Returns the same DictionaryEntity type as getDataDictionaryList, but from its own
        // endpoint and without a retry step.
        return mRetrofitService.getCompanyWelfareType(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 获取未读条数
     */
    public Observable<BaseResponse<UnreadNewsEntity>> getUnreadNewsCount(Map<String, Object> params) {
        LogUtils.d("获取未读条数");
        // A single UnreadNewsEntity rather than a list; callers polling for counts get a new
        // request on every subscription.
        return mRetrofitService.getUnreadNewsCount(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取系统消息列表
     */
    public Observable<BaseResponse<List<NewsEntity>>> getSystemNewsList(Map<String, Object> params) {
        LogUtils.d("获取系统消息列表");
        // System and activity messages share the NewsEntity type but come from separate endpoints.
        return mRetrofitService.getSystemNewsList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取活动消息列表
     */
    public Observable<BaseResponse<List<NewsEntity>>> getActivityNewsList(Map<String, Object> params) {
        LogUtils.d("获取活动消息列表");
        return mRetrofitService.getActivityNewsList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的订单列表
     */
    public Observable<BaseResponse<List<MyOrderEntity>>> getMyOrderList(Map<String, Object> params) {
        LogUtils.d("获取我的订单列表");
        // No retry step, so each failure of the order list reaches onError once on the main
        // thread.
        return mRetrofitService.getMyOrderList(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建订单接口
     */
    public Observable<BaseResponse<CreateOrderEntity>> createOrder(Map<String, Object> params) {
        LogUtils.d("创建订单接口");
        // This creates an order and does not retry on error: a failed attempt may already have
        // reached the server, and a retry would submit the same order again.
        return mRetrofitService.createOrder(getHeader(), params)
                .retryWhen(new RetryWithDelay(0,0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建订单接口
     */
    public Observable<BaseResponse<CreateOrderEntity>> createGreetingCardOrder(Map<String, Object> params) {
        LogUtils.d("创建订单接口");
        // Same no-retry and thread pattern as createOrder, but for greeting-card orders. It logs
        // the same message as createOrder, so the log alone does not tell the two apart.
        return mRetrofitService.createGreetingCardOrder(getHeader(), params)
                .retryWhen(new RetryWithDelay(0,0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付订单接口
     */
    public Observable<BaseResponse<YiPayEntity>> payOrder(Map<String, Object> params) {
        LogUtils.d("支付订单接口");
        // No retryWhen at all, so one failed payment request surfaces one error, and the
        // YiPayEntity result is passed to the caller unchanged.
        return mRetrofitService.payOrder(getHeader(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
