/*
 * Declares the app's HTTP API as a Retrofit service interface: each abstract method names one
 * server endpoint, its verb and path, and how its arguments become form fields, query parameters
 * or multipart parts. A caller gets an implementation from one of the nested builder classes,
 * which ask HttpUtils for a proxy of this interface. The caller then invokes a method and
 * subscribes to the returned rx Observable to send the request and receive the converted response,
 * usually wrapped in MessageDto. On most endpoints the session token is an ordinary argument, sent
 * as a form field or query parameter. Methods that share a name are overloads told apart by their
 * argument count.
 */
package com.selviro.zd.server.http;

import com.selviro.zd.server.dto.BankcardDto;
import com.selviro.zd.server.dto.BargainDto;
import com.selviro.zd.server.dto.FindGoodsDto;
import com.selviro.zd.server.dto.FreightTemplateDto;
import com.selviro.zd.server.dto.GoodsClassificationOneDto;
import com.selviro.zd.server.dto.GoodsColorDto;
import com.selviro.zd.server.dto.GoodsDto;
import com.selviro.zd.server.dto.GoodsSpecificationDto;
import com.selviro.zd.server.dto.HomeBannerDto;
import com.selviro.zd.server.dto.HomeDto;
import com.selviro.zd.server.dto.ImgDto;
import com.selviro.zd.server.dto.JPushMsgDto;
import com.selviro.zd.server.dto.LogisticsDto;
import com.selviro.zd.server.dto.MessageDto;
import com.selviro.zd.server.dto.OfferPriceDto;
import com.selviro.zd.server.dto.OneGoodsDto;
import com.selviro.zd.server.dto.PayDto;
import com.selviro.zd.server.dto.PaymentRecordDto;
import com.selviro.zd.server.dto.RefundDto;
import com.selviro.zd.server.dto.SettingDto;
import com.selviro.zd.server.dto.ShopScopeDto;
import com.selviro.zd.server.dto.ShopsOrderDto;
import com.selviro.zd.server.dto.SysMsgDto;
import com.selviro.zd.server.dto.UpdatedVersionDTO;
import com.selviro.zd.server.dto.UserInfoDto;
import com.selviro.zd.server.dto.UserShopDto;
import com.selviro.zd.server.dto.WalletDto;
import com.selviro.zd.server.logistics.LogisticsDTO;
import com.selviro.zd.server.logistics.LogisticsOderDTO;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds a dynamic proxy for this interface. Each call returns a deferred request that
 * only goes out when the Observable is subscribed, and the RxJava 1 call adapter starts a fresh
 * HTTP call for every subscription, so subscribing twice sends the request twice. The Retrofit
 * instance that HttpUtils uses must have that adapter and a converter able to produce MessageDto
 * and the other DTOs. Null String, Integer or Double arguments to Field or Query parameters are
 * left out of the request, while primitive int and double arguments are always sent. Retrofit keys
 * its parsing on each Method, so overloads with one name do not clash.
 */
public interface HttpClient {


    /**
     * 第三方 上传
     */
    @Multipart
    @POST("back/file/qiniuuploadFiles")
    Observable<MessageDto<String>> qiniuUploadFiles(@Part("token") RequestBody token,
                                              @Part MultipartBody.Part file);

    /**
     * Returns the body converted straight into ImgDto, with no MessageDto envelope around it,
     * unlike most endpoints here. It takes no token, and the id goes in the query string. A null
     * id is left out entirely, which gives a bare get/prefop request. The path is relative, so it
     * is appended to the base URL of whichever builder produced the proxy. The same method can
     * therefore reach a different host through Builder than through ImgBuilder.
     */
    @GET("get/prefop")
    Observable<ImgDto> getPrefop(@Query("id") String id);

    /**********************************************************
     ***************************登录 注册 ***********************
     **********************************************************/
    /**
     * 登录
     *
     */
    @FormUrlEncoded
    @POST("app/shopUser/shopLogin.v1")
    Observable<MessageDto<UserInfoDto>> shopLogin(@Field("account") String account,
                                                  @Field("password") String password,
                                                  @Field("loginDevice") String loginDevice);


    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("app/shopUser/shopRegister.v1")
    Observable<MessageDto<UserInfoDto>> register(@Field("userName") String userName,
                                                 @Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("nickName") String nickName,
                                                 @Field("loginDevice") String loginDevice,
                                                 @Field("smsCode") String smsCode);

    /**
     * 忘记密码（验证码）
     *
     */
    @FormUrlEncoded
    @POST("api/user/updatePasswordBySmsCode.v1")
    Observable<MessageDto> updatePasswordBySmsCode(@Field("smsCode") String smsCode,
                                                   @Field("mobile") String mobile,
                                                   @Field("password") String password);


