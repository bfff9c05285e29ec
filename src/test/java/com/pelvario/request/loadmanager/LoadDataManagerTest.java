/*
 * Runs feedback and near-Wi-Fi load managers end to end against the server from AppTest. Each test
 * sets a param on a manager and passes it to run, which attaches a recording delegate, executes,
 * and blocks until a result or an error arrives. Posted feedback is checked against the server's
 * own record of what it received.
 */
package com.pelvario.request.loadmanager;

import com.kevin.qjzh.smart.AppTest;
import com.pelrovio.frame.app.App;
import com.pelvario.request.datasource.ResponseDataDelegate;
import com.pelvario.request.datasource.StringDataSource;
import com.pelvario.request.param.FeedBackParam;
import com.pelvario.request.param.NearWifiParam;
import com.pelvario.request.result.NearListItemResultBean;
import com.pelvario.request.result.ResultBean;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The old request stack (load manager, DataSource, HttpNetConnection, parser) against the
 * stand-in server: an encrypted POST and a GET with its parameters in the URL.
 */
public class LoadDataManagerTest extends AppTest {

    /** What reached the delegate. */
    private static class Delegate implements ResponseDataDelegate {
        /**
         * Written from the delegate callbacks while waitFor polls from the test thread; volatile
         * makes each write visible to that poll.
         */
        volatile ResultBean result;
        volatile Throwable error;

        @Override
        public void responseResultData(ResultBean data) {
            result = data;
        }

        /**
         * Ignored, since run stops waiting only on a result or an error.
         */
        @Override
        public void responseFinished(ResultBean bean) {
        }

        @Override
        public void responseNetError(ResultBean bean, Throwable e) {
            error = e;
        }
    }

    private static Delegate run(LoadDataManager<?> manager) {
        Delegate delegate = new Delegate();
        manager.isShowProgress(false);
        manager.setResponseDataDelegate(delegate);
        manager.execute();
        // Returns on either outcome. An error then fails the next assert, which prints the
        // exception, instead of leaving a null result for the caller.
        waitFor(() -> delegate.result != null || delegate.error != null);
        assertNull(delegate.error);
        return delegate;
    }

    @Test
    public void feedbackIsPostedAndNearWifiFetched() {
        LoadFeedBackDataManager feedback = new LoadFeedBackDataManager(App.getContext());
        FeedBackParam param = new FeedBackParam();
        param.setUuid("uuid-303");
        param.setContent1("网速慢,信号差,很慢");
        param.setContent2("13000000303");
        feedback.setParam(param);
        // The managers share no state, so one test runs both in a row.
        ResultBean result = run(feedback).result;
        // Checks both the raw code in the answer and the success flag the parser derives from it.
        assertEquals("0000", result.code);
        assertEquals(ResultBean.SUCCESS, result.codeSuccess);
        // Reads the last entry, which is the one this call posted.
        List<Map<String, String>> sent = server.feedbacks();
        // Commas and non-ASCII text must arrive exactly as set.
        assertEquals("网速慢,信号差,很慢", sent.get(sent.size() - 1).get("content1"));
        assertEquals("13000000303", sent.get(sent.size() - 1).get("content2"));

        LoadNearWifiDataManager near = new LoadNearWifiDataManager(App.getContext());
        NearWifiParam at = new NearWifiParam();
        at.setLat("22.5440");
        at.setLng("114.1220");
        at.setRadius("1000");
        at.setPageNumber("1");
        at.setPageSize("10");
        near.setParam(at);
        // The near-Wi-Fi parser yields a NearListItemResultBean. The two entries must keep the
        // server's order.
        List<NearListItemResultBean.NearItemResultBean> found = ((NearListItemResultBean) run(near).result).getArray();
        assertEquals(2, found.size());
        assertEquals("东门南路21号", found.get(0).getAddress());
        assertEquals("东门老街12号", found.get(1).getAddress());
    }

    @Test
    public void feedbackKeepsItsSlashesQuotesAndLines() {
        LoadFeedBackDataManager feedback = new LoadFeedBackDataManager(App.getContext());
        FeedBackParam param = new FeedBackParam();
        param.setUuid("uuid-304");
        // A slash, a line break and double quotes must reach the server unchanged.
        param.setContent1("很慢/断线\n\"东门\"");
        feedback.setParam(param);
        assertEquals("0000", run(feedback).result.code);
        List<Map<String, String>> sent = server.feedbacks();
        assertEquals("很慢/断线\n\"东门\"", sent.get(sent.size() - 1).get("content1"));
    }

    /**
     * A source without its parser loads nothing and says so with a null result.
     */
    @Test
    public void aSourceWithoutParserGivesNoResult() throws Exception {
        // A data source built with only a context has no parser, and loadData returns null instead
        // of throwing.
        assertNull(new StringDataSource(App.getContext()).loadData());
    }
}
