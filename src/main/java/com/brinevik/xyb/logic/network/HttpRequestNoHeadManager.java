/*
 * Sends signed API requests with no extra headers and turns each JSON reply into a typed callback.
 * One lazily created instance owns a Retrofit service on an OkHttp client with logging and a disk
 * cache. sendRequest adds the user id, requires the app's random key, Base64-encodes and signs the
 * JSON, and calls HttpRequestService on an IO thread. flatResponse maps the reply's code to data
 * or a CallBeakThrowable, and the inner Observer delivers that to the loading dialog and
 * HttpResponseCallBack on the main thread.
 */
package com.brinevik.xyb.logic.network;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brinevik.xyb.ui.common.BaseView;
import com.brinevik.xyb.ui.common.XYBApplication;
import com.brinevik.xyb.ui.find.bean.RequestBean;
import com.brinevik.xyb.ui.find.util.NewHttpLoggingInterceptor;
import com.brinevik.xyb.util.GsonUtils;
import com.brinevik.xyb.util.MD5;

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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpRequestNoHeadManager {
    private static HttpRequestNoHeadManager mInstance;
    private static final String TAG = "NewHttpRequestManager";
    /**
     * Created once in the constructor, so all requests from this manager share one OkHttp client,
     * cache and interceptor chain.
     */
    private HttpRequestService service;
    private static final int CONNECTION_TIME = 1000 * 15;//设置请求超时，当前为15秒

    /**
     * Cause message that onError treats as a business error; the exception's own message is then
     * passed on instead of the generic retry text.
     */
    private final String THROWABLE_CAUSE = "business_error";//用来判断是否为业务错误

    private HttpRequestNoHeadManager() {
        Retrofit retrofit = getRetrofit();
        service = retrofit.create(HttpRequestService.class);
    }

    /**
     * Double-checked creation: the locked second test stops two threads that both saw null from
     * building two clients.
     */
    public static HttpRequestNoHeadManager getInstance() {
        if (mInstance == null) {
            synchronized (HttpRequestNoHeadManager.class) {
                if (mInstance == null) {
                    mInstance = new HttpRequestNoHeadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * @return Retrofit
     */
    private Retrofit getRetrofit() {
        NewHttpLoggingInterceptor loggingInterceptor = new NewHttpLoggingInterceptor();//打印请求日志
        loggingInterceptor.setLevel(NewHttpLoggingInterceptor.Level.BODY);//设置日志级别
        //设置缓存
        File cacheFile = new File(XYBApplication.getInstance().getCacheDir(), "cache");
        // 1024 * 1024 * 500 = 524,288,000 bytes; OkHttp caches only GET responses, so the POST
        // calls made here never use it.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 500); //500M的缓存大小

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Rebuilds the request unchanged, so only the headers Retrofit and OkHttp
                        // add themselves are sent.
                        Log.e("OkHttp", "intercept: 没有头部信息");
                        //不添加任何头部信息
                        Request request = chain.request()
                                .newBuilder()
                                .build();
                        return chain.proceed(request);
                    }
                })
                .cache(cache);
        OkHttpClient.Builder clientBuilder = builder.build().newBuilder();
        clientBuilder.connectTimeout(1000 * 15, TimeUnit.MILLISECONDS);

        // The scalars converter gives flatResponse each reply body as a raw String.
        return new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(ServerSetting.url("https://www.app-server.example/"))//release
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 发送请求(不带头部信息)
     *
     * @param isNeedUserId 是否携带userId
     * @param type         0:GET请求(url拼接),其他:POST请求,body为加密后的json
     * @param url          请求地址
     * @param jsonObject   请求body,传入键值对或者bean
     * @param view         当前Activity或Fragment
     * @param responseType 接收实体类的类型
     * @param callBack     请求回调结果
     */
    public <T> void sendRequest(boolean isNeedUserId, int type, final String url, JsonObject jsonObject, final BaseView view, final Class<T> responseType, final HttpResponseCallBack callBack) {
        //observable发送者，observer接收
        Observer<T> observer = new Observer<T>() {

            // RxJava calls onSubscribe on the thread that subscribes, so when a view is passed,
            // sendRequest must be called on the main thread.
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

            // Example: server code 600 with message m becomes CallBeakThrowable(m, 600), and the
            // callback gets (m, "600"); a network exception such as a timeout matches neither
            // branch and gets the generic retry text with "-1".
            @Override
            public void onError(Throwable e) {
                if (view != null)
                    view.dismissLoadingDialog();
                if (callBack != null) {
                    if (e instanceof CallBeakThrowable) {
                        CallBeakThrowable callBeakThrowable = (CallBeakThrowable) e;
                        // isEmpty also covers a null message; such errors report "-1", not their
                        // own code.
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

            @Override
            public void onComplete() {
                if (view != null)
                    view.dismissLoadingDialog();
            }
        };
        //按需自动添加userId
        if (!TextUtils.isEmpty(String.valueOf(XYBApplication.getInstance().getUserId_2())) && isNeedUserId) {
            // Added only when isNeedUserId is true and the id's string form is non-empty.
            // addProperty replaces any existing userId and changes the caller's jsonObject even if
            // the check below then drops the request.
            jsonObject.addProperty("userId", Long.valueOf(XYBApplication.getInstance().getUserId_2()));
        }

        // With no token entity, no data in it, or an empty random key, nothing can be signed, so
        // the request is dropped and no callback method runs.
        if (XYBApplication.getInstance().getTokenEntity() == null || XYBApplication.getInstance().getTokenEntity().getData() == null || TextUtils.isEmpty(XYBApplication.getInstance().getTokenEntity().getData().getRandomKey())) {
            if (view != null) {
                view.dismissLoadingDialog();
            }
            return;
        }

        Log.e(TAG, "sendRequest: " + jsonObject.toString());
        //base64编码
        String requestData = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);//不换行
        // The body is a RequestBean of the Base64 text and MD5.getMD5ofStr of that text followed
        // by the random key. For example, {"a":1} encodes to eyJhIjoxfQ==, which is signed as
        // eyJhIjoxfQ== plus the key; NO_WRAP keeps line breaks out of the signed text.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.gosnUtils().getGson().toJson(new RequestBean(requestData, MD5.getMD5ofStr(requestData + XYBApplication.getInstance().getTokenEntity().getData().getRandomKey()))));

        Observable<String> observable;
        // Any nonzero type means POST; only this branch sends the signed body.
        if (type != 0) {//0:GET请求(url拼接),其他:POST请求,body为加密后的json
            observable = service.sendPostRequest(url, requestBody);
        } else {
            // GET sends the plain fields, userId included, as query parameters, without the Base64
            // text or the signature.
            observable = service.sendGetRequest(url, getParams(jsonObject));
        }

        //设置网络请求在io线程,观察回调在主线程
        observable
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .flatMap(new Function<String, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(final String response) throws Exception {
                        // flatMap follows observeOn, so reply parsing runs on the main thread and
                        // only the HTTP call runs on IO.
                        return flatResponse(response, responseType);
                    }
                })
                .subscribe(observer);

    }

    /**
     * 处理返回数据，解析数据
     *
     * @param response     网络请求结果
     * @param responseType 结果类型
     * @param <T>          结果数据的类型
     * @return RxJava2中的Observable
     */
    private <T> Observable<T> flatResponse(final String response, final Class<T> responseType) {
        // Emits exactly one of: data then complete, or an error.
        return Observable.create(new ObservableOnSubscribe<T>() {
            // Observable.create turns an exception thrown here, such as the second fromJson below
            // failing on malformed JSON, into onError with the generic text.
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                //这是正常情况下
                Type type1 = new ParameterizedTypeImpl(NewHttpResponseEntity.class, new Class[]{responseType});
                // Stays null when Gson throws, or on an empty reply, for which Gson returns null;
                // both cases go to the code-only parse below.
                NewHttpResponseEntity<T> entity = null;
                String cause = "";
                try {
                    entity = GsonUtils.gosnUtils().getGson().fromJson(response, type1);
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage());
                    cause = e.getMessage();
                    e.printStackTrace();
                }

                if (entity != null) {
                    int code = entity.getCode();
                    switch (code) {
                        case HttpResponseCode.HTTP_SUCCESS://请求成功
                            NewHttpResponseEntity<T> tNewHttpResponseEntity = entity;
                            // RxJava 2 rejects null items, so a code-200 reply without data ends
                            // as an error with the generic text.
                            emitter.onNext(tNewHttpResponseEntity.getData());
                            emitter.onComplete();
                            break;
                        // Auth failure (600) is reported as an error carrying the server code.
                        case HttpResponseCode.HTTP_AUTH_FAIL://请求鉴权失败
                            emitter.onError(new CallBeakThrowable(entity.getMessage(), code));
                            break;
                        default:
                            // Other codes, 500 included, report the server message with code -1.
                            emitter.onError(new CallBeakThrowable(entity.getMessage(), -1));
                            break;
                    }
                } else {
                    //有时候返回的数据中的data字段应该为jsonObject却返回了"",会在上面的代码解析失败进入catch.非正常情况下才会处理这个，只解析code
                    NewHttpResponseEntity dataNewHttpResponseEntity = GsonUtils.gosnUtils().getGson().fromJson(response, NewHttpResponseEntity.class);
                    // The raw class leaves data untyped, so a data value that does not fit
                    // responseType no longer stops parsing; null here means an empty reply.
                    if (dataNewHttpResponseEntity == null) {
                        emitter.onError(new CallBeakThrowable("出现未知异常", -1));
                    } else {
                        int code = dataNewHttpResponseEntity.getCode();
                        switch (code) {
                            case HttpResponseCode.HTTP_SUCCESS:
                                // The envelope parsed but data did not fit responseType; the
                                // callback gets the mismatch text, the saved Gson message and
                                // "200".
                                emitter.onError(new CallBeakThrowable("接收类型不对应 " + cause, dataNewHttpResponseEntity.getCode()));
                                break;

                            case HttpResponseCode.HTTP_ERROR://接口请求成功处理失败
                            default:
                                // On this path the callback always gets the server code, unlike
                                // the typed path, which reports -1 for every code except 600.
                                emitter.onError(new CallBeakThrowable("" + dataNewHttpResponseEntity.getMessage(), dataNewHttpResponseEntity.getCode()));

                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理参数分拣
     *
     * @param jsonObject 请求参数
     * @return 转为键值对后的Map
     */
    private Map<String, String> getParams(JsonObject jsonObject) {
        // Numbers and booleans become their text, so userId 42 becomes "42"; a nested object or
        // array can't be read as a String, and Gson's exception propagates out of sendRequest to
        // its caller.
        Map<String, String> map = GsonUtils.gosnUtils().getGson().fromJson(jsonObject.toString(), new TypeToken<Map<String, String>>() {
        }.getType());

        System.out.println("..getParams.." + GsonUtils.gosnUtils().getGson().fromJson(jsonObject.toString(), new TypeToken<Map<String, String>>() {
        }.getType()));

        return map;
    }

}
