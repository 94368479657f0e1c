/*
 * Declares a Retrofit service in which each method sends one HTTP request to a route chosen at
 * call time and decodes the reply into a typed result. Each method takes that route as a path
 * string, which Retrofit substitutes into "{path}" and resolves against the base URL of the
 * Retrofit instance that builds the proxy. The rest of the request comes from a JSON body, query
 * values, a form map or an authorization header. Most methods return a Call that sends nothing
 * until the caller runs execute() or enqueue(); the suspend methods send the request when awaited
 * inside a coroutine.
 */
package kvp.jjy.MispAndroid320.api.service

import com.google.gson.JsonObject
import mvvm.poc.payment.offline.model.AuthCodeRVO
import mvvm.poc.payment.offline.model.OrderVerify
import mvvm.poc.payment.offline.model.PaymentAuthorize
import mvvm.poc.payment.offline.model.QrInfoResponse
import kvp.jjy.MispAndroid320.api.service.addcert.RcvPbauRsltVO
import kvp.jjy.MispAndroid320.api.service.addcert.ReqAuthVO
import kvp.jjy.MispAndroid320.api.service.auth.ReqSmsAuthChngVO
import kvp.jjy.MispAndroid320.api.service.common.ParcelResponseVO
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.intro.SvcAbleCormVO
import kvp.jjy.MispAndroid320.api.service.issue.RegisterMemberVO
import kvp.jjy.MispAndroid320.api.service.issue.ReqPpcSmsOtpVO
import kvp.jjy.MispAndroid320.api.service.issue.ReqSmsAuthVO
import kvp.jjy.MispAndroid320.api.service.member.RegMemCardVO
import kvp.jjy.MispAndroid320.api.service.paybooc.ReqPayPcedVO
import kvp.jjy.MispAndroid320.api.service.payment.MtranseDataVO
import kvp.jjy.MispAndroid320.api.service.payment.ReqAcctPayPcedVO
import kvp.jjy.MispAndroid320.api.service.qrcode.InqryQrAuthVO
import kvp.jjy.MispAndroid320.api.service.qrcode.QrCodeVO
import kvp.jjy.MispAndroid320.poc.issue.IssuAplcInfpcnChngVO
import kvp.jjy.MispAndroid320.poc.issue.SelEvntInitPropsVO
import kvp.jjy.MispAndroid320.poc.mydata.data.MyDataBridgeRVO
import kvp.jjy.MispAndroid320.poc.stock.MyDataStockResponseVO
import kvp.jjy.MispAndroid320.poc.stock.PushAgriInqrVO
import mvvm.data.QuatazaMoneyInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import unnamed.AccountCheckResult
import unnamed.AppVerifyCardListResponse
import unnamed.TranceData
import unnamed.CancelPaymentData
import unnamed.ChkPubCertVO
import unnamed.AccountInfo
import unnamed.AccountListResult
import unnamed.AccountResult
import unnamed.AddressResult
import unnamed.AgreementResult
import unnamed.ApprovalResult
import unnamed.AuthResult
import unnamed.BalanceInfo
import unnamed.BalanceResult
import unnamed.BankResult
import unnamed.BasicResult
import unnamed.BranchResult
import unnamed.CancelResult
import unnamed.CardBinInfo
import unnamed.CardDetail
import unnamed.CardInfoResult
import unnamed.CardIssueData
import unnamed.OcrCardResult
import unnamed.CardItem
import unnamed.CardListResponse
import unnamed.CardListResult
import unnamed.CardRegisterResult
import unnamed.CertListBody
import unnamed.CertResultData
import unnamed.ChangeResult
import unnamed.ChannelInfo
import unnamed.ChannelResult
import unnamed.ChargeResult
import unnamed.CheckResult
import unnamed.ConfigResult
import unnamed.ConfirmResult
import unnamed.ConsentResult
import unnamed.ConsentTermsResult
import unnamed.ContractInfo
import unnamed.CreditResult
import unnamed.CustomerResult
import unnamed.DetailResult
import unnamed.DeviceCheckResult
import unnamed.DeviceResult
import unnamed.EventListResult
import unnamed.EventResult
import unnamed.FeeResult
import unnamed.HistoryListResult
import unnamed.HistoryResult
import unnamed.InquiryResult
import unnamed.IssueResult
import unnamed.LimitListResult
import unnamed.LimitResult
import unnamed.ListResult
import unnamed.LoanResult
import unnamed.LoanStatusResult
import unnamed.McbAuthInfo
import unnamed.McbTradeResult
import unnamed.MemberInfoResult
import unnamed.MerchantResult
import unnamed.NoticeListResult
import unnamed.NoticeResult
import unnamed.OptionListResult
import unnamed.OptionResult
import unnamed.OtpResult
import unnamed.PassbookResult
import unnamed.PayCardListResponse
import unnamed.PayListResult
import unnamed.PaymentResult
import unnamed.PhoneCheckResult
import unnamed.PhoneInfo
import unnamed.PinResult
import unnamed.PointBcResult
import unnamed.PointResult
import unnamed.PreDiscountInquiry
import unnamed.PreviewResult
import unnamed.ProductListResult
import unnamed.ProductResult
import unnamed.ProfileResult
import unnamed.ProgressResult
import unnamed.PushAlertState
import unnamed.QrResult
import unnamed.ReceiptResult
import unnamed.RecordResult
import unnamed.RegisterCardResult
import unnamed.RegisterResult
import unnamed.ReportResult
import unnamed.RequestResult
import unnamed.ReserveResponse
import unnamed.ResponseEnvelope
import unnamed.ScheduleResult
import unnamed.ScoreResult
import unnamed.SecurityResult
import unnamed.ServiceResult
import unnamed.ServiceStatusResult
import unnamed.SessionInfo
import unnamed.SessionResult
import unnamed.SettingResult
import unnamed.SignResult
import unnamed.SimpleResult
import unnamed.StatementResult
import unnamed.StatusResponse
import unnamed.StatusResult
import unnamed.SummaryResult
import unnamed.SupportResult
import unnamed.TermResult
import unnamed.TermsListResult
import unnamed.TermsResponse
import unnamed.TermsResult
import unnamed.TidResult
import unnamed.TokenResult
import unnamed.TranceResponse
import unnamed.TranceResultData
import unnamed.TransDataResult
import unnamed.UpdateResult
import unnamed.ValidPubCertAuthVO
import unnamed.VerifyResult
import unnamed.VersionResult

