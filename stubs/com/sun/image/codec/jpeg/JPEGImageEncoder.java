/*
 * Stand-in for com.sun.image.codec.jpeg (gone from current JDKs): only the members the program
 * calls, encoding through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {
	private final OutputStream saida;

	JPEGImageEncoder(OutputStream saida) {
		this.saida = saida;
	}

	public OutputStream getOutputStream() {
		return saida;
	}

	public void encode(BufferedImage imagem) throws IOException {
		if (!ImageIO.write(imagem, "jpg", saida))
			throw new IOException("no JPEG writer");
	}
}
