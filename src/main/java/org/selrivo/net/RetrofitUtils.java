/*
 * Turns server calls into Handler messages. createApi builds a Retrofit instance on the server
 * base URL with a scalars converter, so bodies arrive as plain strings. Request enqueues a call
 * made from that API and reports the outcome through send. The type number is echoed back
 * unchanged, so one handler can tell several requests apart.
 */
package org.selrivo.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtils {

	public static <T> T createApi(Context context, Class<T> api) {
		// A new Retrofit instance is built on every call; nothing is kept between APIs.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(NetConfiguration.server_api_url)
				.addConverterFactory(ScalarsConverterFactory.create())
				.build();
		return retrofit.create(api);
	}

	/**
	 * Runs the call and hands the handler a Message whose data holds "type", "state"
	 * (NET_RESULT_OK, or NET_RESULT_ERROR_SERVER for a network or server failure) and
	 * "content", the response body.
	 */
	public static void Request(Context context, final int type, Call<String> call, final Handler handler) {
		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (response.isSuccessful()) {
					send(handler, type, NetConfiguration.NET_RESULT_OK, response.body());
				} else {
					send(handler, type, NetConfiguration.NET_RESULT_ERROR_SERVER, "");
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				send(handler, type, NetConfiguration.NET_RESULT_ERROR_SERVER, "");
			}
		});
	}

	private static void send(Handler handler, int type, int state, String content) {
		// obtainMessage ties the message to this handler, so sendMessage delivers it on the
		// handler's own thread.
		Message msg = handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("type", type);
		data.putInt("state", state);
		data.putString("content", content);
		msg.setData(data);
		handler.sendMessage(msg);
	}
}
