/*
 * Declares generic Retrofit HTTP calls that each return an RxJava Observable of the raw
 * ResponseBody, which leaves parsing to whoever subscribes. Most methods fill the single {url}
 * template segment from their url argument, so one interface serves any endpoint on the configured
 * base URL. Query, form, JSON body and multipart variants differ only in how the payload is
 * attached. The download and getTest methods instead take a whole URL through @Url, and
 * downloadFile's @Streaming lets the body be read as it arrives rather than buffered in memory.
 */
package com.valdetix.zmd.Http.novate;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * RxJava、Retrofit封装的网络框架
 */
public interface BaseApiService {

    /**
     * @param url
     * @param maps
     * @return Observable<ResponseBody>
     * 通用的Get请求
     */
    @GET("{url}")
    Observable<ResponseBody> executeGet(@Path("url") String url,
                                        @QueryMap Map<String, String> maps);

    /**
     * @param url
     * @param maps
     * @return Observable<ResponseBody>
     * 通用的Get请求
     */
    @GET("{url}")
    Observable<ResponseBody> executeGetObject(@Path("url") String url,
                                              @QueryMap Map<String, Object> maps);

    /**
     * @param url
     * @param maps
     * @return Observable<ResponseBody>
     * 通用的Post表单请求
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> executePost(@Path("url") String url,
                                         @FieldMap Map<String, String> maps);

    /**
     * Form-encoded POST whose map values may be any object: Retrofit turns each value into a field
     * string through its string converter. A null value in the map makes Retrofit reject the call
     * when the request is built.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> executePostObject(@Path("url") String url,
                                               @FieldMap Map<String, Object> maps);


    /**
     * Declared with the same annotations and parameter types as executePostObject, so the two
     * methods build identical form-encoded POST requests for the same arguments.
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> executePostObj(@Path("url") String url,
                                            @FieldMap Map<String, Object> maps);


    /**
     * @param url
     * @param maps
     * @return Observable<ResponseBody>
     * 通用的Post Body请求
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("{url}")
    Observable<ResponseBody> postBody(@Path(value = "url") String url,
                                      @Body RequestBody maps);

    /**
     * @param url
     * @param maps
     * @return Observable<ResponseBody>
     * 通用的Put请求
     */
    @PUT("{url}")
    Observable<ResponseBody> executePut(@Path("url") String url,
                                        @QueryMap Map<String, String> maps);

    /**
     * @param url
     * @param maps
     * @return Observable<ResponseBody>
     * 通用的DELETE请求
     */
    @DELETE("{url}")
    Observable<ResponseBody> executeDelete(@Path("url") String url,
                                           @QueryMap Map<String, String> maps);


    /**
     * @param url
     * @return Observable<ResponseBody>
     * 下载文件使用Streaming，可以处理超大文件的下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * @param url
     * @param requestBody
     * @return Observable<ResponseBody>
     * Post上传单个文件
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path(value = "url") String url,
                                        @Part("headIcon\";filename=\"headIcon.jpg")
                                        RequestBody requestBody);


    /**
     * @param url
     * @param requestBody
     * @return Observable<ResponseBody>
     * Post上传单个文件
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFileZOrder(@Path(value = "url") String url,
                                              @Part("advancePic\";filename=\"advancePic.jpg")
                                              RequestBody requestBody);


    /**
     * @param url
     * @param requestBody
     * @return Observable<ResponseBody>
     * Post上传单个文件
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadLoan(@Path(value = "url") String url,
                                        @Part("pic\";filename=\"pic.jpg")
                                        RequestBody requestBody);


    /**
     * @param url
     * @param maps
     * @return Observable<ResponseBody>
     * Post上传多个图片文件
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> uploadFiles(@Path(value = "url") String url,
                                         @PartMap Map<String, RequestBody> maps);

    @GET
    Observable<ResponseBody> getTest(@Url String url, @QueryMap Map<String, String> maps);
}
