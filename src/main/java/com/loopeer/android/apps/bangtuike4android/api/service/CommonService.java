/*
 * Declares Retrofit 1 endpoints that are not tied to account settings: image upload, launch ads,
 * carousels, mall products and props, payments and balance pay, heartbeats and tooltips,
 * instructions, dry-goods lists, QR login confirmation, withdrawals and credit transfer. Each
 * method returns void and runs asynchronously. The reply, converted to the type of the callback or
 * DataLoader, arrives through the last argument. Paged lists send page and page_size as Strings,
 * and form posts rely on @FormUrlEncoded. The image upload instead uses @Multipart with a
 * TypedFile.
 */
package com.loopeer.android.apps.bangtuike4android.api.service;

import com.laputapp.http.DataLoader;
import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Ads;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.Ch;
import com.loopeer.android.apps.bangtuike4android.model.CreditList;
import com.loopeer.android.apps.bangtuike4android.model.DryGoodTag;
import com.loopeer.android.apps.bangtuike4android.model.HeartBeat;
import com.loopeer.android.apps.bangtuike4android.model.HomeIcon;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.Instruction;
import com.loopeer.android.apps.bangtuike4android.model.MallTab;
import com.loopeer.android.apps.bangtuike4android.model.Money;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.ProductOld;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.Property;
import com.loopeer.android.apps.bangtuike4android.model.PropertyShow;
import com.loopeer.android.apps.bangtuike4android.model.PropertyUse;
import com.loopeer.android.apps.bangtuike4android.model.ReportType;
import com.loopeer.android.apps.bangtuike4android.model.ScanLoginResponse;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.WithdrawList;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface CommonService {

    /**
     * Sends a single multipart part named photo; the TypedFile supplies its mime type and file
     * contents, and the reply is parsed as Images.
     */
    @Multipart
    @POST("/api/v1/image/upload")
    void doUploadImage(@Part("photo")TypedFile photo, BaseHttpCallback<Images> callback);

    @GET("/api/v1/launchers")
    void getAds(BaseHttpCallback<List<Ads>> callback);

    @GET("/api/v1/utils/credit_mall")
    void getCreditMall(BaseHttpCallback<PropertyShow> callback);

    @GET("/api/v1/mall/carousel")
    void getMallCarousel(BaseHttpCallback<List<Carousel>> listBaseHttpCallback);

    @GET("/api/v1/purchases/products")
    void getProductsMoneyList(BaseHttpCallback<List<Money>> callback);

    /**
     * Reads the /fake/ paths into ProductOld; getProductsList and getProductDetail read /products
     * into Product.
     */
    @GET("/api/v1/fake/products")
    void getMallProductsOld(@Query("page") String page, @Query("page_size") String pageSize, DataLoader<ProductOld> productDataLoader);

    @GET("/api/v1/purchases/credits")
    void getCreditMoneyList(BaseHttpCallback<CreditList> callBack);

    /**
     * type filters the list and is paged like the other loaders; the trailing slash is kept in the
     * request path as written.
     */
    @GET("/api/v1/products/")
    void getProductsList(@Query("type") String type,@Query("page") String page, @Query("page_size") String pageSize, DataLoader<Product> productDataLoader);

    @GET("/api/v1/fake/product")
    void getProductDetailOld(@Query("product_id") String productId, BaseHttpCallback<ProductOld> callBack);

    /**
     * The product id is substituted into the path, and a null id makes Retrofit 1 throw before
     * sending.
     */
    @GET("/api/v1/products/{product_id}")
    void getProductDetail(@Path("product_id") String productId, BaseHttpCallback<Product> callBack);

    @GET("/api/v1/random")
    void getRandom(BaseHttpCallback<List<Integer>> callBack);

    @GET("/api/v1/report/type")
    void getReportType(BaseHttpCallback<ArrayList<ReportType>> callBack);

    /**
     * Posts thirteen fields; lat and lng are doubles encoded with their toString, for example 31.2
     * becomes lat=31.2. justGetTip posts the same path without the to and from fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/heartbeat")
    void heartbeatSwitchTab(@Field("app_version") String versionName, @Field("channel_id") String channelId,
                    @Field("model") String model, @Field("platform") String platform,
                    @Field("user_id") String userId, @Field("action") String action,
                    @Field("path") String path, @Field("device_token") String deviceToken,
                    @Field("notification") String notification, @Field("lat") double lat,
                    @Field("lng") double lng, @Field("to") String to,
                    @Field("from") String from, BaseHttpCallback<List<HeartBeat>> callback);

    /**
     * Sends the same fields as heartbeatSwitchTab minus to and from; both parse the reply as a
     * List of HeartBeat.
     */
    @FormUrlEncoded
    @POST("/api/v1/heartbeat")
    void justGetTip(@Field("app_version") String versionName, @Field("channel_id") String channelId,
                               @Field("model") String model, @Field("platform") String platform,
                               @Field("user_id") String userId, @Field("action") String action,
                               @Field("path") String path, @Field("device_token") String deviceToken,
                               @Field("notification") String notification, @Field("lat") double lat,
                               @Field("lng") double lng,
                               BaseHttpCallback<List<HeartBeat>> callback);

    /**
     * action is an int and is sent as its decimal string.
     */
    @FormUrlEncoded
    @POST("/api/v1/tooltips/callback")
    void doTip(@Field("slug") String slug, @Field("action") int action, BaseHttpCallback<BaseModel> callback);

    /**
     * amount and credit go in as Strings, together with the channel, product id and type; the
     * reply is parsed as Ch.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/charge")
    void postAmountAndChannel(@Field("amount") String amount,
                              @Field("credit") String credit,
                              @Field("channel") String channel,
                              @Field("product_id") String productID,
                              @Field("type") String type,
                              BaseHttpCallback<Ch> callback);
    /**
     * Pays from the balance with money, credit, product_id, type and code; there is no channel
     * field, unlike postAmountAndChannel.
     */
    @FormUrlEncoded
    @POST("/api/v1/payments/balance")
    void postBalancePay( @Field("money") String money, @Field("credit") String credit,
                        @Field("product_id") String productID,
                        @Field("type") String type,
                        @Field("code") String code,
                        BaseHttpCallback callback);

    @FormUrlEncoded
    @POST("/api/v1/bindmeiqia")
    void postBindMeiQia(@Field("meiqia_client_id") String id, BaseHttpCallback<String> callback);

    @GET("/api/v1/portal/action")
    void getProtalAcitonAndImage(BaseHttpCallback<List<HomeIcon>> callback);

    /**
     * The body is parsed as a single Boolean.
     */
    @GET("/api/v1/portal/is_loading")
    void getProtalDynamicLoad(BaseHttpCallback<Boolean> callback);

    @GET("/api/v1/instructions")
    void getInstruction(BaseHttpCallback<List<Instruction>> callback);

    @GET("/api/v1/carousel/list")
    void getCarousels(BaseHttpCallback<List<Carousel>> carouselCallback);

    @GET("/api/v1/drygood/tags")
    void getDryGoodTags(BaseHttpCallback<List<DryGoodTag>> callback);

    /**
     * tag_id selects the list, which is paged with page and page_size into SimpleTask.
     */
    @GET("/api/v1/drygood")
    void getDryGood(@Query("tag_id") String tagId, @Query("page") String page, @Query("page_size") String pageSize, DataLoader<SimpleTask> dataLoader);

    @GET("/api/v1/product_types")
    void getMallTabs(BaseHttpCallback<List<MallTab>> listBaseHttpCallback);

    @GET("/api/v1/task/user_cards")
    void getCanUseCards(BaseHttpCallback<List<Property>> callback);

    /**
     * Sends purchase_id, task_id and time together in one form post.
     */
    @FormUrlEncoded
    @POST("/api/v1/purchases/apply")
    void useProperty(@Field("purchase_id") String purchase_id, @Field("task_id") String taskId, @Field("time") String time, BaseHttpCallback callback);

    @GET("/api/v1/payments/products?type=card")
    void getMyPropertyList(@Query("page")String nextPage, @Query("page_size")String string, DataLoader<Property> propertyDataLoader);

    @GET("/api/v1/payments/products")
    void getProOrderHistory(@Query("page") String nextPage, @Query("page_size") String pageCount, DataLoader<Property> propertyDataLoader);

    @FormUrlEncoded
    @POST("/api/v1/mall/redeem")
    void doProductRedeem(@Field("product_id") String productId, BaseHttpCallback callback);

    /**
     * Paged like the other property lists, but parsed into PropertyUse.
     */
    @GET("/api/v1/purchases/apply_histories")
    void getProUseHistory(@Query("page") String nextPage, @Query("page_size") String pageCount, DataLoader<PropertyUse> propertyDataLoader);

    @FormUrlEncoded
    @POST("/api/v1/purchases/apply_check")
    void postApplyCheck(@Field("task_id")String taskId,@Field("type") String type, BaseHttpCallback callback);

    /**
     * The argument named taskId is sent as purchase_id.
     */
    @FormUrlEncoded
    @POST("/api/v1/purchases/apply_cancel")
    void postApplyCancle(@Field("purchase_id")String taskId,BaseHttpCallback callback);


    /**
     * This path sits outside /api/v1 and takes a plain retrofit.Callback, with the reply parsed as
     * ScanLoginResponse.
     */
    @FormUrlEncoded
    @POST("/sites/accounts/confirmed")
    void postScanQrcode(@Field("qr_token") String qrToken, Callback<ScanLoginResponse> callback);


    @GET("/api/v1/withdraws")
    void getWithdrawsSelectMoney(BaseHttpCallback<WithdrawList> callBack);

    @GET("/api/v1/system/promotion")
    void getPromotion(BaseHttpCallback<Promotion> baseHttpCallback);

    /**
     * credit is a float and is form-encoded through its toString, so 12.5f becomes credit=12.5;
     * account and message are sent as given.
     */
    @FormUrlEncoded
    @POST("/api/v1/credit/transfer")
    void creditsTransfer(@Field("account")String account, @Field("credit")float credit, @Field("message")String message, BaseHttpCallback<String> stringBaseHttpCallback);
}
