/*
 * Declares an empty public class with no fields or methods.
 */
package builder;

public class Weapon
{
}
