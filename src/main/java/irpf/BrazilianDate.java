package irpf;

import java.util.GregorianCalendar;

/**
 * Representa uma data com precisão de dia, representada num formato
 * brasileiro.
 */
public class BrazilianDate   {
  private int ano;
  private int mes;
  private int dia;
  
  private GregorianCalendar calendario;
  
  /**
   * MONTH is zero-based in GregorianCalendar, hence the increment so mes is 1 to 12.
   */
  public BrazilianDate()   {
    calendario = new GregorianCalendar();
    ano = calendario.get( GregorianCalendar.YEAR );
    mes = calendario.get( GregorianCalendar.MONTH );
    mes++;
    dia = calendario.get( GregorianCalendar.DATE );
  } // construtor()
  
  /**
   * Accepts 8 characters as ddMMyyyy or 10 characters as dd?MM?yyyy. The separators at positions 2
   * and 5 are not checked. Non-digits throw NumberFormatException.
   */
  public BrazilianDate( String texto ) throws Exception   {
    if( texto.length() == 8 )   {
      dia = Integer.parseInt( texto.substring( 0, 2 ) );
      mes = Integer.parseInt( texto.substring( 2, 4 ) );
      ano = Integer.parseInt( texto.substring( 4 ) );
    } // if
    else if( texto.length() == 10 )   {
      dia = Integer.parseInt( texto.substring( 0, 2 ) );
      mes = Integer.parseInt( texto.substring( 3, 5 ) );
      ano = Integer.parseInt( texto.substring( 6 ) );
    } // else if
    else
      throw new Exception( "Invalid format." );
    // mes - 1 converts back to the calendar's zero-based month. The calendar is lenient, so an
    // out-of-range day or month rolls over there while the fields keep the raw values.
    calendario = new GregorianCalendar( ano, mes - 1, dia );
  } // construtor( String )
  
  /**
   * Retorna a data na forma ano seguido do dia ordinal.
   * @return String com o ano seguido do dia ordinal em 3 dígitos,
   * completado com zeros à esquerda.
   */
  public String getAnoDiaOrdinal()   {
    StringBuffer prefixo = new StringBuffer();
    StringBuffer dia = new StringBuffer();
    int diaOrdinal = calendario.get( GregorianCalendar.DAY_OF_YEAR );
    // The ordinal is padded to three digits: 7 becomes "007", 45 becomes "045", and 200 stays
    // "200".
    if( diaOrdinal < 10 )
      dia.append( "00" );
    else if( diaOrdinal >= 10 && diaOrdinal < 100 )
      dia.append( "0" );
    dia.append( diaOrdinal );
    prefixo.append( ano ).append( dia.toString() );
    return prefixo.toString();
  } // getAnoDiaOrdinal()
  
  /**
   * Retorna o resultado de getAnoDiaOrdinal() a partir do quarto caractere.
   * @return String com o último dígito de um ano de 4 dígitos seguido do dia ordinal
   */
  public String getDiaOrdinal()   {
    // A four-digit year plus three ordinal digits makes 7 characters. Dropping the first 3 leaves
    // the year's last digit and the ordinal, for example "5007". A year with other than four
    // digits shifts this.
    return getAnoDiaOrdinal().substring( 3 );
  } // getDiaOrdinal()
} // classe BrazilianDate