    /********************************************************
     *************************公共接口 ***********************
     ********************************************************/
    /*
     * 公共：获取验证码
     */
    @FormUrlEncoded
    @POST("api/user/sendSmsCode.v1")
    Observable<MessageDto> sendSmsCode(@Field("token") String token,
                                       @Field("mobile") String mobile,
                                       @Field("type") String type);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("back/login/loginOut")
    Observable<MessageDto> loginOut(@Field("token") String token);

    /********************************************************
     ****************************店铺***************************
     ********************************************************/
    /**
     * 查询店铺账户余额
     */
    @GET("app/shopUser/getWalletDto")
    Observable<MessageDto<WalletDto>> getWalletDto(@Query("token") String token);

    /**
     * 添加/修改店铺
     */
    @FormUrlEncoded
    @POST("app/shopUser/addAndUpdateShop")
    Observable<MessageDto<UserShopDto>> addAndUpdateShop(@Field("token") String token,
                                                         @Field("shopId") String shopId,
                                                         @Field("shopIntro") String shopIntro,
                                                         @Field("shopName") String shopName,
                                                         @Field("products") String products,
                                                         @Field("cityName") String cityName,
                                                         @Field("phone") String phone,
                                                         @Field("avatar") String avatar,
                                                         @Field("remark") String remark,
                                                         @Field("smsCode") String smsCode,
                                                         @Field("psIds") String psIds,
                                                         @Field("shopIntroPictureAdd") String shopIntroPictureAdd);

    /**
     * 添加/修改店铺
     */
    @FormUrlEncoded
    @POST("app/shopUser/addAndUpdateShop")
    Observable<MessageDto<UserShopDto>> addAndUpdateShops(@Field("token") String token,
                                                          @Field("shopId") String shopId,
                                                          @Field("avatar") String avatar);

    /**
     * 添加店铺
     */
    @FormUrlEncoded
    @POST("app/shopUser/addShop")
    Observable<MessageDto> addShop(@Field("token") String token,
                                   @Field("shopName") String shopName,
                                   @Field("shopIntro") String shopIntro,
                                   @Field("products") String products,
                                   @Field("cityName") String cityName,
                                   @Field("phone") String phone,
                                   @Field("remark") String remark,
                                   @Field("id") String id,
                                   @Field("smsCode") String smsCode);

    /**
     * 查询店铺信息
     */
    @GET("app/shopUser/getUserShop")
    Observable<MessageDto<UserShopDto>> getUserShop(@Query("token") String token);

    /**
     * 提现至我的银行卡
     */
    @GET("app/shopUser/withdrawalMyBank")
    Observable<MessageDto> withdrawalMyBank(@Query("token") String token,
                                            @Query("bankId") String bankId,
                                            @Query("withdrawalSum") double withdrawalSum);

    /**
     * 查询捐赠金记录
     */
    @GET("app/shopUser/getDonationMoney")
    Observable<MessageDto<ArrayList<PaymentRecordDto>>> getDonationMoney(@Query("token") String token,
                                                                         @Query("dealType") String dealType,
                                                                         @Query("page") int page,
                                                                         @Query("rows") int rows);

    /**
     * 设置提现密码
     */
    @FormUrlEncoded
    @POST("app/shopUser/updatePayPassword.v1")
    Observable<MessageDto> updatePayPassword(@Field("token") String token,
                                             @Field("password") String password,
                                             @Field("oldPassword") String oldPassword);


    /*************************************************************
     *************************商城*********************************
     *************************************************************/

    @FormUrlEncoded
    @POST("app/shopUser/updatePasswordBySmsCode.v1")
    Observable<MessageDto> updatePasswordBySmsCode(@Field("token") String token,
                                                   @Field("smsCode") String smsCode,
                                                   @Field("mobileOrEmail") String mobileOrEmail,
                                                   @Field("password") String password);

    /*
         * 修改密码
         */
    @FormUrlEncoded
    @POST("app/shopUser/updatePassword.v1")
    Observable<MessageDto> updatePassword(@Field("token") String token,
                                          @Field("password") String password,
                                          @Field("oldPassword") String oldPassword);

    /**
     * Overload of updatePassword that posts to the same endpoint with no token field, so the form
     * body carries only password and oldPassword. Java picks between the two overloads by argument
     * count at compile time: two strings select this one and three select the version above. A
     * null password or oldPassword is dropped from the body instead of being sent, so passing null
     * yields a request that lacks that key.
     */
    @FormUrlEncoded
    @POST("app/shopUser/updatePassword.v1")
    Observable<MessageDto> updatePassword(@Field("password") String password,
                                          @Field("oldPassword") String oldPassword);

    /**
     * 修改账户信息
     */
    @FormUrlEncoded
    @POST("app/shopUser/updateInfo.v1")
    Observable<MessageDto<UserInfoDto>> updateInfo(@Field("token") String token,
                                                   @Field("sex") String sex,
                                                   @Field("nickName") String nickName,
                                                   @Field("avatar") String avatar,
                                                   @Field("user_language") String user_language);

