/*
 * Sends signed API requests that carry the current bearer token and delivers each JSON reply to an
 * HttpResponseCallBack as typed data or a message and code. One lazily created instance does this.
 * Three sendRequest overloads fill in defaults for the eight-argument one, which adds the user id,
 * requires the app's random key, Base64-encodes and signs the body, and calls HttpRequestService
 * on an IO thread. flatResponse maps the reply's code to data, an error or a silent completion;
 * codes 100 and 415 go through sessionFailure, which also posts a login event or starts a token
 * fetch.
 */
package com.brinevik.xyb.logic.network;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brinevik.xyb.entity.ToLoginEntity;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.RequestBean;
import com.brinevik.xyb.ui.find.util.NewHttpLoggingInterceptor;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.MD5;
import com.brinevik.xyb.util.utils.HttpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NewHttpRequestManager {
    private static NewHttpRequestManager mInstance;
    private static final String TAG = "NewHttpRequestManager";
    /**
     * Public, so other code can call HttpRequestService through this client and its headers,
     * skipping the signing and reply handling of sendRequest.
     */
    public HttpRequestService service;
    private static final int CONNECTION_TIME = 1000 * 15;//设置请求超时，当前为15秒

    private final String THROWABLE_CAUSE = "business_error";//用来判断是否为业务错误

    private NewHttpRequestManager() {
        Retrofit retrofit = getRetrofit();
        service = retrofit.create(HttpRequestService.class);
    }

    public static NewHttpRequestManager getInstance() {
        if (mInstance == null) {
            synchronized (NewHttpRequestManager.class) {
                if (mInstance == null) {
                    mInstance = new NewHttpRequestManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * @return Retrofit
     */
    private Retrofit getRetrofit() {
        // Added before the header interceptor, and OkHttp runs application interceptors in order,
        // so the request this one receives does not carry the Authorization header yet.
        NewHttpLoggingInterceptor loggingInterceptor = new NewHttpLoggingInterceptor();//打印请求日志
        loggingInterceptor.setLevel(NewHttpLoggingInterceptor.Level.BODY);//设置日志级别
        //设置缓存
        File cacheFile = new File(XYBApplication.getInstance().getCacheDir(), "cache");
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 500); //500M的缓存大小

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Reads the token from XYBApplication on every request, on OkHttp's
                        // thread, so a token stored later is used without rebuilding the client; a
                        // token entity with data must exist at that moment.
                        Log.e("OkHttp", "intercept: 头部信息Bearer ***");
                        //添加token头部信息
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("Authorization", "Bearer " + XYBApplication.getInstance().getTokenEntity().getData().getToken())
                                .addHeader("Content-Type", "application/json")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .cache(cache);
        OkHttpClient.Builder clientBuilder = builder.build().newBuilder();
        clientBuilder.connectTimeout(1000 * 15, TimeUnit.MILLISECONDS);

        return new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(ServerSetting.url("https://www.app-server.example/"))//release
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 默认为Post请求
     *
     * @param url          请求地址
     * @param jsonObject   请求body,传入键值对或者bean
     * @param responseType 接收实体类的类型
     * @param callBack     请求回调结果
     */
    public <T> void sendRequest(String url, JsonObject jsonObject, Class<T> responseType, final HttpResponseCallBack<T> callBack) {
        // Defaults: userId added, normal signed body, POST as type 1, and no view, so no loading
        // dialog.
        sendRequest(true, false, 1, url, jsonObject, null, responseType, callBack);
    }

    /**
     * @param url          请求地址
     * @param jsonObject   请求body,传入键值对或者bean
     * @param view         当前Activity或Fragment,方便控制dialog的dismiss
     * @param responseType 接收实体类的类型
     * @param callBack     请求回调结果
     */
    public <T> void sendRequest(String url, JsonObject jsonObject, final BaseView view, Class<T> responseType, final HttpResponseCallBack<T> callBack) {
        // Same defaults, but the view's loading dialog is shown and dismissed around the call.
        sendRequest(true, false, 1, url, jsonObject, view, responseType, callBack);
    }

    /**
     * @param requestType 0:GET请求(url拼接),其他:POST请求,body为加密后的json
     * @param url         请求地址
     * @param jsonObject  请求body,传入键值对或者bean
     * @param cla         接收实体类的类型
     * @param callback    请求回调结果
     * @param <T>         接收实体类的类型参数
     */
    public <T> void sendRequest(int requestType, String url, JsonObject jsonObject, Class<T> cla, final HttpResponseCallBack<T> callback) {
        // requestType 0 gives GET and any other value gives POST; userId is added and no view is
        // used.
        sendRequest(true, false, requestType, url, jsonObject, null, cla, callback);
    }

    /**
     * @param isNeedUserId      是否携带userId
     * @param isReportTheBurial 是否埋点上报,为true时body为空
     * @param type              0:GET请求(url拼接),其他:POST请求,body为加密后的json
     * @param url               请求地址
     * @param jsonObject        请求body,传入键值对或者bean
     * @param view              当前Activity或Fragment,方便控制dialog的dismiss
     * @param cla               接收实体类的类型
     * @param callBack          请求回调结果
     */
    public <T> void sendRequest(boolean isNeedUserId, boolean isReportTheBurial, int type, final String url, JsonObject jsonObject, final BaseView view, final Class<T> cla, final HttpResponseCallBack<T> callBack) {
        //observable发送者，observer接收
        Observer<T> observer = new Observer<T>() {

            // RxJava calls onSubscribe on the subscribing thread, so when a view is passed, this
            // method must be called on the main thread.
            @Override
            public void onSubscribe(Disposable d) {
                if (view != null) {
                    view.showLoadingDialog();
                }
            }

            // On success, dismiss runs here and again in onComplete, so the view must accept a
            // repeated dismiss.
            @Override
            public void onNext(T t) {
                if (view != null)
                    view.dismissLoadingDialog();
                if (callBack != null) {
                    callBack.onRequestSuccess(t);
                }
            }

            // Example: code 100 arrives as CallBeakThrowable with the re-login text and code 100,
            // so the callback gets that text and "100"; a timeout matches no branch and gets the
            // generic retry text with "-1".
            @Override
            public void onError(Throwable e) {
                if (view != null)
                    view.dismissLoadingDialog();
                if (callBack != null) {
                    if (e instanceof CallBeakThrowable) {
                        CallBeakThrowable callBeakThrowable = (CallBeakThrowable) e;
                        if (TextUtils.isEmpty(callBeakThrowable.getMessage())) {
                            callBack.onRequestFailed("网络开小差，请重试", "-1");
                        } else {
                            callBack.onRequestFailed(e.getMessage(), String.valueOf(callBeakThrowable.getCode()));
                        }
                    } else if (e.getCause() != null && THROWABLE_CAUSE.equals(e.getCause().getMessage())) {
                        callBack.onRequestFailed(e.getMessage(), "-1");
                    } else {
                        callBack.onRequestFailed("网络开小差，请重试", "-1");
                    }
                }

            }

            // This is the only observer call when flatResponse completes on the token-expired
            // message; then only the dialog is dismissed and no callback method runs.
            @Override
            public void onComplete() {
                if (view != null)
                    view.dismissLoadingDialog();
            }
        };
        //按需自动添加userId
        if (!TextUtils.isEmpty(String.valueOf(XYBApplication.getInstance().getUserId_2())) && isNeedUserId) {
            // Added only when isNeedUserId is true and the id's string form is non-empty. It
            // replaces any existing userId and changes the caller's jsonObject even when the
            // request is then dropped.
            jsonObject.addProperty("userId", Long.valueOf(XYBApplication.getInstance().getUserId_2()));
        }

        // With no token entity, no data in it, or an empty random key, the body can't be signed.
        // The dialog is dismissed, HttpUtil.postGetToken is called, and the request is dropped
        // with no callback; nothing here resends it.
        if (XYBApplication.getInstance().getTokenEntity() == null || XYBApplication.getInstance().getTokenEntity().getData() == null || TextUtils.isEmpty(XYBApplication.getInstance().getTokenEntity().getData().getRandomKey())) {
            if (view != null) {
                view.dismissLoadingDialog();//停止加载
            }
            //重新获取下accessToken
            HttpUtil.postGetToken();

            return;
        }
        Log.e(TAG, "sendRequest: " + jsonObject.toString());
        //base64编码
        String requestData = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);//不换行
        // RequestBean holds the Base64 text and MD5.getMD5ofStr of that text followed by the
        // random key. For example, {"a":1} becomes eyJhIjoxfQ== and is signed as eyJhIjoxfQ== plus
        // the key.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.gosnUtils().getGson().toJson(new RequestBean(requestData, MD5.getMD5ofStr(requestData + XYBApplication.getInstance().getTokenEntity().getData().getRandomKey()))));

        if (isReportTheBurial) {
            // Burial reporting swaps in an empty body with the same media type, so a zero-length
            // POST is sent. The signature is still computed and the token check still applies. For
            // type 0 nothing changes, since GET never sends requestBody.
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        }

        Observable<String> observable;
        // Any nonzero type, not only 1, means POST.
        if (type != 0) {//0:GET请求(url拼接),其他:POST请求,body为加密后的json
            observable = service.sendPostRequest(url, requestBody);
        } else {
            // GET sends the plain fields, userId included, as query parameters; neither the body
            // nor the signature is sent.
            observable = service.sendGetRequest(url, getParams(jsonObject));
        }
        observable.subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .flatMap(new Function<String, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(String response) {
                        // flatMap follows observeOn, so flatResponse parses on the main thread
                        // while only the HTTP call runs on IO.
                        return flatResponse(response, cla, url);
                    }
                })
                .subscribe(observer);
    }

    /**
     * 处理返回数据，解析数据
     *
     * @param response     网络请求结果
     * @param responseType 接收实体类的类型
     * @param url          请求地址
     * @param <T>          接收实体类的类型参数
     * @return 解析后的实体类
     */
    private <T> Observable<T> flatResponse(String response, final Class<T> responseType, String url) {
        // Observable.create turns an exception thrown in subscribe, such as the second fromJson
        // failing on malformed JSON, into onError with the generic text.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                //这是正常情况下
                Type type1 = new ParameterizedTypeImpl(NewHttpResponseEntity.class, new Class[]{responseType});
                // Stays null when Gson throws, or on an empty reply, for which Gson returns null;
                // both cases take the code-only parse below.
                NewHttpResponseEntity<T> data = null;
                String cause = "";
                try {
                    // type1 names NewHttpResponseEntity with responseType as its type argument, so
                    // data is built as that class.
                    data = GsonUtils.gosnUtils().getGson().fromJson(response, type1);
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage());
                    cause = e.getMessage();
                    e.printStackTrace();
                }

                if (data != null) {
                    int code = data.getCode();
                    switch (code) {
                        case HttpResponseCode.HTTP_SUCCESS://请求成功
                            // RxJava 2 rejects null items, so a code-200 reply without data ends
                            // as an error with the generic text.
                            emitter.onNext(data.getData());
                            emitter.onComplete();
                            break;
                        // 600 is reported as an error carrying its code.
                        case HttpResponseCode.HTTP_AUTH_FAIL://请求鉴权失败
                            emitter.onError(new CallBeakThrowable(data.getMessage(), code));
                            break;
                        // Both session codes go through sessionFailure and reach the callback with
                        // their own code, such as "415", not -1.
                        case 100://用户信息失效,需重新登录
                        case HttpResponseCode.HTTP_ERROR_TOKEN://token失效,重新获取token
                            sessionFailure(emitter, code);
                            break;
                        default:
                            // Compared by exact text: the token-expired message completes the
                            // stream without data, so the caller gets neither success nor failure.
                            // Any other message gives (message, "-1").
                            String msg = data.getMessage();
                            //token过期时不回调错误
                            if (!"token过期".equals(msg)) {
                                emitter.onError(new CallBeakThrowable(msg, -1));
                            } else {
                                emitter.onComplete();
                            }
                            break;
                    }
                } else {
                    //有时候返回的数据中的data字段应该为jsonObject却返回了"",会在上面的代码解析失败进入catch.非正常情况下才会处理这个，只解析code
                    NewHttpResponseEntity dataNewHttpResponseEntity = GsonUtils.gosnUtils().getGson().fromJson(response, NewHttpResponseEntity.class);
                    // The raw class leaves data untyped, so only a readable envelope is needed;
                    // null here means an empty reply.
                    if (dataNewHttpResponseEntity == null) {
                        emitter.onError(new CallBeakThrowable("出现未知异常", -1));
                    } else {
                        int code = dataNewHttpResponseEntity.getCode();
                        switch (code) {
                            // Session codes are handled here too, so a 100 or 415 reply whose data
                            // does not fit responseType still leads to re-login or a token fetch.
                            case 100://用户信息失效,需重新登录
                            case HttpResponseCode.HTTP_ERROR_TOKEN://token失效,重新获取token
                                sessionFailure(emitter, code);
                                break;
                            // The envelope parsed but data did not fit responseType; the callback
                            // gets the mismatch text, the saved Gson message and "200".
                            case HttpResponseCode.HTTP_SUCCESS:
                                emitter.onError(new CallBeakThrowable("接收类型不对应 " + cause, dataNewHttpResponseEntity.getCode()));
                                break;
                            default:
                                // On this path every other code, 500 included, keeps the server
                                // code, unlike the typed path, which reports -1.
                                emitter.onError(new CallBeakThrowable("" + dataNewHttpResponseEntity.getMessage(), dataNewHttpResponseEntity.getCode()));
                                break;
                        }
                    }
                }

            }

        });
    }

    /**
     * 100: the user's session is gone, so the login screen is asked for; 415: the token has
     * expired, so a new one is fetched. The error is emitted first, so the failure callback runs
     * before the login event or the token request.
     */
    private static <T> void sessionFailure(ObservableEmitter<T> emitter, int code) {
        // Every code except 100 takes the token branch; both callers pass only 100 or 415.
        if (code == 100) {
            emitter.onError(new CallBeakThrowable("用户信息失效,请重新登录", code));
            EventBus.getDefault().post(new ToLoginEntity());
        } else {
            emitter.onError(new CallBeakThrowable("token失效,请重新请求", code));
            HttpUtil.postGetToken();
        }
    }

    /**
     * 处理参数分拣
     *
     * @param jsonObject 请求参数
     * @return 转为键值对后的Map
     */
    private Map<String, String> getParams(JsonObject jsonObject) {
        // Reads the object as Map<String, String>, so userId 42 becomes "42"; a nested object or
        // array makes Gson throw out of sendRequest.
        Map<String, String> map = GsonUtils.gosnUtils().getGson().fromJson(jsonObject.toString(), new TypeToken<Map<String, String>>() {
        }.getType());

        System.out.println("..getParams.." + GsonUtils.gosnUtils().getGson().fromJson(jsonObject.toString(), new TypeToken<Map<String, String>>() {
        }.getType()));

        return map;
    }

}
