/*
 * Base for parsers that hold the result bean and request parameters given by
 * DataSource.setJsonParserAndResult. Subclasses implement setInputStreamString to fill the bean,
 * and getParserResult and getkResult both return that same bean.
 */
package com.pelvario.request.datasource;

import com.pelvario.request.param.ParamBean;
import com.pelvario.request.result.ResultBean;

public abstract class JsonParser implements IDataParser {

    private ResultBean kResult;
    private byte[] kByte;

    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    @Override
    public byte[] getParserByte() {
        return kByte;
    }

    @Override
    public ResultBean getParserResult() {
        return kResult;
    }

    protected ResultBean getkResult() {
        return kResult;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    protected void setkResult(ResultBean kResult) {
        this.kResult = kResult;
    }

}