    /**
     * 查询店铺设置
     */
    @GET("app/shopUser/selectShopSet.v1")
    Observable<MessageDto<SettingDto>> selectShopSet(@Query("token") String token);

    /**
     * 设置提现密码
     */
    @FormUrlEncoded
    @POST("app/shopUser/upWallet")
    Observable<MessageDto> upWallet(@Field("token") String token,
                                    @Field("payPassword") String payPassword);

    /**
     * 提交企业认证信息
     */
    @FormUrlEncoded
    @POST("app/shopUser/giveAudit.v1")
    Observable<MessageDto> giveAudit(@Field("token") String token,
                                     @Field("realName") String realName,
                                     @Field("identit") String identit,
                                     @Field("identityAdd") String identityAdd,
                                     @Field("licenseNo") String licenseNo,
                                     @Field("scope") String scope,
                                     @Field("licenseAdd") String licenseAdd,
                                     @Field("ShopImage") String ShopImage,
                                     @Field("businessCard") String businessCard,
                                     @Field("ZFBNo") String ZFBNo
    );

    /**
     * Shorter overload of giveAudit for the same endpoint. It sends the seven identity and licence
     * fields but no ShopImage, businessCard or ZFBNo, so those keys are absent from the body.
     * Passing null for them to the ten-argument version has the same effect, because Retrofit
     * skips null Field values. The compiler chooses between the two by argument count. The order
     * of the Field parameters sets the order of the pairs in the encoded form body.
     */
    @FormUrlEncoded
    @POST("app/shopUser/giveAudit.v1")
    Observable<MessageDto> giveAudit(@Field("token") String token,
                                     @Field("realName") String realName,
                                     @Field("identit") String identit,
                                     @Field("identityAdd") String identityAdd,
                                     @Field("licenseNo") String licenseNo,
                                     @Field("scope") String scope,
                                     @Field("licenseAdd") String licenseAdd
    );

    /**
     * Posts only realName, identit and identityAdd to its own giveAuditOne path, with no licence,
     * scope or token-less variant. Both giveAudit overloads share one URL, but this method targets
     * a separate endpoint. Which server handler runs is therefore decided by the method called,
     * not by which fields are left null. Any of the three strings that is null is omitted from the
     * form.
     */
    @FormUrlEncoded
    @POST("app/shopUser/giveAuditOne")
    Observable<MessageDto> giveAuditOne(@Field("token") String token,
                                        @Field("realName") String realName,
                                        @Field("identit") String identit,
                                        @Field("identityAdd") String identityAdd
    );

    /**
     * 提交企业认证信息
     */
    @FormUrlEncoded
    @POST("app/shopUser/excuteAudit.v1")
    Observable<MessageDto> excuteAudit(@Field("token") String token,
                                       @Field("id") String id,
                                       @Field("realName") String realName,
                                       @Field("identit") String identit,
                                       @Field("identityAdd") String identityAdd,
                                       @Field("licenseNo") String licenseNo,
                                       @Field("scope") String scope,
                                       @Field("licenseAdd") String licenseAdd);


    /******************************************************
     ***********************商品部分**************************
     ******************************************************/

    /**
     * 添加/修改商品
     */
    @FormUrlEncoded
    @POST("app/category/addGoods")
    Observable<MessageDto> addGoods(@Field("token") String token,
                                    @Field("id") String id,
                                    @Field("shopId") String shopId,
                                    @Field("ftIds") String ftIds,
                                    @Field("title") String title,
                                    @Field("goodsState") Integer goodsState,
                                    @Field("sales") Integer sales,
                                    @Field("imageUrl") String imageUrl,
                                    @Field("goodsInformation") String goodsInformation,
                                    @Field("goodsDescribe") String goodsDescribe,
                                    @Field("parameters") String parameters,
                                    @Field("categorySecondId") String categorySecondId,
                                    @Field("isUseCoupon") String isUseCoupon,
                                    @Field("isMenber") String isMenber,
                                    @Field("tryImages") String tryImages,
                                    @Field("imageDescribe") String imageDescribe);

    /**
     * 查询商城商品
     */
    @GET("app/category/getGoods")
    Observable<MessageDto<ArrayList<GoodsDto>>> getGoods(@Query("token") String token,
                                                         @Query("page") int page,
                                                         @Query("rows") int rows,
                                                         @Query("title") String title,
                                                         @Query("goodsState") int goodsState,
                                                         @Query("id") String id,
                                                         @Query("categorySecondId") String categorySecondId,
                                                         @Query("categoryId") String categoryId,
                                                         @Query("price") Double price);

    /**
     * 删除商品
     */
    @FormUrlEncoded
    @POST("app/category/delGoods")
    Observable<MessageDto> delGoods(@Field("token") String token,
                                    @Field("id") String id);


