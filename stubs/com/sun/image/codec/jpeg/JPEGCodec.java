/*
 * Stand-in for com.sun.image.codec.jpeg (gone from current JDKs): only the members the program
 * calls, encoding through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(OutputStream saida) {
		return new JPEGImageEncoder(saida);
	}
}
