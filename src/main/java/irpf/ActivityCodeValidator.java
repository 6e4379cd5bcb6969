/*
 * Checks that the target activity-code field is filled whenever any of five related code fields
 * holds a value. It returns an error result when the target is empty and null in every other case.
 * The operation byte goes to the ValidationRule base, and the rule is marked as required when
 * constructed.
 */
package irpf;

/**
 * Encapsula uma regra de validação para o código de atividade econômica.
 */
public class ActivityCodeValidator extends ValidationRule 
{
  private CampoDado code1;
  private CampoDado code2;
  private CampoDado code3;
  private CampoDado code4;
  private CampoDado code5;
  private CampoDado alvo;

  /**
   * The target field is the second parameter, placed between code1 and code2, so callers must pass
   * arguments in exactly this order.
   */
  public ActivityCodeValidator( final byte operacao,
                                final CampoDado code1,
                                final CampoDado alvo,
                                final CampoDado code2,
                                final CampoDado code3,
                                final CampoDado code4,
                                final CampoDado code5 ) 
  {
    super( operacao );
    this.code1 = code1;
    this.code2 = code2;
    this.code3 = code3;
    this.code4 = code4;
    this.code5 = code5;
    this.alvo = alvo;
    
    this.setRequired( true );
  }
    
  public OperationResult validate()  
  {
    // se pelo menos um dos códigos estiver preenchido
    if( !code1.isEmpty() || !code2.isEmpty() || !code3.isEmpty() || !code4.isEmpty() || !code5.isEmpty() )
    {
      if( alvo.isEmpty() )
      {        
        return new OperationResult( "Informe primeiramente o código da atividade" );
      }
    }
    return null;
  }
}
