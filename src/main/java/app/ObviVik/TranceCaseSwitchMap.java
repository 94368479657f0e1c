/*
 * Fills a table indexed by TranceCase ordinal, mapping step1, step2 and step3 to 1, 2 and 3, while
 * other constants keep 0. Each assignment catches NoSuchFieldError on its own, so a missing
 * constant leaves only its own slot unset.
 */
package app.ObviVik;

public class TranceCaseSwitchMap
{

  /** Lookup table from TranceCase ordinals to switch case indexes. */
  public static final int[] ordinalMap = new int[TranceCase.values().length];

  static
  {
    try
    {
      ordinalMap[TranceCase.step1.ordinal()] = 1;
    }
    catch ( final NoSuchFieldError ex1 )
    {
    }

    try
    {
      ordinalMap[TranceCase.step2.ordinal()] = 2;
    }
    catch( final NoSuchFieldError ex2 )
    {
    }

    try
    {
      ordinalMap[TranceCase.step3.ordinal()] = 3;
    }
    catch( final NoSuchFieldError ex3 )
    {
    }
  }

}