    /**
     * 商品上下架
     */
    @FormUrlEncoded
    @POST("app/category/changeGoodsState")
    Observable<MessageDto> changeGoodsState(@Field("token") String token,
                                            @Field("id") String id,
                                            @Field("goodsState") Integer goodsState);

    /*************************************************************
     *************************我的钱包********************************
     *************************************************************/

    /**
     * 找回支付密码
     */
    @FormUrlEncoded
    @POST("api/myInfo/findPayPassword.v1")
    Observable<MessageDto> findPayPassword(@Field("token") String token,
                                           @Field("mobilePhone") String mobilePhone,
                                           @Field("smsCode") String smsCode,
                                           @Field("newPayPassword") String newPayPassword);

    /**
     * 取消银行卡
     */
    @FormUrlEncoded
    @POST("api/myInfo/cancelBanks.v1")
    Observable<MessageDto> cancelBanks(@Field("token") String token,
                                       @Field("bankId") String bankId);

    /**
     * 增加银行卡
     */
    @FormUrlEncoded
    @POST("app/wallet/addBankcard")
    Observable<MessageDto> addBankcard(@Field("token") String token,
                                       @Field("bankId") String bankId,
                                       @Field("bankName") String bankName,
                                       @Field("cardNo") String cardNo,
                                       @Field("cardholderName") String cardholderName,
                                       @Field("cardholderMobile") String cardholderMobile,
                                       @Field("remark") String remark,
                                       @Field("smsCode") String smsCode
    );

    /**
     * 获取提现密码
     */
    @FormUrlEncoded
    @POST("app/shopUser/queryWalletpwd")
    Observable<MessageDto> queryWalletpwd(@Field("token") String token);


    /**
     * 更改银行卡的状态
     */
    @FormUrlEncoded
    @POST("app/shopUser/addDefBankcard")
    Observable<MessageDto> addDefBankcard(@Field("token") String token,
                                          @Field("bankId") String bankId);

    /**
     * 删除银行
     */
    @FormUrlEncoded
    @POST("app/wallet/delBankcard")
    Observable<MessageDto> delBankcard(@Field("token") String token,
                                       @Field("id") String id);

    /**
     * 查询绑绑定银行卡
     */
    @GET("app/shopUser/getAllBankcards")
    Observable<MessageDto<ArrayList<BankcardDto>>> getAllBankcards(@Query("token") String token,
                                                                   @Query("def") String def);

    /**
     * Form POST carrying a payment password, an amount, a kit type and bank details. total is a
     * primitive double, so it is always present. Retrofit's default conversion turns it into text
     * with toString, unless a registered converter supplies its own: 250.5 goes out as 250.5, 100
     * as 100.0, and 12000000 as 1.2E7. The server therefore sees a plain decimal or an exponent
     * form depending on size. The String fields payPwd, kitType, bankNo and bankId are omitted
     * when null.
     */
    @FormUrlEncoded
    @POST("app/shopOrder/saveShopKittingMoney")
    Observable<MessageDto> saveShopKittingMoney(@Field("token") String token,
                                                @Field("payPwd") String payPwd,
                                                @Field("total") double total,
                                                @Field("kitType") String kitType,
                                                @Field("bankNo") String bankNo,
                                                @Field("bankId") String bankId);


    /**
     * Posts a single pushId value with the token to pushById.v1 and returns an untyped MessageDto.
     * Callers get the envelope but no compile-time type for its payload. A null pushId is dropped
     * from the form, leaving a request that carries the token alone, or an empty body if the token
     * is null too.
     */
    @FormUrlEncoded
    @POST("app/shopUser/pushById.v1")
    Observable<MessageDto> pushById(@Field("token") String token,
                                    @Field("pushId") String pushId);

    /**
     * Targets delInforms with one idStr field, so any number of ids travels as a single string
     * that the caller builds. This interface neither joins nor checks the ids; the server alone
     * decides how idStr is split. A null idStr removes the field from the body, and the request is
     * still sent.
     */
    @FormUrlEncoded
    @POST("app/inform/delInforms")
    Observable<MessageDto> delInforms(@Field("token") String token,
                                      @Field("idStr") String idStr);

    /**
     * Most paged lists here pass page and rows as GET query parameters, but this one posts them as
     * form fields. Both are primitive ints and always sent, so page 1 with rows 20 puts page=1 and
     * rows=20 in the body beside token and, when non-null, type. The result type is a single
     * SysMsgDto rather than an ArrayList, so the converter builds one object from the response
     * data.
     */
    @FormUrlEncoded
    @POST("app/inform/getInformList")
    Observable<MessageDto<SysMsgDto>> getInformList(@Field("token") String token,
                                                    @Field("page") int page,
                                                    @Field("rows") int rows,
                                                    @Field("type") String type);

