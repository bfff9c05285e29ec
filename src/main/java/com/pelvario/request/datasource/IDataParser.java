/*
 * Contract for turning a response string into a ResultBean and raw bytes.
 */
package com.pelvario.request.datasource;

import com.pelvario.request.result.ResultBean;

public interface IDataParser {


    void setInputStreamString(String data);

    byte[] getParserByte();

    ResultBean getParserResult();

}
