package cn.galnerel.happyhelp.net2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.NameValuePair;

import cn.galnerel.happyhelp.callback.TaskCallback;

/**
 * Posts text fields and files (a multipart request through HttpHelper) off the main thread and
 * reports to the TaskCallback; a failed request shows the timeout toast.
 */
public class FileUploader implements ErrorCallback {

	private static FileUploader instance;

	Context context;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private FileUploader() {
	}

	public static synchronized FileUploader getInstance(Context context) {
		if (instance == null) {
			instance = new FileUploader();
		}
		if (context != null) {
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	/**
	 * @param params the text fields
	 * @param files the file fields, each value a local path
	 */
	@SuppressWarnings("unchecked")
	public void upload(String url, List<? extends NameValuePair> params,
			List<? extends NameValuePair> files, TaskCallback callback) {
		executor.execute(new PostTask((List<NameValuePair>) params, this, callback, url,
				(List<NameValuePair>) files));
	}

	public void uploadFiles(String url, List<? extends NameValuePair> params, List<? extends NameValuePair> files,
			TaskCallback callback) {
		upload(url, params, files, callback);
	}

	@Override
	public void onError(int errorCode) {
		mainHandler.post(new ConnectionErrorToastTask(this, errorCode));
	}
}
