/*
 * Synchronous HTTP wrapper over Apache HttpClient. The constructor builds one client with TLS,
 * UTF-8 and 30-second timeouts. sendRequest turns a method name and name/value lists into a GET,
 * POST or DELETE, executes it and returns the body as a string. POST requests get signing and app
 * fields appended, and are sent as multipart when file parameters are given. Any status other than
 * 200 and any I/O error surface as ErrorCodeException; readBody unzips gzip bodies, and
 * buildQueryString serves both GET and DELETE.
 */
package cn.galnerel.happyhelp.net2;

import cn.galnerel.happyhelp.HHApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.james.mime4j.util.CharsetUtil;

public class HttpHelper {
    /**
     * Built once per helper; when createClient's main path succeeds, its thread-safe connection
     * manager lets this client serve calls from several threads.
     */
    private HttpClient client;

    public HttpHelper() {
        client = createClient();
    }

    public HttpClient createClient() {
        try {
            // An empty key store of the default type is loaded only to satisfy the
            // SSLSocketFactory constructor, since TlsSocketFactory builds its sockets from its own
            // TLS context.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            TlsSocketFactory sf = new TlsSocketFactory(trustStore);
            // TlsSocketFactory.createSocket applies this verifier to each layered socket it
            // creates.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry schemeManager = new SchemeRegistry();
            schemeManager.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeManager.register(new Scheme("https", sf, 443));

            // The timeouts below are set on the same params object after the manager is built;
            // they still take effect because that object is passed to the client.
            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
                    schemeManager);

            // 设置连接超时和 Socket（读写）超时的时间
            HttpConnectionParams.setConnectionTimeout(params, 30 * 1000);
            HttpConnectionParams.setSoTimeout(params, 30 * 1000);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            // Any setup failure falls back to a default client, which lacks the TLS factory,
            // charset and timeouts configured above.
            return new DefaultHttpClient();
        }

    }

    /**
     * Blocks the calling thread until the whole body has been read, so it belongs on a worker
     * thread such as the one running a BaseRequestTask.
     */
    public String sendRequest(String url, String method, List<NameValuePair> params,
            List<NameValuePair> fileParams) throws ErrorCodeException {
        HttpUriRequest httpMethod = null;
        HttpResponse response = null;

        try {
            if (method.equals("GET")) {
                // The "?" is always appended, even with no params: url "u" with a=1 and b="x y"
                // becomes "u?a=1&b=x+y", and with no params it becomes "u?".
                StringBuilder urlBuilder = new StringBuilder(String.valueOf(url));
                urlBuilder.append("?").append(buildQueryString(params));
                httpMethod = new HttpGet(urlBuilder.toString());
            } else if (method.equals("POST") || method.equals("PUT")) {
                HttpPost post = new HttpPost(url);
                // These six fields are appended to the caller's params list in place, so for POST
                // and PUT params must be a non-null, mutable list.
                params.add(new BasicNameValuePair("fctKey", HHApplication.buildSign()));
                params.add(new BasicNameValuePair("t", HHApplication.requestTime));
                params.add(new BasicNameValuePair("mid", HHApplication.channel));
                params.add(new BasicNameValuePair("version", HHApplication.appVersion));
                params.add(new BasicNameValuePair("vc", HHApplication.versionCode + ""));
                params.add(new BasicNameValuePair("plattype", "1"));
                // A non-null fileParams, even an empty one, switches to a multipart body. Each of
                // its values is a local file path sent as a file part, followed by every text
                // param as a UTF-8 part.
                if (fileParams != null) {
                    MultipartEntity multip = new MultipartEntity();
                    if (fileParams != null && fileParams.size() > 0) {
                        for (int k = 0, size = fileParams.size(); k < size; k++) {
                            NameValuePair pair = fileParams.get(k);
                            multip.addPart(
                                    pair.getName(),
                                    new FileBody(new File(pair.getValue())));
                        }
                    }
                    if (params != null && params.size() > 0) {
                        for (int k = 0, size = params.size(); k < size; k++) {
                            NameValuePair pair = params.get(k);
                            multip.addPart(pair.getName(), new StringBody(pair
                                    .getValue(), CharsetUtil
                                    .getCharset(HTTP.UTF_8)));
                        }
                    }
                    post.setEntity(multip);
                } else {
                    // Without a file list, the params go as a UTF-8 URL-encoded form.
                    post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                }
                httpMethod = post;
            } else if (method.equals("DELETE")) {
                String query = buildQueryString(params);
                // Unlike GET, DELETE adds "?" only when the query string is non-empty.
                httpMethod = new HttpDelete(query.length() > 0 ? url + "?" + query : url);
            }
            response = client.execute(httpMethod);
            int responseCode = response.getStatusLine().getStatusCode();
            // Only 200 counts as success; every other code, including other 2xx codes, raises
            // ErrorCodeException carrying that code.
            if (responseCode != HttpStatus.SC_OK) {
                HttpEntity errorEntity = response.getEntity();
                if (errorEntity != null) {
                    try {
                        // Draining the error body lets the connection be reused. Failures while
                        // draining are ignored because the status error is thrown anyway.
                        errorEntity.consumeContent();
                    } catch (IOException ignored) {
                    }
                }
                throw new ErrorCodeException(responseCode);
            }
            return readBody(response);
        } catch (IOException e) {
            // Transport and timeout errors are wrapped so that callers handle a single exception
            // type.
            throw new ErrorCodeException(e);
        }
    }

    /**
     * Reads the whole entity into memory and decodes it with new String, which uses the platform
     * default charset.
     */
    private static String readBody(HttpResponse response) throws ErrorCodeException {
        HttpEntity entity = null;
        InputStream content = null;
        ByteArrayOutputStream os = null;
        InputStream hInputStream = null;
        try {
            entity = response.getEntity();

            content = entity.getContent();
            os = new ByteArrayOutputStream();

            Header header = response.getFirstHeader("Content-Encoding");
            // Content-Encoding is matched case-insensitively as a substring, so both "gzip" and
            // "GZIP" select decompression.
            if (header != null && header.getValue().toLowerCase().indexOf("gzip") > -1) {
                hInputStream = new GZIPInputStream(content);
            } else {
                hInputStream = content;
            }
            int c;
            byte[] b = new byte[512];
            // Copies in 512-byte chunks until read returns -1 at end of stream.
            while ((c = hInputStream.read(b)) != -1) {
                os.write(b, 0, c);
            }
            return new String(os.toByteArray());
        } catch (IllegalStateException e) {
            throw new ErrorCodeException(e);
        } catch (IOException e) {
            throw new ErrorCodeException(e);
        }
    }

    /**
     * Null or empty params give "". Names and values are form-encoded in UTF-8 and joined with
     * "&": (q, "a&b") and (n, "2") give "q=a%26b&n=2".
     */
    public static String buildQueryString(List<NameValuePair> params) {
        if (params == null || params.size() == 0)
            return "";
        StringBuilder sb = new StringBuilder();
        try {
            boolean first = true;
            for (int k = 0, size = params.size(); k < size; k++) {
                if (first) {
                    first = false;
                } else {
                    sb.append("&");
                }
                NameValuePair pair = params.get(k);
                sb.append(URLEncoder.encode(pair.getName(), HTTP.UTF_8)).append("=")
                        .append(URLEncoder.encode(pair.getValue(), HTTP.UTF_8));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this branch is not expected to run; if
            // it did, only the pairs built so far would be returned.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
