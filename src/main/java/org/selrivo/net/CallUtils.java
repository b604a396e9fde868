/*
 * Retrofit service interfaces; each returns Call<String>, which RetrofitUtils' scalars converter
 * fills with the raw body.
 */
package org.selrivo.net;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

// 服务器接口，地址相对于 NetConfiguration.server_api_url
public class CallUtils {

	// 获取关于我们列表
	public interface getAboutUs {
		@GET("getAboutUs")
		Call<String> getCall(@Query("platformId") String platformId);
	}
}