    /**
     * Two-argument addFeekBack, posting only token and content to api/msg/addFeekBack.v1. It
     * shares its name with the five-argument overload below but targets a different path. Choosing
     * an overload by argument count therefore also chooses which server endpoint receives the
     * text.
     */
    @FormUrlEncoded
    @POST("api/msg/addFeekBack.v1")
    Observable<MessageDto> addFeekBack(@Field("token") String token,
                                       @Field("content") String content);

    /**
     * Five-argument overload that sends token, memberId, deviceInfo, content and contacts to
     * api/qt/addFeekBack.v1. Java resolves the overload by arity, so a call with two strings never
     * reaches this path. Passing null for memberId, deviceInfo or contacts drops those keys from
     * the form but still hits this endpoint, not the shorter one.
     */
    @FormUrlEncoded
    @POST("api/qt/addFeekBack.v1")
    Observable<MessageDto> addFeekBack(@Field("token") String token,
                                       @Field("memberId") String memberId,
                                       @Field("deviceInfo") String deviceInfo,
                                       @Field("content") String content,
                                       @Field("contacts") String contacts
    );

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("api/myInfo/recharge.v1")
    Observable<MessageDto<PayDto>> recharge(@Field("token") String token,
                                            @Field("bankId") String bankId,
                                            @Field("amount") double amount,
                                            @Field("payType") String payType);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("api/myInfo/withdrawCash.v1")
    Observable<MessageDto> withdrawCash(@Field("token") String token,
                                        @Field("bankId") String bankId,
                                        @Field("moneyAmount") double moneyAmount);

    /**
     * 消息通知
     */
    @FormUrlEncoded
    @POST("app/inform/findInformDetail")
    Observable<MessageDto<JPushMsgDto>> findInformDetail(@Field("token") String token,
                                                         @Field("informId") String informId);


    /**
     * 查询物流
     */
    @FormUrlEncoded
    @POST("api/ligistics/logisticsTracking")
    Observable<LogisticsDto> logisticsTracking(@Field("token") String token,
                                               @Field("shipperCode") String shipperCode,
                                               @Field("logisticCode") String logisticCode
    );

    /**
     * 更新用户基本信息
     */
    @FormUrlEncoded
    @POST("api/myInfo/updateMember.v1")
    Observable<MessageDto> updateMember(@Field("token") String token,
                                        @Field("avatar") String avatar,
                                        @Field("nickName") String nickName,
                                        @Field("sex") String sex);

    /**
     * 更新用户账号
     */
    @FormUrlEncoded
    @POST("api/myInfo/updateMobileOrEamil.v1")
    Observable<MessageDto> updateAccount(@Field("token") String token,
                                         @Field("oldMobileOrEmail") String oldMobileOrEmail,
                                         @Field("newmobileOrEmail") String newmobileOrEmail,
                                         @Field("smsCode") String smsCode,
                                         @Field("loginId") String loginId);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/member/sendSmsCode.v1")
    Observable<MessageDto> smsCode(@Field("token") String token,
                                   @Field("mobileOrEmail") String mobileOrEmail,
                                   @Field("type") String type);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("api/member/logOut.v1")
    Observable<MessageDto> logOut(@Field("token") String token);

    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("api/version/getNewestAppVersion.v1")
    Observable<MessageDto<UpdatedVersionDTO>> version(@Field("token") String token,
                                                      @Field("remarks") String remarks,
                                                      @Field("type") String type);

    /**
     * 图片上传
     */
    @Multipart
    @POST("api/file/uploadImg.v1")
    Observable<MessageDto> uploadImg(@Part("token") RequestBody token,
                                             @Part MultipartBody.Part file);

    /**
     * 用户更新
     */
    @FormUrlEncoded
    @POST("app/shopUser/ .v1")
    Observable<MessageDto> addAddress(@Field("token") String token,
                                      @Field("setImage") String setImage,
                                      @Field("logoImage") String logoImage,
                                      @Field("appwersion") String appwersion,
                                      @Field("msgRemind") String msgRemind);

    /**
     * 设置
     */
    @FormUrlEncoded
    @POST("app/shopUser/addShopSet.v1")
    Observable<MessageDto> addShopSet(@Field("token") String token,
                                      @Field("id") String id,
                                      @Field("setImage") String setImage,
                                      @Field("logoImage") String logoImage,
                                      @Field("appwersionName") String appwersionName,
                                      @Field("appwersionCode") String appwersionCode,
                                      @Field("qtBack") String qtBack,
                                      @Field("msgRemind") String msgRemind);

    /**
     * qiniu 上传图片
     */
    @Multipart
    @POST("back/file/qiniuuploadFile")
    Observable<MessageDto> qiniuUploadFile(@Part("token") RequestBody token,
                                             @Part MultipartBody.Part file);

    /**
     * 捐赠金信息
     */
    @GET("app/shopHomePage/getTotalMoney")
    Observable<MessageDto<HomeDto>> getTotalMoney(@Query("token") String token);

