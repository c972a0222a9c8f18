/*
 * Drives PostUserVipInfoPresenterImpl against a JDK HttpServer on a free loopback port that
 * answers every request with one fixed JSON reply. serve starts the server and points the
 * fuziprinter.server property at it; ask stores a token and fires the request; the anonymous view
 * records which callback ran. Each test waits on the main looper through TestSupport.waitUntil,
 * then checks the recorded request and the callbacks. The cases cover code 1, another code, code
 * -201 and a port with nothing listening.
 */
package com.elrivia.fuziprinter.http.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elrivia.fuziprinter.TestSupport;
import com.elrivia.fuziprinter.apiBody.UserVipInfoBody;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserVipInfoBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserVipInfoPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserVipInfoResultView;
import com.elrivia.fuziprinter.ui.activity.LoginActivity;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ApiModelImpl's reply handling (request() through BaseObserver) as MainFragment uses it, with the
 * VIP-info presenter against a scripted server in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiReplyTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread writes it while the test thread reads it.
     */
    private volatile String requestLine;
    /**
     * Set only by the view callbacks; in the -201 case both this and error must stay null.
     */
    private BaseBean<List<UserVipInfoBean>> success;
    private String error;

    private final PostUserVipInfoResultView view = new PostUserVipInfoResultView() {
        @Override
        public void successPostUserVipInfo(BaseBean<List<UserVipInfoBean>> bean) {
            success = bean;
        }

        @Override
        public void errorPostUserVipInfo(String msg) {
            error = msg;
        }
    };

    /** Answers every request with reply and keeps "path token body" of the last one. */
    private void serve(String reply) throws Exception {
        // Port 0 lets the OS pick a free port, which is read back from getAddress() below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Joins the path, the user-token header and the raw body with spaces; a missing header
            // would show as the text null.
            requestLine = exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("user-token")
                    + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Passing the exact length sends the body with a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("fuziprinter.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void ask() {
        AppConfig.setToken("tok7");
        // The token and user id are set here so the first test can check both in the recorded
        // request.
        new PostUserVipInfoPresenterImpl(view).PostUserVipInfoResult(new UserVipInfoBody(7));
    }

    @After
    public void tearDown() {
        if (server != null) {
            // An argument of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void codeOneReachesSuccessWithTheParsedData() throws Exception {
        serve("{\"code\":\"1\",\"msg\":\"ok\",\"data\":[{\"vipId\":1,\"vipFlag\":true}]}");
        ask();
        // Waiting for either callback lets a wrong branch fail the assertions below instead of
        // timing out.
        TestSupport.waitUntil("success", () -> success != null || error != null);
        assertEquals("/api/v1/postUserVipInfo tok7 {\"userId\":7}", requestLine);
        assertNull(error);
        assertEquals(1, success.getObj().get(0).getVipId());
        assertTrue(success.getObj().get(0).isVipFlag());
    }

    @Test
    public void anotherCodeReachesErrorWithTheServerMsg() throws Exception {
        serve("{\"code\":\"1001\",\"msg\":\"no such user\",\"data\":null}");
        ask();
        TestSupport.waitUntil("error", () -> error != null || success != null);
        assertEquals("no such user", error);
        assertNull(success);
    }

    @Test
    public void anExpiredLoginClearsItAndOpensLoginWithNeitherCallback() throws Exception {
        serve("{\"code\":\"-201\",\"msg\":\"expired\"}");
        ask();
        // peekNextStartedActivity leaves the Intent in the queue; getNextStartedActivity below
        // then takes it out for the check.
        TestSupport.waitUntil("the login screen",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppConfig.getToken());
        assertNull(success);
        assertNull(error);
    }

    @Test
    public void aNetworkFailureReachesError() throws Exception {
        int port;
        // Binding to port 0 and closing at once finds a port that was just free, so the request
        // meets nothing listening and fails to connect.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        System.setProperty("fuziprinter.server", "http://127.0.0.1:" + port);
        ask();
        TestSupport.waitUntil("error", () -> error != null || success != null);
        // No reply arrives in this case, so the error text comes from the client side rather than
        // from a server msg.
        assertEquals("暂未获取到数据,请稍后重试", error);
    }
}
