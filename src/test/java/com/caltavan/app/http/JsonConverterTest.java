/*
 * Tests the JSON converter set into Kalle by sending real GET requests to an HttpServer started in
 * this process on a free local port. setUp starts the server, points the app.server system
 * property at it and installs a Kalle config using the converter. tearDown stops the server,
 * restores the property and clears the config, so each test starts with a fresh server. answer
 * sets the status and body the handler will send, performs the request with a Capture callback and
 * runs the main looper until a response is recorded.
 */
package com.caltavan.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.caltavan.app.R;
import com.caltavan.app.bean.Organization;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.KalleConfig;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The server envelope turned into success or failure, over a real request to a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonConverterTest {

    private Context context;
    private HttpServer server;
    /**
     * The app.server value found before setUp, put back in tearDown; null means the property was
     * unset and is cleared instead.
     */
    private String previousServer;
    /**
     * Status and body the handler sends for the next request; answer sets them before each
     * request, and the handler reads them on the server's thread.
     */
    private int status;
    private String body;

    /** Records the response; S is bound by each test's anonymous subclass. */
    abstract static class Capture<S> extends SimpleCallback<S> {
        /**
         * Stays null until onResponse runs; answer polls it to know the request has finished.
         */
        SimpleResponse<S, String> response;

        Capture(Context context) {
            super(context);
        }

        @Override
        public void onResponse(SimpleResponse<S, String> response) {
            this.response = response;
        }
    }

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, read back from getAddress below, and backlog
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler for every path: it sends the current status with the UTF-8 byte length, not
        // the character count, so the Chinese text in bodies arrives whole.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Saved before being overwritten so tearDown can restore it.
        previousServer = System.getProperty("app.server");
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Kalle.setConfig(KalleConfig.newBuilder().converter(new JsonConverter(context)).build());
    }

    @After
    public void tearDown() {
        server.stop(0);
        if (previousServer == null) {
            System.clearProperty("app.server");
        } else {
            System.setProperty("app.server", previousServer);
        }
        // Passes null so the converter installed in setUp is not left in the shared Kalle config
        // for other test classes.
        Kalle.setConfig(null);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s, idling the main looper each time so a
     * callback posted there can run; if nothing arrives it returns null and the caller's first
     * assertion fails.
     */
    private <S> SimpleResponse<S, String> answer(int status, String body, Capture<S> callback) throws InterruptedException {
        this.status = status;
        this.body = body;
        // The host here is not the local server; the test relies on the app.server property to get
        // the request to it.
        Kalle.get("https://app.example:8007/prod-api/app/test").perform(callback);
        for (int i = 0; i < 500 && callback.response == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return callback.response;
    }

    @Test
    public void successCodesParseDataIntoTheCallbacksType() throws Exception {
        // The empty anonymous body binds S to Organization in the subclass's generic signature,
        // which reflection can read; the envelope code is the string "200", not a number.
        SimpleResponse<Organization, String> one = answer(200,
                "{\"code\":\"200\",\"msg\":\"ok\",\"data\":{\"id\":7,\"organizationName\":\"绿源化工\"}}",
                new Capture<Organization>(context) { });
        assertTrue(one.isSucceed());
        assertEquals(7, one.succeed().getId());
        assertEquals("绿源化工", one.succeed().getOrganizationName());

        // Code "0" also counts as success, and a JSON array in data is parsed into a List of the
        // element type.
        SimpleResponse<List<Organization>, String> list = answer(200,
                "{\"code\":\"0\",\"data\":[{\"id\":1},{\"id\":2}]}",
                new Capture<List<Organization>>(context) { });
        assertTrue(list.isSucceed());
        assertEquals(2, list.succeed().size());
        assertEquals(2, list.succeed().get(1).getId());
    }

    @Test
    public void stringDataIsTakenAsItIs() throws Exception {
        // A string in data is returned unchanged as the result rather than being parsed as JSON.
        SimpleResponse<String, String> response = answer(200,
                "{\"code\":\"200\",\"msg\":\"ok\",\"data\":\"已停用\"}", new Capture<String>(context) { });
        assertTrue(response.isSucceed());
        assertEquals("已停用", response.succeed());
    }

    @Test
    public void otherCodesFailWithTheServersMessage() throws Exception {
        // HTTP 200 with envelope code "500": the failure carries msg word for word and there is no
        // success value.
        SimpleResponse<String, String> response = answer(200,
                "{\"code\":\"500\",\"msg\":\"验证码错误\",\"data\":null}", new Capture<String>(context) { });
        assertFalse(response.isSucceed());
        assertEquals("验证码错误", response.failed());
        assertNull(response.succeed());
    }

    @Test
    public void unreadableBodiesFail() throws Exception {
        // The same non-JSON body gives different messages by HTTP status: 200 gives the
        // data-format message, 502 gives "code=502", a tab, then the unknown-error message.
        SimpleResponse<String, String> withOk = answer(200, "<html>ok</html>", new Capture<String>(context) { });
        assertFalse(withOk.isSucceed());
        assertEquals(context.getString(R.string.http_server_data_format_error), withOk.failed());

        SimpleResponse<String, String> withError = answer(502, "<html>Bad Gateway</html>", new Capture<String>(context) { });
        assertFalse(withError.isSucceed());
        assertEquals("code=502\t" + context.getString(R.string.http_exception_unknow_error), withError.failed());
    }

    @Test
    public void dataThatDoesNotFitTheTypeFails() throws Exception {
        // An object in data while the callback expects Integer ends as a failure with the
        // data-format message, not as a thrown exception.
        SimpleResponse<Integer, String> response = answer(200,
                "{\"code\":\"200\",\"data\":{\"id\":3}}", new Capture<Integer>(context) { });
        assertFalse(response.isSucceed());
        assertNull(response.succeed());
        assertEquals(context.getString(R.string.http_server_data_format_error), response.failed());
    }
}
