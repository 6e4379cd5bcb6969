/*
 * Declares an empty public class with no fields or methods.
 */
package irpf;

public class hi$1
{

}
