/*
 * Copies everything from is to os in 1024-byte chunks until read returns -1. Any exception stops
 * the copy without telling the caller, and neither stream is closed here.
 */
package com.solrolix;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	public static void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            // Writes only count bytes, so a short final read of 300 bytes writes just those 300.
            for (int count;(count=is.read(bytes, 0, buffer_size))!=-1;)
            os.write(bytes, 0, count);
        }
        catch(Exception ex){}
    }
}
