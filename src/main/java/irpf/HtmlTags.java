/*
 * Holds HTML tag pieces, alignment names, a font style and bold markers as public static strings.
 */
package irpf;

public class HtmlTags {
  public static String openTag = "<";
  public static String closeTag = ">";
  public static String slash = "/";
  public static String alignRight = "Right";
  public static String alignLeft = "Left";
  public static String alignCenter = "Center";
  public static String alignTop = "Top";
  public static String smallFontStyle = "font-size: 9pt";
  public static String boldAttr = "BOLD";
  public static String boldOpen = "<B>";
  /**
   * This is built from the pieces above, giving <BR/>. Static fields are set in the order they
   * appear, so those pieces already hold their values here.
   */
  public static String lineBreak = openTag + "BR" + slash + closeTag;
  public static String boldClose = "</B>";
}
