package cn.galnerel.happyhelp.net2;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The client that a screen, a tab or a list shares among its requests. AsyncHttpClient runs every request in its
 * one HttpContext, where HttpClient keeps the request's connection, route and host while it runs, so of two
 * requests at once one could read the other's connection after its release ("Connection has been shut down").
 * Here each request runs in a context of its own, which reads what is set on the shared one (its cookies).
 */
public class ConcurrentHttpClient extends AsyncHttpClient {

	@Override
	protected void sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
			String contentType, AsyncHttpResponseHandler responseHandler, Context context) {
		super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
	}
}