    /**
     * 获取热门新闻
     */
    @GET("app/shopHomePage/getAss")
    Observable<MessageDto<ArrayList<HomeBannerDto>>> getAss(@Query("token") String token,
                                                            @Query("page") int page,
                                                            @Query("rows") int rows,
                                                            @Query("newsHeader") String newsHeader,
                                                            @Query("asId") String asId);

    /**
     * GET with paging and an optional categoryId, returning a raw MessageDto with no type
     * argument, so callers get no compile-time type for its payload. page and rows are primitive
     * ints, so they are always in the query string. A null categoryId or token is left out: page
     * 1, rows 10 and no category yield a query of token, page=1 and rows=10 only.
     */
    @GET("app/shopHomePage/getOrdersNum")
    Observable<MessageDto> getOrdersNum(@Query("token") String token,
                                        @Query("page") int page,
                                        @Query("rows") int rows,
                                        @Query("categoryId") String categoryId
    );

    /**
     * 阅读量
     */
    @GET("app/shopHomePage/getReadNum")
    Observable<MessageDto> getReadNum(@Query("token") String token,
                                      @Query("page") int page,
                                      @Query("rows") int rows
    );

    /**
     * 获取新闻信息
     */
    @GET("app/shopHomePage/getNews")
    Observable<MessageDto> getNews(@Query("token") String token,
                                   @Query("page") int page,
                                   @Query("rows") int rows,
                                   @Query("newsTypeId") String newsTypeId,
                                   @Query("newsId") String newsId
    );


    /******************************************************
     * 追逐部分
     ******************************************************/

    /**
     * 查询商店订单列表
     */
    @GET("app/shopOrder/findOrderList_shop")
    Observable<MessageDto<ArrayList<ShopsOrderDto>>> findOrderList_shop(@Query("token") String token,
                                                                        @Query("page") int page,
                                                                        @Query("rows") int rows,
                                                                        @Query("orderNo") String orderNo,
                                                                        @Query("logisticsId") String logisticsId,
                                                                        @Query("name") String name,
                                                                        @Query("phone") String phone);

    /**
     * 查询模版订单列表
     */
    @GET("app/shopOrder/findOrderList_temple")
    Observable<MessageDto<ArrayList<ShopsOrderDto>>> findOrderList_temple(@Query("token") String token,
                                                                          @Query("page") int page,
                                                                          @Query("rows") int rows,
                                                                          @Query("orderState") String orderState,
                                                                          @Query("createBy") String createBy);

    /**
     * 查询商品片段
     */
    @GET("app/category/getGoodsSpecification")
    Observable<MessageDto<ArrayList<GoodsSpecificationDto>>> getGoodsSpecification(@Query("token") String token,
                                                                                   @Query("goodsId") String goodsId,
                                                                                   @Query("id") String id);


    /**
     * 查询单个订单信息
     */
    @GET("app/shopOrder/findOrderById")
    Observable<MessageDto<ShopsOrderDto>> findOrderById(@Query("token") String token,
                                                        @Query("orderId") String orderId);

    /**
     * 查询类型
     */
    @GET("app/category/getCategory")
    Observable<MessageDto<ArrayList<GoodsClassificationOneDto>>> getCategory(@Query("token") String token,
                                                                             @Query("page") Integer page,
                                                                             @Query("rows") Integer rows);

    /**
     * 获取运费模板
     */
    @GET("app/category/getFreight")
    Observable<MessageDto<ArrayList<FreightTemplateDto>>> getFreight(@Query("token") String token,
                                                                     @Query("page") Integer page,
                                                                     @Query("rows") Integer rows,
                                                                     @Query("id") String id,
                                                                     @Query("shopId") String shopId
    );
    /**
     * 删除商品片段
     */
    @FormUrlEncoded
    @POST("app/category/delGoodsSpecification")
    Observable<MessageDto> delGoodsSpecification(@Field("token") String token,
                                                 @Field("id") String id);


    /**
     * 删除商品颜色
     */
    @FormUrlEncoded
    @POST("app/category/delGoodsColor")
    Observable<MessageDto> delGoodsColor(@Field("token") String token,
                                         @Field("id") String id);


    /**
     * 确认退货
     */
    @FormUrlEncoded
    @POST("app/shopOrder/confirmReturnGood")
    Observable<MessageDto<RefundDto>> confirmReturnGood(@Field("token") String token,
                                                        @Field("id") String id);

    /**
     * 排除的范围
     */
    @FormUrlEncoded
    @POST("app/shopOrder/findOrdersShopScope")
    Observable<MessageDto<ArrayList<ShopScopeDto>>> findOrdersShopScope(@Field("token") String token,
                                                                         @Field("id") String id);