/**
 * Retrofit implements this interface at runtime with a dynamic proxy, so a badly formed
 * declaration fails with IllegalArgumentException on first invocation rather than at compile time.
 * Because every path parameter is marked encoded, a '/' in the string passes through as a segment
 * separator and existing percent escapes are kept as they are. A '?' or '#' is still escaped, so
 * query values cannot ride inside the path string. A path containing "." or ".." segments is
 * rejected with IllegalArgumentException.
 */
interface RfService {

    /**
     * The return type is bare BasicResult, not ResponseVO, so the converter maps the whole reply
     * body onto BasicResult. On a non-2xx status, response.body() is null and the server's text is
     * only in errorBody().
     */
    @POST("{path}")
    fun requestBasicResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<BasicResult>

    /**
     * A Call object is single-use: calling execute() or enqueue() a second time throws
     * IllegalStateException, so a retry has to clone() it first. The JsonObject body is serialized
     * by the converter registered on the Retrofit instance.
     */
    @POST("{path}")
    fun requestPreDiscountInquiry(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<PreDiscountInquiry>>

    /**
     * Built the same way as requestRcvPbauRsltVO2, with the same body and the same reply type. The
     * same arguments produce the same HTTP request from either method.
     */
    @POST("{path}")
    fun rcvPbauRslt(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<RcvPbauRsltVO>>

    @POST("{path}")
    fun requestCustomerResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CustomerResult>>

    /**
     * Sends the query as a JSON body. requestAccountInfo2 asks for the same AccountInfo payload
     * with a GET and query map instead, so which one fits depends on what the route accepts.
     */
    @POST("{path}")
    fun requestAccountInfo(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<AccountInfo>>

    @POST("{path}")
    fun requestOptionResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<OptionResult>>

    @POST("{path}")
    fun requestStatusResponse(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<StatusResponse>>

    @POST("{path}")
    fun requestDetailResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<DetailResult>>

    @POST("{path}")
    fun requestAny(
        @Path("path", encoded = true) path: String
    ): Call<ResponseVO<Any>>

    @POST("{path}")
    fun requestRequestResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<RequestResult>>

    /**
     * sessId goes into the URL query string, not the body, which stays empty. Retrofit
     * percent-escapes the value, so "a b" is sent as sessId=a%20b.
     */
    @POST("{path}")
    fun requestSessionResult(
        @Path("path", encoded = true) path: String,
        @Query("sessId") sessId: String
    ): Call<ResponseVO<SessionResult>>

    /**
     * Query parameters are appended in declaration order, for example ?cardBin=123&iphonekey=k. An
     * empty string still sends the name with no value, as cardBin=.
     */
    @GET("{path}")
    fun requestCardBinInfo(
        @Path("path", encoded = true) path: String,
        @Query("cardBin") cardBin: String,
        @Query("iphonekey") iphonekey: String
    ): Call<ResponseVO<CardBinInfo>>

    /**
     * Each map entry becomes one name=value pair. HashMap iteration order is unspecified, so the
     * order of parameters in the URL can differ between runs. An empty map adds no query string.
     */
    @GET("{path}")
    fun requestAccountInfo2(
        @Path("path", encoded = true) path: String,
        @QueryMap params: HashMap<String, String>
    ): Call<ResponseVO<AccountInfo>>

    @POST("{path}")
    fun requestQrResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<QrResult>>

    /**
     * requestString2, requestString3, requestString4, requestString5, requestString6 and
     * requestString10 have this exact signature, so only the route string passed in separates
     * their requests. The payload is read as a String.
     */
    @POST("{path}")
    fun requestString(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<String>>

    @POST("{path}")
    fun requestCardInfoResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CardInfoResult>>

    @POST("{path}")
    fun requestOcrCardResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<OcrCardResult>>

    @POST("{path}")
    fun requestCardIssueData(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CardIssueData>>

    @POST("{path}")
    fun requestString2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<String>>

    @POST("{path}")
    fun requestSummaryResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<SummaryResult>>

    /**
     * requestTranceResponse2 through requestTranceResponse11 share this signature and reply type.
     * The route argument alone decides which server operation runs.
     */
    @POST("{path}")
    fun requestTranceResponse(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestMcbAuthInfo(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<McbAuthInfo>>

    @POST("{path}")
    fun requestInquiryResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<InquiryResult>>

    @POST("{path}")
    fun requestTranceResponse2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestHistoryResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<HistoryResult>>

    @POST("{path}")
    fun requestMcbTradeResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<McbTradeResult>>

    @POST("{path}")
    fun requestProductListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ProductListResult>>

    /**
     * The payload is declared as Boolean, so a reply whose payload is not a JSON boolean fails
     * during conversion. With enqueue() that failure reaches onFailure; with execute() it is
     * thrown.
     */
    @POST("{path}")
    fun requestBoolean(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<Boolean>>

    @POST("{path}")
    fun requestScoreResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ScoreResult>>

    @POST("{path}")
    fun requestStatusResponse2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<StatusResponse>>

    @POST("{path}")
    fun requestPreviewResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<PreviewResult>>

    @POST("{path}")
    fun requestAgreementResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<AgreementResult>>

    @POST("{path}")
    fun requestStatusResponse3(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<StatusResponse>>

    @POST("{path}")
    fun requestAccountListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<AccountListResult>>

    /**
     * The reply skips the converter and comes back as a raw OkHttp ResponseBody. The body can be
     * read only once and must be closed after use, or the connection is not released.
     */
    @GET("{path}")
    fun requestResponseBody(
        @Path("path", encoded = true) path: String
    ): Call<ResponseBody>

    @POST("{path}")
    fun requestTokenResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TokenResult>>

    /**
     * requestMtranseDataVO sends the same single tid query but decodes the payload as
     * MtranseDataVO instead of TidResult.
     */
    @GET("{path}")
    fun requestTidResult(
        @Path("path", encoded = true) path: String,
        @Query("tid") tid: String
    ): Call<ResponseVO<TidResult>>

    @POST("{path}")
    fun requestTranceResponse3(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestAccountResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<AccountResult>>

    @POST("{path}")
    fun requestServiceResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ServiceResult>>

    @POST("{path}")
    fun requestMerchantResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<MerchantResult>>

    @POST("{path}")
    fun requestRcvPbauRsltVO2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<RcvPbauRsltVO>>

    @POST("{path}")
    fun requestTranceResponse4(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestRegisterResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<RegisterResult>>

    /**
     * A POST without a body or query, like requestPinResult, requestConfigResult and
     * requestNoticeResult. The route string is the only input the server receives from this
     * method.
     */
    @POST("{path}")
    fun requestDeviceResult(
        @Path("path", encoded = true) path: String
    ): Call<ResponseVO<DeviceResult>>

    @POST("{path}")
    fun requestTermsListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TermsListResult>>

    @GET("{path}")
    fun requestMtranseDataVO(
        @Path("path", encoded = true) path: String,
        @Query("tid") tid: String
    ): Call<ResponseVO<MtranseDataVO>>

    /**
     * The token is sent verbatim in the AUTHORIZATION header, so any scheme prefix must already be
     * part of the string. HTTP header names are case-insensitive, so this matches the
     * "Authorization" header used elsewhere. OkHttp throws IllegalArgumentException if the value
     * contains line breaks or other control characters.
     */
    @POST("{path}")
    fun requestResponseEnvelope(
        @Path("path", encoded = true) path: String,
        @Header("AUTHORIZATION") accessToken: String,
        @Body body: JsonObject
    ): Call<ResponseEnvelope<JsonObject>>

    /**
     * A GET carrying both the authorization header and a seqNo query value. The payload stays an
     * undecoded JsonObject inside ResponseEnvelope, so the caller extracts fields by name.
     */
    @GET("{path}")
    fun requestResponseEnvelope2(
        @Path("path", encoded = true) path: String,
        @Header("AUTHORIZATION") accessToken: String,
        @Query("seqNo") seqNo: String
    ): Call<ResponseEnvelope<JsonObject>>

    @GET("{path}")
    fun requestReportResult(
        @Path("path", encoded = true) path: String,
        @QueryMap params: HashMap<String, String>
    ): Call<ResponseVO<ReportResult>>

    @POST("{path}")
    fun requestReqSmsAuthVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ReqSmsAuthVO>>

    @POST("{path}")
    fun requestResultStringVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ResultStringVO>>

    @POST("{path}")
    fun requestStatementResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<StatementResult>>

    @POST("{path}")
    fun requestCancelResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CancelResult>>

    @POST("{path}")
    fun requestConsentResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ConsentResult>>

    @POST("{path}")
    fun requestConfirmResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ConfirmResult>>

    /**
     * A POST with a JSON body like its neighbours. Only the payload type VersionResult sets it
     * apart.
     */
    @POST("{path}")
    fun checkVersion(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<VersionResult>>

    @POST("{path}")
    fun requestBalanceInfo(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<BalanceInfo>>

    /**
     * Sends hpNo as an escaped query value. requestPhoneCheckResult takes the same parameter but
     * decodes the payload as PhoneCheckResult.
     */
    @GET("{path}")
    fun requestPhoneInfo(
        @Path("path", encoded = true) path: String,
        @Query("hpNo") hpNo: String
    ): Call<ResponseVO<PhoneInfo>>

    /**
     * Retrofit reads the method's generic return type, so the converter sees ArrayList<CardItem>
     * and can build CardItem elements instead of an erased list of untyped values.
     */
    @POST("{path}")
    fun requestCardItemList(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ArrayList<CardItem>>>

    @POST("{path}")
    fun requestString4(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<String>>

    /**
     * Despite the generic name, the payload is decoded only as VerifyResult. A route that returns
     * a different payload shape leaves fields unset or fails conversion.
     */
    @POST("{path}")
    fun postJson(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<VerifyResult>>

    @POST("{path}")
    fun requestFeeResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<FeeResult>>

    @POST("{path}")
    fun requestPassbookResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<PassbookResult>>

    /**
     * requestAny4, requestAny6 and requestAny7 share this signature: a JSON body and an untyped
     * payload.
     */
    @POST("{path}")
    fun requestAny2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<Any>>

    @POST("{path}")
    fun requestSecurityResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<SecurityResult>>

    @POST("{path}")
    fun requestListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ListResult>>

    @POST("{path}")
    fun requestPinResult(
        @Path("path", encoded = true) path: String
    ): Call<ResponseVO<PinResult>>

    @POST("{path}")
    fun requestResultStringVO2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ResultStringVO>>

    /**
     * A POST whose only input besides the route is the lockYn query value. The request body is
     * empty.
     */
    @POST("{path}")
    fun requestMyDataBridgeRVO(
        @Path("path", encoded = true) path: String,
        @Query("lockYn") lockYn: String
    ): Call<ResponseVO<MyDataBridgeRVO>>

    /**
     * Uses the ParcelResponseVO envelope. requestMtranseDataVO2 sends the same tid and payFrom
     * queries but expects a ResponseVO envelope, so the envelope chosen must match how the server
     * wraps its reply.
     */
    @GET("{path}")
    fun requestParcelResponseVO(
        @Path("path", encoded = true) path: String,
        @Query("tid") tid: String,
        @Query("payFrom") payFrom: String
    ): Call<ParcelResponseVO<MtranseDataVO>>

    /**
     * The map supplies the query names, and the payload is read as a plain String.
     */
    @GET("{path}")
    fun requestString7(
        @Path("path", encoded = true) path: String,
        @QueryMap params: HashMap<String, String>
    ): Call<ResponseVO<String>>

    @POST("{path}")
    fun requestServiceStatusResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ServiceStatusResult>>

    @POST("{path}")
    fun requestAddressResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<AddressResult>>

    @POST("{path}")
    fun requestStatusResponse4(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<StatusResponse>>

    @POST("{path}")
    fun requestMemberInfoResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<MemberInfoResult>>

    /**
     * A POST without a body. The reply is decoded as DeviceCheckResult.
     */
    @POST("{path}")
    fun requestDeviceCheckResult(
        @Path("path", encoded = true) path: String
    ): Call<ResponseVO<DeviceCheckResult>>

    @POST("{path}")
    fun requestReqPayPcedVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ReqPayPcedVO>>

    /**
     * The body is a String rather than a JsonObject. Retrofit asks the converter factories in the
     * order they were added, and the first one that accepts String decides whether the text is
     * sent raw or as a quoted JSON string.
     */
    @POST("{path}")
    fun requestAny3(
        @Path("path", encoded = true) path: String,
        @Body body: String
    ): Call<ResponseVO<Any>>

    /**
     * The token goes in the Authorization header exactly as given. The reply uses the
     * MyDataStockResponseVO envelope and keeps the payload as an undecoded JsonObject.
     */
    @POST("{path}")
    fun requestMyDataStockResponseVO(
        @Path("path", encoded = true) path: String,
        @Header("Authorization") accessToken: String,
        @Body body: JsonObject
    ): Call<MyDataStockResponseVO<JsonObject>>

    /**
     * Query values are appended in declaration order, as tid first and then payFrom.
     */
    @GET("{path}")
    fun requestMtranseDataVO2(
        @Path("path", encoded = true) path: String,
        @Query("tid") tid: String,
        @Query("payFrom") payFrom: String
    ): Call<ResponseVO<MtranseDataVO>>

    /**
     * Three fixed query values go into the URL in the order declared. The values are escaped, so
     * an '&' inside one cannot split it into an extra parameter.
     */
    @GET("{path}")
    fun requestCardDetail(
        @Path("path", encoded = true) path: String,
        @Query("ettyCdno") ettyCdno: String,
        @Query("cardLoanYn") cardLoanYn: String,
        @Query("cshsAplcYn") cshsAplcYn: String
    ): Call<ResponseVO<CardDetail>>

    @GET("{path}")
    fun requestQrCodeVO(
        @Path("path", encoded = true) path: String,
        @QueryMap params: HashMap<String, String>
    ): Call<ResponseVO<QrCodeVO>>

    /**
     * Sends the map as an application/x-www-form-urlencoded body instead of JSON. Each entry
     * becomes key=value joined by '&' in the map's iteration order, so {a=1, b=2} becomes a=1&b=2.
     */
    @FormUrlEncoded
    @POST("{path}")
    fun requestAny5(
        @Path("path", encoded = true) path: String,
        @FieldMap fields: Map<String, String>
    ): Call<ResponseVO<Any>>

    @POST("{path}")
    fun requestString3(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<String>>

    /**
     * A POST with a JSON body. The payload is read as ContractInfo.
     */
    @POST("{path}")
    fun requestContractInfo(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ContractInfo>>

    @POST("{path}")
    fun requestString5(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<String>>

    @POST("{path}")
    fun requestBankResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<BankResult>>

    @POST("{path}")
    fun requestBalanceResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<BalanceResult>>

    /**
     * This GET has no parameters, so the route alone decides the QuatazaMoneyInfo that comes back.
     */
    @GET("{path}")
    fun requestQuatazaMoneyInfo(
        @Path("path", encoded = true) path: String
    ): Call<ResponseVO<QuatazaMoneyInfo>>

    @POST("{path}")
    fun requestAny4(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<Any>>

    @GET("{path}")
    fun requestPhoneCheckResult(
        @Path("path", encoded = true) path: String,
        @Query("hpNo") hpNo: String
    ): Call<ResponseVO<PhoneCheckResult>>

    @POST("{path}")
    fun requestPaymentResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<PaymentResult>>

    @POST("{path}")
    fun requestString6(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<String>>

    @POST("{path}")
    fun requestPointResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<PointResult>>

    /**
     * requestChannelResult sends the same chnlDvCd query but decodes the payload as ChannelResult.
     */
    @GET("{path}")
    fun requestChannelInfo(
        @Path("path", encoded = true) path: String,
        @Query("chnlDvCd") chnlDvCd: String
    ): Call<ResponseVO<ChannelInfo>>

    @POST("{path}")
    fun requestLoanResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<LoanResult>>

    @POST("{path}")
    fun requestTransDataResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TransDataResult>>

    @POST("{path}")
    fun requestTranceResponse11(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestReserveResponse(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ReserveResponse>>

    @POST("{path}")
    fun requestSettingResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<SettingResult>>

    /**
     * Keeps the generic return type, so the converter builds an ArrayList of String elements from
     * the payload array.
     */
    @POST("{path}")
    fun requestStringList(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ArrayList<String>>>

    /**
     * A suspend method returns the decoded body directly. A non-2xx status throws
     * retrofit2.HttpException, a network failure throws IOException, and a missing body throws
     * because the declared return type is non-null. Cancelling the coroutine cancels the HTTP
     * call.
     */
    @POST("{path}")
    suspend fun svcAbleCorm(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): ResponseVO<SvcAbleCormVO>

    @POST("{path}")
    fun requestReqAcctPayPcedVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ReqAcctPayPcedVO>>

    @POST("{path}")
    fun requestRegisterCardResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<RegisterCardResult>>

    @POST("{path}")
    fun requestApprovalResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ApprovalResult>>

    @POST("{path}")
    fun requestLoanStatusResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<LoanStatusResult>>

    /**
     * Like requestBasicResult, the whole reply body is mapped onto SimpleResult without the
     * ResponseVO envelope.
     */
    @POST("{path}")
    fun requestSimpleResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<SimpleResult>

    @POST("{path}")
    fun requestTranceResultData(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResultData>>

    /**
     * Asks for the same SvcAbleCormVO payload as svcAbleCorm, but inside a ParcelResponseVO
     * envelope and through a Call instead of a suspend function.
     */
    @POST("{path}")
    fun requestParcelResponseVO2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ParcelResponseVO<SvcAbleCormVO>>

    @POST("{path}")
    fun requestTranceResponse5(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestProductResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ProductResult>>

    @POST("{path}")
    fun requestCheckResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CheckResult>>

    @POST("{path}")
    fun requestScheduleResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ScheduleResult>>

    @POST("{path}")
    fun requestLimitListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<LimitListResult>>

    @POST("{path}")
    fun requestEventListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<EventListResult>>

    @POST("{path}")
    fun requestBranchResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<BranchResult>>

    @POST("{path}")
    fun requestTranceResponse6(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestProgressResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ProgressResult>>

    @POST("{path}")
    fun requestSupportResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<SupportResult>>

    /**
     * A POST without a body whose payload is read as a String.
     */
    @POST("{path}")
    fun requestString9(
        @Path("path", encoded = true) path: String
    ): Call<ResponseVO<String>>

    @POST("{path}")
    fun requestRegMemCardVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<RegMemCardVO>>

    /**
     * A suspend GET whose only input is the svcMemNo query value. Errors surface as exceptions
     * rather than through a Response object.
     */
    @GET("{path}")
    suspend fun selCardList(
        @Path("path", encoded = true) path: String,
        @Query("svcMemNo") svcMemNo: String
    ): ResponseVO<CardListResponse>

    /**
     * A suspend GET whose query names come from the map. HashMap order decides the parameter order
     * in the URL.
     */
    @GET("{path}")
    suspend fun mngCardLstInf(
        @Path("path", encoded = true) path: String,
        @QueryMap params: HashMap<String, String>
    ): ResponseVO<CardListResult>

    @POST("{path}")
    fun requestTranceResponse7(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestUpdateResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<UpdateResult>>

    @POST("{path}")
    fun requestTranceResponse8(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestConfigResult(
        @Path("path", encoded = true) path: String
    ): Call<ResponseVO<ConfigResult>>

    /**
     * Has the same signature and reply type as requestConfirmResult.
     */
    @POST("{path}")
    fun requestConfirmResult2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ConfirmResult>>

    @GET("{path}")
    fun requestChannelResult(
        @Path("path", encoded = true) path: String,
        @Query("chnlDvCd") chnlDvCd: String
    ): Call<ResponseVO<ChannelResult>>

    @POST("{path}")
    fun requestPushAlertState(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<PushAlertState>>

    @POST("{path}")
    fun requestReqSmsAuthChngVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ReqSmsAuthChngVO>>

    @POST("{path}")
    fun requestRegisterMemberVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<RegisterMemberVO>>

    @POST("{path}")
    fun requestReqAuthVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ReqAuthVO>>

    @POST("{path}")
    fun requestReqPpcSmsOtpVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ReqPpcSmsOtpVO>>

    @POST("{path}")
    fun requestIssueResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<IssueResult>>

    @POST("{path}")
    fun requestTranceResponse9(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestSignResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<SignResult>>

    @POST("{path}")
    fun requestAccountCheckResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<AccountCheckResult>>

    @POST("{path}")
    fun requestTranceResponse10(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceResponse>>

    @POST("{path}")
    fun requestCreditResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CreditResult>>

    @POST("{path}")
    fun requestString10(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<String>>

    /**
     * Has the same signature and reply type as requestLoanStatusResult.
     */
    @POST("{path}")
    fun requestLoanStatusResult2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<LoanStatusResult>>

    @POST("{path}")
    fun requestNoticeListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<NoticeListResult>>

    @POST("{path}")
    fun requestReceiptResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ReceiptResult>>

    @POST("{path}")
    fun requestTermResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TermResult>>

    @POST("{path}")
    fun requestAny6(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<Any>>

    @POST("{path}")
    fun requestOtpResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<OtpResult>>

    @POST("{path}")
    fun requestLimitResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<LimitResult>>

    @POST("{path}")
    fun requestChangeResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ChangeResult>>

    @POST("{path}")
    fun requestHistoryListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<HistoryListResult>>

    @POST("{path}")
    fun requestProfileResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ProfileResult>>

    @POST("{path}")
    fun requestPointBcResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<PointBcResult>>

    @POST("{path}")
    fun requestRecordResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<RecordResult>>

    @POST("{path}")
    fun requestNoticeResult(
        @Path("path", encoded = true) path: String
    ): Call<ResponseVO<NoticeResult>>

    /**
     * A POST with a JSON body. The payload is read as SelEvntInitPropsVO.
     */
    @POST("{path}")
    fun requestSelEvntInitPropsVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<SelEvntInitPropsVO>>

    /**
     * qrCode goes into the URL query string, escaped, while the POST body stays empty. For example
     * "a&b" is sent as qrCode=a%26b.
     */
    @POST("{path}")
    fun requestInqryQrAuthVO(
        @Path("path", encoded = true) path: String,
        @Query("qrCode") qrCode: String
    ): Call<ResponseVO<InqryQrAuthVO>>

    /**
     * The query name sent is deviIno, taken from the annotation, not the Kotlin name deviceInfo.
     * If channel is omitted, Kotlin passes the default "" before Retrofit sees the call, so the
     * URL still carries chnl= with an empty value.
     */
    @GET("{path}")
    suspend fun mngPayCardLstInf(
        @Path("path", encoded = true) path: String,
        @Query("deviIno") deviceInfo: String,
        @Query("chnl") channel: String = ""
    ): ResponseVO<PayCardListResponse>

    /**
     * The map supplies the query names, and the payload is read as PayListResult.
     */
    @GET("{path}")
    fun requestPayListResult(
        @Path("path", encoded = true) path: String,
        @QueryMap params: HashMap<String, String>
    ): Call<ResponseVO<PayListResult>>

    @POST("{path}")
    fun requestEventResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<EventResult>>

    /**
     * The reply is mapped straight onto SessionInfo with no envelope. The POST body is empty.
     */
    @POST("{path}")
    fun requestSessionInfo(
        @Path("path", encoded = true) path: String
    ): Call<SessionInfo>

    @POST("{path}")
    fun requestIssuAplcInfpcnChngVO(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<IssuAplcInfpcnChngVO>>

    /**
     * The token is sent in the Authorization header, and the envelope's payload is decoded into an
     * ArrayList of PushAgriInqrVO.
     */
    @GET("{path}")
    fun requestPushAgriInqrVOList(
        @Path("path", encoded = true) path: String,
        @Header("Authorization") accessToken: String
    ): Call<MyDataStockResponseVO<ArrayList<PushAgriInqrVO>>>

    @POST("{path}")
    fun requestAuthResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<AuthResult>>

    @POST("{path}")
    fun requestChargeResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ChargeResult>>

    @POST("{path}")
    fun requestCertResultData(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CertResultData>>

    /**
     * requestCertListBody2 has the same signature and reply type.
     */
    @POST("{path}")
    fun postRequest(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CertListBody>>

    @POST("{path}")
    fun requestCertListBody2(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CertListBody>>

    @POST("{path}")
    fun requestAny7(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<Any>>

    @POST("{path}")
    fun requestOptionListResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<OptionListResult>>

    @POST("{path}")
    fun requestCardRegisterResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CardRegisterResult>>

    @POST("{path}")
    fun requestConsentTermsResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ConsentTermsResult>>

    @POST("{path}")
    fun requestStatusResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<StatusResult>>

    @POST("{path}")
    fun requestTermsResult(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TermsResult>>

    /**
     * A POST with a JSON body. The payload is read as ValidPubCertAuthVO.
     */
    @POST("{path}")
    fun validPubCertAuth(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ValidPubCertAuthVO>>

    /**
     * A POST with a JSON body. The payload is read as ChkPubCertVO.
     */
    @POST("{path}")
    fun chkPubCert(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<ChkPubCertVO>>

    /**
     * A POST with a JSON body. The payload is read as TermsResponse.
     */
    @POST("{path}")
    fun postTermAgree(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TermsResponse>>

    /**
     * A suspend GET that sends appIdauTno and then tid as query values and returns the
     * MtranseDataVO payload inside ResponseVO.
     */
    @GET("{path}")
    suspend fun parcelMtransData(
        @Path("path", encoded = true) path: String,
        @Query("appIdauTno") appIdauTno: String,
        @Query("tid") tid: String
    ): ResponseVO<MtranseDataVO>

    /**
     * A suspend GET with caller-chosen query names. It throws HttpException on a non-2xx reply.
     */
    @GET("{path}")
    suspend fun appVerifyCardLstInf(
        @Path("path", encoded = true) path: String,
        @QueryMap params: HashMap<String, String>
    ): ResponseVO<AppVerifyCardListResponse>

    @POST("{path}")
    fun requestCancelPaymentData(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<CancelPaymentData>>

    @POST("{path}")
    fun requestTranceData(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): Call<ResponseVO<TranceData>>

    /**
     * The suspend POSTs from here to the end of the interface share one pattern: a JSON body goes
     * out, and the ResponseVO comes back directly. The caller must catch HttpException and
     * IOException.
     */
    @POST("{path}")
    suspend fun qrInfo(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): ResponseVO<QrInfoResponse>

    /**
     * A suspend POST with a JSON body. The payload is read as OrderVerify.
     */
    @POST("{path}")
    suspend fun orderVerify(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): ResponseVO<OrderVerify>

    /**
     * A suspend POST with a JSON body. The payload is read as PaymentAuthorize.
     */
    @POST("{path}")
    suspend fun paymentAuthorize(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): ResponseVO<PaymentAuthorize>

    /**
     * A suspend POST with a JSON body. The payload is read as AuthCodeRVO.
     */
    @POST("{path}")
    suspend fun cpmAuthCode(
        @Path("path", encoded = true) path: String,
        @Body body: JsonObject
    ): ResponseVO<AuthCodeRVO>

}
