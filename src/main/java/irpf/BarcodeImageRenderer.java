/*
 * Draws a bar pattern from the inherited texto onto a white image and saves it as a JPEG at the
 * given path. Each character sets the width of the next element, and elements alternate between
 * gaps and drawn bars.
 */
package irpf;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;

// Referenced classes of package irpf:
//			CampoTextoBase

public class BarcodeImageRenderer extends CampoTextoBase
{

    public BarcodeImageRenderer()
    {
    }

    public void writeAt(String path, int x, int y, int height)
    {
        // The canvas is a fixed 700 by 30 pixels.
        BufferedImage img = new
            BufferedImage(700, 30, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        boolean bar = false;
        int x0 = x;
        int y0 = y;
        int dimension = 0;
        g.setColor(Color.white);
        g.fillRect(0, 0, 700, 30);
        g.setColor(Color.black);
        // Elements start as a gap: for "NW" from x=10, N leaves 10–12 blank and W fills 12–16 for
        // height pixels.
        for(int i = 0; i < texto.length(); i++)
        {
            switch(texto.charAt(i))
            {
            // '!' uses the inherited tamanhoMaximo width and forces a gap, so the element after it
            // is always a bar.
            case 33: // '!'
                dimension = tamanhoMaximo;
                bar = false;
                break;

            case 78: // 'N'
                dimension = 2;
                break;

            case 87: // 'W'
                dimension = 4;
                break;

            default:
                // Any other character ends the method with no file written.
                return;
            }
            // bars and spaces alternate
            if(bar)
                g.fillRect(x0, y0, dimension, height);
            x0 += dimension;
            bar = !bar;
        }

        // Write errors are printed, not passed to the caller.
        try
        {
            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(new FileOutputStream(path));
            encoder.encode(img);
            encoder.getOutputStream().close();
        }
        catch(Exception ex)
        {
            System.out.println("Exceção render");
            ex.printStackTrace();
        }
    }
}