    /**
     * 查询所有退货
     */
    @GET("app/shopOrder/findReturnList")
    Observable<MessageDto<ArrayList<RefundDto>>> findReturnList(@Query("token") String token,
                                                                @Query("id") String id);

    /**
     * 查询所有退款
     */
    @GET("app/shopOrder/findRefundsList")
    Observable<MessageDto<ArrayList<RefundDto>>> findRefundsList(@Query("token") String token,
                                                                 @Query("id") String id);


    /**
     * 添加或者修改商品颜色
     */
    @FormUrlEncoded
    @POST("app/category/addGoodsColor")
    Observable<MessageDto<GoodsColorDto>> addGoodsColor(@Field("token") String token,
                                                        @Field("id") String id,
                                                        @Field("gsId") String gsId,
                                                        @Field("price") double price,
                                                        @Field("num") int num,
                                                        @Field("unit") String unit,
                                                        @Field("color") String color,
                                                        @Field("colorImage") String colorImage,
                                                        @Field("numState") int numState,
                                                        @Field("goodsId") String goodsId);

    /**
     * 添加或者修改商品片段
     */
    @FormUrlEncoded
    @POST("app/category/addGoodsSpecification")
    Observable<MessageDto> addGoodsSpecification(@Field("token") String token,
                                                 @Field("id") String id,
                                                 @Field("size") String size,
                                                 @Field("goodsId") String goodsId);


    /**
     * 查询颜色参数
     */
    @FormUrlEncoded
    @POST("app/category/getGoodsColor")
    Observable<MessageDto<ArrayList<GoodsColorDto>>> getGoodsColor(@Field("token") String token,
                                                                   @Field("goodsId") String goodsId,
                                                                   @Field("gsId") String gsId,
                                                                   @Field("id") String id);

    /**
     * 订单关闭
     */
    @FormUrlEncoded
    @POST("app/shopOrder/closeOrderById")
    Observable<MessageDto> closeOrderById(@Field("token") String token,
                                          @Field("orderId") String orderId,
                                          @Field("closeReason") String closeReason);

    /**
     * 查询全部优惠卷
     */
    @GET("/app/category/selectGoods_1")
    Observable<MessageDto<GoodsDto>> getselectGoods(@Query("token") String token);

    /**
     * 添加全部优惠卷
     */
    @GET("/app/category/changeGoods")
    Observable<MessageDto<GoodsDto>> AddselectGoods(@Query("token") String token, @Query("id") String id);

    /**
     * 更新优惠券信息
     */

    @FormUrlEncoded
    @POST("app/category/addGoodsCoupon")
    Observable<MessageDto> addGoodsCoupon(@Field("token") String token,
                                          @Field("id") String id,
                                          @Field("size") String size,
                                          @Field("couponName") String couponName,
                                          @Field("state") String state,
                                          @Field("goodsId") String goodsId);

    /**
     * 删除优惠券
     */

    @FormUrlEncoded
    @POST("app/category/delGoodsCoupon")
    Observable<MessageDto> delGoodsCoupon(@Field("token") String token,
                                          @Field("id") String id);

    /**
     * 商城展示商品详情
     */

    @GET("app/category/getOneGoods")
    Observable<MessageDto<OneGoodsDto>> getOneGoods(@Query("token") String token,
                                                    @Query("goodsId") String goodsId);

    /**
     * 同意退货
     */
    @FormUrlEncoded
    @POST("app/shopOrder/agreeReturnGoods")
    Observable<MessageDto<RefundDto>> agreeReturnGoods(@Field("token") String token,
                                                       @Field("id") String id,
                                                       @Field("returnState") int returnState);

    /**
     * 同意退款
     */
    @FormUrlEncoded
    @POST("app/shopOrder/refundAgreeOrderById")
    Observable<MessageDto<RefundDto>> refundAgreeOrderById(@Field("token") String token,
                                                           @Field("id") String id,
                                                           @Field("refundsState") int refundsState);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("app/shopOrder/deleteOrderByIds")
    Observable<MessageDto> deleteOrderByIds(@Field("token") String token,
                                            @Field("orderIdsStr") String orderIdsStr);

    /**
     * 发货
     */
    @FormUrlEncoded
    @POST("app/shopOrder/shipments")
    Observable<MessageDto> shipments(@Field("token") String token,
                                     @Field("orderId") String orderId,
                                     @Field("logisticCode") String logisticCode,
                                     @Field("shipperCode") String shipperCode,
                                     @Field("remark") String remark);


    /**
     * 修改订单支付金额
     */
    @GET("app/shopOrder/updateOrderMoney")
    Observable<MessageDto<ShopsOrderDto>> updateOrderMoney(@Query("token") String token,
                                                           @Query("orderId") String orderId,
                                                           @Query("total") double total);

