package irpf;

/**
 * Ensures that the receipt has been filled in and is valid
 * if the previous declaration indicator has been set
 *
 */
public class PreviousReceiptValidator extends ValidationRule {
  private CampoLogico retificadora;

  public PreviousReceiptValidator(byte level, CampoLogico retificadora) {
    super(level);
    // The receipt field is always marked required.
    setRequired(true);
    this.retificadora = retificadora;
  }

  /**
   * A null result means no problem. The receipt is checked only when retificadora is
   * affirmative.
   */
  public OperationResult validate() {
    if (!retificadora.isAfirmativo()) {
      return null;
    } else if (getField().isEmpty()) {
      // A missing receipt is reported with level 2.
      return new OperationResult(
        "O número do recibo da declaração anterior não foi preenchido",
        (byte) 2
      );
    } else if (!Hasher.isValid(getField().getValue())) {
      return new OperationResult(
        "\"" + getField().getLabel() + "\" " + "inválido"
      );
    }
    return null;
  }
}
