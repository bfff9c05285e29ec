/*
 * Downloads the response for the current webURL as raw bytes with a GET, reports progress while
 * reading, and returns the bytes in a new StreamResultBean. preLoad and postLoad do nothing. No
 * parser is involved, so getResultBean stays null unless one is installed separately.
 */
package com.pelvario.request.datasource;

import android.content.Context;

import com.pelvario.request.net.HttpNetConnection;
import com.pelvario.request.net.NetConnectionException;
import com.pelvario.request.net.NoNetException;
import com.pelvario.request.result.ResultBean;
import com.pelvario.request.result.StreamResultBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class StreamDataSource extends DataSource {

    public StreamDataSource(Context context) {
        super(context);
    }

    StreamResultBean streamResultBean = null;

    public void setResultBean(StreamResultBean streamResultBean) {
        this.streamResultBean = streamResultBean;
    }

    @Override
    public StreamResultBean loadData() throws NoNetException, NetConnectionException,
            InterruptedIOException {
        // Connection failures propagate unchanged as NoNetException, NetConnectionException or
        // InterruptedIOException.
        HttpNetConnection.NetParams connectionDatas = getInputStream();
        InputStream inputStream = connectionDatas.inputStream;
        setTotalSize(connectionDatas.contentLength);
        StreamResultBean kResult = new StreamResultBean();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] byteArray = new byte[1024];
        int readNumBytes = 0;
        long tempSize = 0;

        try {
            while ((readNumBytes = inputStream.read(byteArray, 0, 1024)) != -1) {
                tempSize += readNumBytes;
                // Percentage of contentLength read so far; for example, 1024 of 4096 bytes gives
                // 25.
                int kpercent = (int) ((tempSize * 100) / connectionDatas.contentLength);
                setCurrentSize(kpercent);
                baos.write(byteArray, 0, readNumBytes);
                baos.flush();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            // Any IOException while reading, an InterruptedIOException included, leaves as
            // NetConnectionException, so the task reports it as code 2 rather than 1.
            throw new NetConnectionException("read : " + e1, e1);
        } finally {
            try {
                // Closed on every path, including after a failed read.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        kResult.resultByte = baos.toByteArray();
        return kResult;
    }

    @Override
    public void postLoad(ResultBean result) {

    }

    @Override
    public void preLoad() {

    }

}