    /**
     * 寻求报价
     */
    @GET("app/search/selectSgList")
    Observable<MessageDto<ArrayList<FindGoodsDto>>> selectSgList(@Query("token") String token,
                                                                 @Query("page") int page,
                                                                 @Query("rows") int rows,
                                                                 @Query("id") String id,
                                                                 @Query("searchType") String searchType,
                                                                 @Query("type") String type,
                                                                 @Query("attribute") Integer attribute,
                                                                 @Query("title") String title);

    /**
     * 查询发布过的报价
     */
    @GET("app/search/selectQuotes")
    Observable<MessageDto<ArrayList<BargainDto>>> selectQuotes(@Query("token") String token,
                                                               @Query("page") Integer page,
                                                               @Query("rows") Integer rows,
                                                               @Query("id") String id,
                                                               @Query("searchId") String searchId,
                                                               @Query("isGet") String isGet,
                                                               @Query("userId") String userId);


    /**
     * 添加报价
     */
    @FormUrlEncoded
    @POST("app/search/addAndChangeQuote")
    Observable<MessageDto<OfferPriceDto>> addAndChangeQuote(@Field("token") String token,
                                                            @Field("searchId") String searchId,
                                                            @Field("quote") String quote,
                                                            @Field("remark") String remark,
                                                            @Field("imageUrl") String imageUrl
    );

    /*
     * 添加自定义的合作物流
     * */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/zhongda/v2/app/transport/addAndUpTransportGoods")
    Observable<MessageDto<LogisticsOderDTO>> addAndUpTransportGoods(@Field("token") String token,
                                                                    @Field("dealNo") String dealNo,
                                                                    @Field("placeOrderTime") String placeOrderTime,
                                                                    @Field("sellerTel") String sellerTel,
                                                                    @Field("sellerName") String sellerName,
                                                                    @Field("dealGoods") String dealGoods,
                                                                    @Field("consigneeInfo") String consigneeInfo,
                                                                    @Field("addresserInfo") String addresserInfo,
                                                                    @Field("remark") String remark,
                                                                    @Field("confirmPhoto") String confirmPhoto,
                                                                    @Field("freightStatus") String freightStatus,
                                                                    @Field("sellerId") String sellerId,
                                                                    @Field("orderId") String orderId,
                                                                    @Field("classifyGoods") String classifyGoods,
                                                                    @Field("tryImages") String tryImages,
                                                                    @Field("createById") String createById
    );

    /**
     * 查询自定义的物流公司
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/zhongda/v2/back/member/sellerQueryMember")
    Observable<MessageDto<ArrayList<LogisticsDTO>>> findCooperationLogistics(@Field("token") String token,
                                                                             @Field("sellerId") String createById);


    /**
     * Static holder that hands out the default proxy of this interface. Types nested in an
     * interface are implicitly public and static, so callers write HttpClient.Builder.getServer()
     * with no instance. Every endpoint declared above can be called on the proxy it returns, and
     * relative paths resolve against the base URL of the Retrofit instance HttpUtils uses for
     * getServer.
     */
    class Builder {
        /**
         * Calls HttpUtils.getInstance() afresh on every use and keeps no field here, so whether
         * the proxy or its Retrofit instance is reused is decided inside HttpUtils.
         */
        public static HttpClient getServer() {
            // Passes HttpClient.class so Retrofit can read this interface's annotations. The
            // returned object implements every method. An invalid declaration, such as a Field
            // parameter without FormUrlEncoded, throws only when that method is first called,
            // unless the service is validated eagerly.
            return HttpUtils.getInstance().getServer(HttpClient.class);
        }
    }

    /**
     * Second entry point that returns a proxy of the same interface from a different HttpUtils
     * getter, getImgServer. The methods are identical, but relative paths such as get/prefop or
     * the upload paths resolve against that getter's base URL. The builder chosen therefore
     * decides which host a call reaches.
     */
    class ImgBuilder {
        /**
         * Like Builder.getServer, it stores nothing and fetches HttpUtils on each call.
         */
        public static HttpClient getServer() {
            // Paths that start with a slash, like the two coupon lookups under /app/category, keep
            // only the host of this base URL and replace its path. Relative paths are appended to
            // the full base URL.
            return HttpUtils.getInstance().getImgServer(HttpClient.class);
        }
    }


    /**
     * Third builder, backed by getQueryBankCardServer. As with the other two, nothing limits which
     * methods a caller uses on the result. Only absolute URLs, such as the two transport endpoints
     * near the end, ignore the base URL and reach the same host whichever builder produced the
     * proxy.
     */
    class BankCardBuilder {
        /**
         * Returns a new lookup through HttpUtils each time, with no state kept in this nested
         * class.
         */
        public static HttpClient getServer() {
            // Hands Retrofit the same interface class as the other builders. Only the HttpUtils
            // getter differs, so the endpoint set is shared and just the base URL behind relative
            // paths can change.
            return HttpUtils.getInstance().getQueryBankCardServer(HttpClient.class);
        }
    }

}
