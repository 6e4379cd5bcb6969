package irpf;

/**
 * The choice of a declaration in a list of declarations.
 */
public class DeclarationSelection {
}
