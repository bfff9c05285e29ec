/*
 * Wraps an HTTP entity so every write of its body goes through CountingOutputStream, which reports
 * the running byte total to a ProgressListener.
 */
package com.kevin.qjzh.download;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

	public class ProgressOutHttpEntity extends HttpEntityWrapper {
	    private ProgressListener listener;  
	    public ProgressOutHttpEntity(final HttpEntity wrapped, final ProgressListener listener) {  
	        super(wrapped);  
	        this.listener = listener;  
	    }  

	    @Override  
	    public void writeTo(final OutputStream out) throws IOException {  
	        // A stream that already counts is used as is, so bytes are not counted twice.
	        this.wrappedEntity.writeTo(  
	        		out instanceof CountingOutputStream ? out: new CountingOutputStream(out, listener));  
	    }  

	    public interface ProgressListener {  
	        void transferred(long transferedBytes);
	    }  

	    public class CountingOutputStream extends FilterOutputStream {  
	        private ProgressListener listener;  
	        private long transferred;  

	        CountingOutputStream(final OutputStream out,final ProgressListener listener) {  
	            super(out);  
	            this.listener = listener;  
	            this.transferred = 0;  
	        }  

	        @Override
	        public void write(byte[] b, int off, int len) throws IOException {  
	        	// Writes the whole range at once instead of calling super.write, whose
	        	// FilterOutputStream version loops through write(int) and would count each byte a
	        	// second time.
	        	out.write(b, off, len);
	            this.transferred += len;  
	            // Passes the running total, not the chunk size, e.g. chunks of 4096 and 2048
	            // report 4096 then 6144.
	            this.listener.transferred(this.transferred);  
	          
	        }  
	        @Override
	        public void write(int b) throws IOException {  
	        	out.write(b);
	            this.transferred++;  
	            this.listener.transferred(this.transferred);  
	        }  
	    }  
	}
