/*
 * Retrofit interface declaring four endpoints, each returning an RxJava3 Observable. Three are
 * POSTs whose body the caller supplies as a ready RequestBody.
 */
package app.welralor.webservice.retrofit;

import app.welralor.entities.DatewiseAttendanceSummaryEntity;
import app.welralor.entities.EmployeeDayInOutListEntity;
import app.welralor.entities.GoogleMapAPIEntity;
import app.welralor.entitiesCRM.BaseEntity;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {
    /**
     * Relative to the Retrofit base URL. latlng and key are appended as query parameters.
     */
    @GET("json?")
    Observable<GoogleMapAPIEntity> getLocationData(@Query("latlng") String latlang, @Query("key") String key);

    @POST("v1/IphoneSaveDayInOutWithImage")
    Observable<BaseEntity> saveEmployeeDayInOut(@Body RequestBody requestBody);

    @POST("IphoneDayInOutList")
    Observable<EmployeeDayInOutListEntity> getEmployeeDayInOutList(@Body RequestBody requestBody);

    /**
     * "DeviceType=Android" is part of the fixed path, not a query parameter.
     */
    @POST("DynamicAttendanceSummary/DynamicAttendanceSummaryDateWise/DeviceType=Android")
    Observable<DatewiseAttendanceSummaryEntity> getDateWiseAttendanceSummaryData(@Body RequestBody requestBody);
}
