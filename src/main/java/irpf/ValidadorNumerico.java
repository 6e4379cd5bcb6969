package irpf;

import java.awt.Component;

/**
 * Interface ValidadorNumerico
 * 
 * Define as operacoes de validacao de numeros a serem disponibilizadas pela
 * implementacao de um validador de campos.
 */
public interface ValidadorNumerico
{
  /**
   * Arredonda um numero decimal.
   * 
   * @param va_numero : numero a ser tratado
   * @param componenteErro : componente de edicao associado ao numero
   */
  public int arredondarDecimal(double va_numero, Component componenteErro);

  /**
   * Trunca um numero decimal.
   * 
   * @param va_numero : numero a ser tratado
   * @param componenteErro : componente de edicao associado ao numero
   */
  public int truncarDecimal(double va_numero, Component componenteErro);

  /**
   * Formata um numero decimal.
   * 
   * @param va_numero : numero a ser tratado
   * @param componenteErro : componente de edicao associado ao numero
   */
  public int formatarDecimal(double va_numero, Component componenteErro);

  /**
   * Trunca um numero inteiro.
   * 
   * @param va_numero : numero a ser tratado
   * @param componenteErro : componente de edicao associado ao numero
   */
  public int truncarInteiro(int va_numero, Component componenteErro);

  /**
   * Formata um numero inteiro.
   * 
   * @param va_numero : numero a ser tratado
   * @param componenteErro : componente de edicao associado ao numero
   */
  public int formatarInteiro(int va_numero, Component componenteErro);

  /**
   * Arredonda um numero inteiro.
   * 
   * @param va_numero
   * @param componenteErro
   */
  public int arredondarInteiro(int va_numero, Component componenteErro);

}
