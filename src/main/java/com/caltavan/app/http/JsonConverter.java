/*
 * Turns each HTTP response into either a success value or an error message. The body is parsed as
 * an HttpEntity envelope, and an envelope code of "0" or "200" marks success whatever the HTTP
 * status. On success, String callers get the data text as is and other callers get it parsed into
 * the requested type. Otherwise the envelope message, or a format-error text, becomes the failure
 * value.
 */
package com.caltavan.app.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.telrovex.sdk.utils.LogUtils;
import com.caltavan.app.R;
import com.yanzhenjie.kalle.Response;
import com.yanzhenjie.kalle.simple.Converter;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;

public class JsonConverter implements Converter {

    private Context mContext;

    public JsonConverter(Context context) {
        this.mContext = context;
    }

    @Override
    public <S, F> SimpleResponse<S, F> convert(Type succeed, Type failed, Response response, boolean fromCache) throws Exception {
        int code = response.code();
        HttpEntity httpEntity;
        // The body is read once as text here and is not read again below.
        String data = response.body().string();

        try {
            httpEntity = JSON.parseObject(data, HttpEntity.class);
            // Success comes from the envelope's code string, and the parsed success key is
            // overwritten; e.g. {"code":"200","success":false} counts as success.
            if ("0".equals(httpEntity.getCode()) || "200".equals(httpEntity.getCode())){
                httpEntity.setSucceed(true);
            }else {
                httpEntity.setSucceed(false);
            }
        } catch (Exception e) {
            // 服务器异常或服务器输出了垃圾消息
            httpEntity = new HttpEntity();
            httpEntity.setSucceed(false);
            // An unparseable body with HTTP 200 gives the format-error message; any other status,
            // e.g. 500, gives "code=500", then a tab, then the unknown-error text.
            if (code == HttpURLConnection.HTTP_OK) {
                httpEntity.setMessage(mContext.getString(R.string.http_server_data_format_error));
            } else {
                httpEntity.setMessage(new StringBuilder()
                        .append("code=").append(code)
                        .append("\t").append(mContext.getString(R.string.http_exception_unknow_error))
                        .toString());
            }
        }

        S success = null;
        String error = null;

        if (httpEntity.isSucceed()) {
            try {
                // Comparing the Type by identity sends String callers down the raw-text path,
                // skipping a JSON parse that would fail on plain text.
                if (succeed == String.class) {
                    success = (S) httpEntity.getData();
                } else {
                    success = JSON.parseObject(httpEntity.getData(), succeed);
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
                // A payload that fails to parse leaves success null and reports a format error, so
                // the caller gets no exception.
                error = mContext.getString(R.string.http_server_data_format_error);
            }
        } else {
            error = httpEntity.getMessage();
        }

        // The failure value is a String cast to F, so callers must use String as the failure type,
        // as both callbacks here do.
        return SimpleResponse.<S, F>newBuilder()
                .code(response.code())
                .headers(response.headers())
                .fromCache(fromCache)
                .succeed(success)
                .failed((F) error)
                .build();
    }
}
