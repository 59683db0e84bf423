/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one POST path, relative to
 * the base URL of the Retrofit instance that builds it, to an RxJava Observable of the parsed
 * reply. Callers pass request headers in one map and, for every method but the first, form fields
 * in a second map. The server's envelope is BaseResponse, whose data is typed per call. Methods
 * that return a raw BaseResponse leave the data untyped, so callers can read only the result code
 * and text. A failed result can be turned into an ApiException by BaseApiResultConsumer.
 */
package com.galrenia.api;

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

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Returning Observable needs an RxJava2 call adapter on the Retrofit instance. With it, each
 * subscription sends the request again, so subscribing twice makes two calls.
 */
public interface RetrofitService {
    @POST("adv/listAdv")
    Observable<BaseResponse<List<AdvEntity>>> getAdvList(@HeaderMap Map<String, String> header);

    @FormUrlEncoded
    @POST("dictionary/listDataDictionary")
    Observable<BaseResponse<List<DictionaryEntity>>> getDataDictionaryList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userGreetingCard/listUserGreetingCardByPage")
    Observable<BaseResponse<List<MyGreetingCardEntity>>> getMyGreetingCard(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Raw BaseResponse reply: success or failure shows only in the result code and text, and no
     * card data is parsed from this call.
     */
    @FormUrlEncoded
    @POST("userGreetingCard/drawGreetingCard")
    Observable<BaseResponse> getGreetingCard(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("greetingCard/listGreetingCard")
    Observable<BaseResponse<List<GreetingCardEntity>>> getGreetingCardList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/listMyOrderByPage")
    Observable<BaseResponse<List<MyOrderEntity>>> getMyOrderList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Login, getUserInfo and modifyUserInfo all parse their data as a UserEntity, so one model
     * serves all three replies.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<UserEntity>> toLogin(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/getAppUser")
    Observable<BaseResponse<UserEntity>> getUserInfo(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/updateAppUser")
    Observable<BaseResponse<UserEntity>> modifyUserInfo(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Ends the session of the token in the header.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<BaseResponse> logout(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("news/listActivityNews")
    Observable<BaseResponse<List<NewsEntity>>> getActivityNewsList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("news/listSystemNews")
    Observable<BaseResponse<List<NewsEntity>>> getSystemNewsList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Unlike the two news lists above, this returns a single UnreadNewsEntity rather than a list.
     */
    @FormUrlEncoded
    @POST("news/checkUnreadNews")
    Observable<BaseResponse<UnreadNewsEntity>> getUnreadNewsCount(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Nothing in the reply is parsed beyond the BaseResponse envelope.
     */
    @FormUrlEncoded
    @POST("sms/sendCode")
    Observable<BaseResponse> sendVerifyCode(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("company/listCompanyDeptAndEmployee")
    Observable<BaseResponse<List<ColleagueEntity>>> getColleagueList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("contacts/listContacts")
    Observable<BaseResponse<List<ContactsEntity>>> getContactsList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * The single-item reads for a contact and an address return one entity in the data field, not
     * a list.
     */
    @FormUrlEncoded
    @POST("contacts/getContacts")
    Observable<BaseResponse<ContactsEntity>> getContactsDetail(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("address/getReceiverAddress")
    Observable<BaseResponse<AddressEntity>> getAddressDetail(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("company/saveCompanyPutIn")
    Observable<BaseResponse> saveCompanyPutIn(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Adding and deleting contacts both return a raw BaseResponse, so the reply holds no updated
     * entry. getContactsList must be called again to see the change.
     */
    @FormUrlEncoded
    @POST("contacts/addContacts")
    Observable<BaseResponse> addFriendOrClient(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("contacts/deleteContacts")
    Observable<BaseResponse> deleteFriendOrClient(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Reuses DictionaryEntity for a company path, so these items parse the same way as
     * getDataDictionaryList.
     */
    @FormUrlEncoded
    @POST("company/listCompanyBootType")
    Observable<BaseResponse<List<DictionaryEntity>>> getCompanyWelfareType(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Both store goods lists, this one and getWelfareList, parse to WelfareEntity although their
     * paths differ.
     */
    @FormUrlEncoded
    @POST("store/listChoicenessStateGoodsByPage")
    Observable<BaseResponse<List<WelfareEntity>>> getChoicenessStateGoodsList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("store/listNearbyGoodsByPage")
    Observable<BaseResponse<List<WelfareEntity>>> getWelfareList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("store/listNearbyStore")
    Observable<BaseResponse<List<NearbyStoreEntity>>> getNearbyStoreList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Both order-creation calls return CreateOrderEntity; payOrder returns a YiPayEntity instead.
     */
    @FormUrlEncoded
    @POST("order/createGreetingCardOrder")
    Observable<BaseResponse<CreateOrderEntity>> createGreetingCardOrder(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/payOrder")
    Observable<BaseResponse<YiPayEntity>> payOrder(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/createOrder")
    Observable<BaseResponse<CreateOrderEntity>> createOrder(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userVoucher/listUserVoucher")
    Observable<BaseResponse<List<VoucherEntity>>> getVoucherList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userVoucher/listVoucherUsableStores")
    Observable<BaseResponse<List<StoreDtoBean>>> getVoucherUsableStores(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * The path is under userCoupon but ends in listUserVoucher, the same last segment as
     * getVoucherList under userVoucher. Only the prefix tells the two apart, and their replies
     * parse to different types.
     */
    @FormUrlEncoded
    @POST("userCoupon/listUserVoucher")
    Observable<BaseResponse<List<UserCouponListBean>>> getCouponList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("store/listNearbyPetrolStation")
    Observable<BaseResponse<List<GasStationEntity>>> getGasStationList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("company/listEmployeeCard")
    Observable<BaseResponse<List<EmployeeCardEntity>>> getEmployeeCardList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("vipEmblem/listUserVipEmblem")
    Observable<BaseResponse<List<VIPEmblemEntity>>> getVIPEmblem(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    /**
     * Add, update and delete return a raw BaseResponse, so only getAddressList and
     * getAddressDetail give address data back.
     */
    @FormUrlEncoded
    @POST("address/addReceiverAddress")
    Observable<BaseResponse> addAddress(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("address/updateReceiverAddress")
    Observable<BaseResponse> modifyAddress(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("address/deleteReceiverAddress")
    Observable<BaseResponse> deleteAddress(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("address/listReceiverAddress")
    Observable<BaseResponse<List<AddressEntity>>> getAddressList(@HeaderMap Map<String, String> header, @FieldMap Map<String, Object> map);
}
