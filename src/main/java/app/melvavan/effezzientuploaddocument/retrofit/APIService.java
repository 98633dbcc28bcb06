package app.melvavan.effezzientuploaddocument.retrofit;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ************************************************************************************************
 * <h1>APIService</h1>
 * <p>
 * Setup all api hit interface as per requirement with their return pojo class and request body
 * </p>
 * ************************************************************************************************
 **/

public interface APIService
{
    /**
     * Paths are relative to the Retrofit base URL. The caller builds the raw body, including its
     * content type.
     */
    @POST("Uploader/MediaUpload")
    Observable<ResponseEntity> MediaUpload(@Body RequestBody PostBody);

    /**
     * Only the common status and error fields in BaseEntity are read from this reply.
     */
    @POST("IphoneUploadDocument")
    Observable<BaseEntity> uploadDocument(@Body RequestBody requestBody);
}
