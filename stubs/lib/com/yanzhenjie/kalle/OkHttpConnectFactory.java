/*
 * Stand-in for Kalle's OkHttpConnectFactory: sends a Request through OkHttp and reads the whole
 * response. Failures become Kalle's exception types by the stage the call had reached.
 * When the system property app.server is set (e.g. http://127.0.0.1:18007), every request goes to
 * its scheme, host and port, keeping path and query.
 */
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.connect.ConnectFactory;
import com.yanzhenjie.kalle.exception.ConnectException;
import com.yanzhenjie.kalle.exception.ConnectTimeoutError;
import com.yanzhenjie.kalle.exception.HostError;
import com.yanzhenjie.kalle.exception.ReadTimeoutError;
import com.yanzhenjie.kalle.exception.URLError;
import com.yanzhenjie.kalle.exception.WriteException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public class OkHttpConnectFactory implements ConnectFactory {

    private final OkHttpClient mClient;

    private OkHttpConnectFactory(OkHttpClient client) {
        mClient = client;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Response connect(Request request) throws IOException {
        HttpUrl url = target(request.url().toString());

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            for (String value : header.getValue()) {
                builder.addHeader(header.getKey(), value);
            }
        }
        RequestBody body = null;
        if (request.body() != null) {
            body = RequestBody.create(MediaType.parse(request.body().contentType()),
                    request.body().toByteArray());
        } else if (HttpMethod.requiresRequestBody(request.method())) {
            // POST and PUT without a body still send an empty one.
            body = RequestBody.create(null, new byte[0]);
        }
        builder.method(request.method(), body);

        Stage stage = new Stage();
        Call call = mClient.newBuilder().eventListener(stage).build().newCall(builder.build());
        try (okhttp3.Response response = call.execute()) {
            Headers headers = new Headers();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(response.headers().name(i), response.headers().value(i));
            }
            okhttp3.ResponseBody responseBody = response.body();
            byte[] data = responseBody.bytes();
            MediaType type = responseBody.contentType();
            Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
            return new Response(response.code(), headers, new ResponseBody(data, charset));
        } catch (IOException e) {
            throw stage.translate(url, e);
        }
    }

    /**
     * The URL to send to: the caller's, moved to app.server's scheme, host and port when set.
     */
    private static HttpUrl target(String text) throws URLError {
        HttpUrl url = HttpUrl.parse(text);
        if (url == null) {
            throw new URLError("Malformed URL: " + text, null);
        }
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server);
        if (base == null) {
            throw new URLError("Malformed app.server: " + server, null);
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /**
     * Follows one call's events, so a failure can be told apart by where it happened: before a
     * connection was there (connecting), while the request went out (writing) or afterwards
     * (reading). OkHttp retries start again from connecting.
     */
    private static class Stage extends EventListener {
        private static final int CONNECT = 0;
        private static final int WRITE = 1;
        private static final int READ = 2;

        private volatile int mStage = CONNECT;

        @Override
        public void connectStart(Call call, java.net.InetSocketAddress address, java.net.Proxy proxy) {
            mStage = CONNECT;
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            mStage = WRITE;
        }

        @Override
        public void responseHeadersStart(Call call) {
            mStage = READ;
        }

        IOException translate(HttpUrl url, IOException e) {
            if (e instanceof UnknownHostException) {
                return new HostError("Unknown host: " + url.host(), e);
            }
            boolean timeout = e instanceof SocketTimeoutException;
            switch (mStage) {
                case CONNECT:
                    return timeout
                            ? new ConnectTimeoutError("Connect timed out: " + url, e)
                            : new ConnectException("Connect failed: " + url, e);
                case WRITE:
                    return new WriteException("Writing the request failed: " + url, e);
                default:
                    return timeout ? new ReadTimeoutError("Read timed out: " + url, e) : e;
            }
        }
    }

    public static final class Builder {
        private Builder() {
        }

        public OkHttpConnectFactory build() {
            return new OkHttpConnectFactory(new OkHttpClient());
        }
    }
}
