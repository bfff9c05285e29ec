/*
 * Checks how NetResponseManager reads probe answers and how Net reports a failed request. Before
 * each test, the delegate is replaced by one that appends to two lists, codes and items, so the
 * i-th entry of each comes from the same call. The portal values the manager keeps are read back
 * through the application's ShareAuthenticationItem instance. The second test also needs the
 * server and waitFor from AppTest, because a followed page arrives later.
 */
package com.pelvario.net;

import com.kevin.qjzh.smart.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How the probe's answers are read: the answer's code picks the reader, and the reader tells the
 * delegate the outcome (SUCCESS, FAILED or the code of a followed page) with the portal's
 * parameters, which are also stored.
 */
public class NetResponseManagerTest extends AppTest {

    private static final String PORTAL = "http://10.0.0.1:8080/portal/auth?wlanacip=10.0.0.1&wlanuserip=10.0.0.7"
            + "&wlanusermac=02:00:00:00:00:07&wlanapmac=0a:1b:2c:3d:4e:01&wlanacname=ac-1&ssid=eLuoHu(free)";

    private NetResponseManager manager;
    /**
     * JUnit makes a new test instance per method, so both lists start empty in every test.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final List<AuthenticationItem> items = new ArrayList<>();

    @Before
    public void listen() {
        manager = new NetResponseManager(RuntimeEnvironment.getApplication());
        manager.delegate = (code, item) -> {
            codes.add(code);
            items.add(item);
        };
    }

    /**
     * Reads the copy the manager stored for the app, not the one handed to the delegate.
     */
    private AuthenticationItem stored() {
        return ShareAuthenticationItem.getInstance(RuntimeEnvironment.getApplication()).getAuthenticationItem();
    }

    @Test
    public void aRedirectGivesThePortalFromItsLocationAndOtherCodesNothing() {
        manager.onResponseData(Collections.singletonMap("location", Collections.singletonList(PORTAL.replace("&", " &"))), "", 302);
        assertEquals(List.of(ResponseCodeBase.SUCCESS), codes);
        AuthenticationItem item = items.get(0);
        assertEquals("http://10.0.0.1:8080/", item.getUrl());
        assertEquals("10.0.0.1", item.getWlanacip());
        assertEquals("10.0.0.7", item.getWlanuserip());
        assertEquals("02:00:00:00:00:07", item.getWlanusermac());
        assertEquals("0a:1b:2c:3d:4e:01", item.getWlanapmac());
        assertEquals("ac-1", item.getWlanacname());
        // The ssid is only checked on the stored item.
        assertEquals("eLuoHu(free)", stored().getSsid());

        // A 302 without a "location" header reports FAILED with a null item.
        manager.onResponseData(Collections.<String, List<String>>emptyMap(), "", 302);
        assertEquals(List.of(ResponseCodeBase.SUCCESS, ResponseCodeBase.FAILED), codes);
        assertNull(items.get(1));
        // Code 500 is not read at all, even with an online marker in the body: the count stays at
        // 2.
        manager.onResponseData(null, "<!--STATUS OK-->", 500);
        assertEquals(2, codes.size());
    }

    @Test
    public void aPageTellsOnlineFailureOrThePortalAndAScriptIsFollowed() {
        // Expected outcomes: the marker in the body gives SUCCESS with no item, and a null body
        // gives FAILED. A script that leads to the portal gives FAILED along with the parsed
        // portal item.
        manager.onResponseData(null, "<html><body><!--STATUS OK--></body></html>", 200);
        manager.onResponseData(null, null, 200);
        manager.onResponseData(null, "<script>location.href='" + PORTAL + "'</script>", 200);
        assertEquals(List.of(ResponseCodeBase.SUCCESS, ResponseCodeBase.FAILED, ResponseCodeBase.FAILED), codes);
        assertNull(items.get(0));
        assertNull(items.get(1));
        assertEquals("10.0.0.7", items.get(2).getWlanuserip());

        // A page whose script leads elsewhere is fetched and read: here the stand-in's portal page.
        String portalPage = server.baseUrl() + "portal/auth";
        // This page is fetched off the test thread, so the test polls until a fourth call arrives.
        // That call reports the page's HTTP code 200, and the stored values come from the served
        // page.
        manager.onResponseData(null, "<script>location.href='" + portalPage + "'</script>", 200);
        waitFor(() -> codes.size() == 4);
        assertEquals(200, (int) codes.get(3));
        assertEquals(server.baseUrl(), items.get(3).getUrl());
        assertEquals("standin-ac", stored().getWlanacname());
        assertTrue(stored().getWlanusermac().startsWith("02:00:00:00:"));
    }

    /**
     * A probe whose request fails reports the failure: no headers, no body.
     */
    @Test
    public void aFailedProbeIsReported() throws Exception {
        List<String> told = new ArrayList<>();
        Net net = new Net();
        net.delegate = (header, body, code) -> told.add(header + " " + body + " " + code);
        // Port 0 picks a free port; closing it at once leaves nothing listening there, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // The assert right after excute expects the delegate to have been called before excute
        // returns. A failure is joined as null header, null body and code -1.
        net.excute("http://127.0.0.1:" + closed.getLocalPort() + "/probe");
        assertEquals(List.of("null null -1"), told);
    }
}
