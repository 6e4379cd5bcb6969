/*
 * Parses an HTML string during construction with Swing's HTML parser, feeding events to the
 * caller's callback or, when none is given, to a default one that gathers the text chunks into
 * texto.
 */
package irpf;

import java.io.IOException;
import java.io.StringReader;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public class HtmlTextExtractor
{
  private String texto;
  private HTMLEditorKit.ParserCallback callback;
  
  public HtmlTextExtractor(String anHtmlString, HTMLEditorKit.ParserCallback aCallback)
  {
    StringReader reader = new StringReader(anHtmlString);
    // The anonymous subclass redeclares the protected getParser as public so it can be called from
    // here.
    HTMLEditorKit.Parser parser = new HTMLEditorKit()
    {
      public HTMLEditorKit.Parser getParser()
      {
        return super.getParser();
      }
    }.getParser();
    if (aCallback == null) {
      this.callback = new HTMLEditorKit.ParserCallback()
      {
        public void handleText(char[] anData, int aPos)
        {
          if (HtmlTextExtractor.this.texto == null) {
            HtmlTextExtractor.this.texto = String.copyValueOf(anData);
          } else {
            // Chunks are joined with one space, e.g. "a" then "b" gives "a b"; the first chunk is
            // taken as is.
            HtmlTextExtractor.this.texto = (HtmlTextExtractor.this.texto + " " + String.copyValueOf(anData));
          }
        }
        
        public void handleStartTag(HTML.Tag aTag, MutableAttributeSet anAttSet, int aPos) {}
        
        public void handleEndTag(HTML.Tag aTag, int aPos) {}
        
        public void handleSimpleTag(HTML.Tag aTag, MutableAttributeSet anAttSet, int aPos) {}
        
        public void handleComment(char[] anData, int aPos) {}
        
        public void handleError(String anErrorMsg, int aPos) {}
      };
    } else {
      this.callback = aCallback;
    }
    try
    {
      // The third argument tells the parser to ignore charset declarations; an IOException is only
      // printed and construction still finishes.
      parser.parse(reader, this.callback, true);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
