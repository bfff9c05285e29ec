/*
 * Sends the feedback request through LoadDataManager's shared execute path, then turns the
 * server's answer code into the ResultBean's success flag, which the caller's delegate reads.
 */
package com.pelvario.request.loadmanager;

import android.content.Context;

import com.pelvario.net.NetConstant;
import com.pelvario.request.datasource.DataSource;
import com.pelvario.request.datasource.StringJsonParser;
import com.pelvario.request.param.FeedBackParam;
import com.pelvario.request.result.ResultBean;

/**
 * 意见反馈: POST userFaceback with the encrypted FeedBackParam; the answer is a plain ResultBean.
 */
public class LoadFeedBackDataManager extends LoadDataManager<FeedBackParam> {

    public LoadFeedBackDataManager(Context context) {
        super(context);
    }

    @Override
    public void execute() {
        execute(NetConstant.AUTHENTICATION_FeedBack, DataSource.SUBWeb_Function.POST,
                FeedBackParser.class, new ResultBean());
    }

    /**
     * Only code "0000" counts as SUCCESS.
     */
    public static class FeedBackParser extends StringJsonParser {

        @Override
        protected void parseResult(Object array) {
            // Runs only after StringJsonParser has filled code from valid JSON, so {"code":"0000"}
            // gives SUCCESS; any other code, or an empty one from a missing field, stays FAILURE.
            // The array value is ignored.
            getkResult().codeSuccess = "0000".equals(getkResult().code)
                    ? ResultBean.SUCCESS : ResultBean.FAILURE;
        }
    }
}
