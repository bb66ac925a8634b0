/*
 * Wraps the backend's REST endpoints in a Retrofit client built from the server URL saved in
 * MySPUtils. getInstance hands out one shared client and rebuilds it when that setting changes.
 * Most methods go through call. It delivers the response data on the main thread, and only when
 * the server's code marks success. getAuthorizedQrcode instead passes the whole response, failures
 * included, to the caller's Observer.
 */
package xfkj.fitpro.api;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import xfkj.fitpro.db.DBHelper;
import xfkj.fitpro.model.sever.reponse.AuthorizedQrcodeResponse;
import xfkj.fitpro.model.sever.reponse.BaseResponse;
import xfkj.fitpro.utils.MySPUtils;

public class HttpHelper {

    interface Api {
        @GET("qrcode") Observable<BaseResponse<AuthorizedQrcodeResponse>> getAuthorizedQrcode(@Query("mac") String mac);
        @POST("launch") Observable<BaseResponse<Boolean>> launchApp();
        @GET("steps") Observable<BaseResponse<Integer>> getRealSteps(@Query("userId") Long userId);
        @POST("steps") Observable<BaseResponse<Object>> uploadSteps(@Query("userId") Long userId, @Query("steps") int steps);
        @POST("devid") Observable<BaseResponse<Object>> updateDevid(@Query("userId") Long userId, @Query("mac") String mac);
    }

    private static HttpHelper sInstance;
    private final String mUrl = MySPUtils.getServerUrl();
    /**
     * This field must come after mUrl because field initializers run in declaration order.
     * createAsync runs each request on OkHttp's own threads, so no subscribeOn is needed.
     */
    private final Api mApi = new Retrofit.Builder().baseUrl(mUrl).addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync()).build().create(Api.class);

    /** Made anew when the server setting has changed. */
    public static HttpHelper getInstance() {
        // mUrl is fixed when the client is built, so comparing it with the saved setting shows
        // whether the client still points at an old server.
        if (sInstance == null || !sInstance.mUrl.equals(MySPUtils.getServerUrl())) sInstance = new HttpHelper();
        return sInstance;
    }

    /**
     * A response whose code is not 0 is dropped without notice; network and parse errors are only
     * logged.
     */
    private static <T> void call(Observable<BaseResponse<T>> request, Consumer<T> onData) {
        request.observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            if (response.isSuccess()) onData.accept(response.getData());
        }, t -> Log.e("HttpHelper", t.toString()));
    }

    public void getAuthorizedQrcode(String mac, Observer<BaseResponse<AuthorizedQrcodeResponse>> observer) {
        mApi.getAuthorizedQrcode(mac).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void launchApp() {
        // The server's Boolean becomes the show_adv flag that CommonUtils.isShowAdv reads.
        call(mApi.launchApp(), MySPUtils::setShowAdv);
    }

    public void getRealSteps() {
        // Overwrites the locally saved step count with the server's value.
        call(mApi.getRealSteps(DBHelper.getUserId()), MySPUtils::saveSteps);
    }

    public void uploadSteps(int steps) {
        call(mApi.uploadSteps(DBHelper.getUserId(), steps), data -> { });
    }

    public void updateDevid(String mac) {
        call(mApi.updateDevid(DBHelper.getUserId(), mac), data -> { });
    }
}
