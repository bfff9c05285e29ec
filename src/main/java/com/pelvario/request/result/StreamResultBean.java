/*
 * Carries a raw byte array, resultByte, beside the common result fields.
 */
package com.pelvario.request.result;

public class StreamResultBean extends ResultBean {
    public byte[] resultByte;
}
