/*
 * Holds shared integer constants and a set of string constants that are computed once, in
 * declaration order, when the class is first initialized. The integers are compile-time constants,
 * so the Java compiler inlines them into the classes that use them, and changing one needs those
 * callers recompiled. FilterSpinnerListener, for instance, compares spinner positions against
 * ZERO_B, ONE_B, TWO_B and FOUR through SEVEN minus one. The string fields are not compile-time
 * constants, because each is the result of a static method call on AuthResult or
 * SlidingActivityHelper. If any of those calls throws, the first access fails with
 * ExceptionInInitializerError and later accesses fail with NoClassDefFoundError.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

/**
 	앱 내부에서 사용할 각종 상수 모음.
 */
public class Constants2 {
	/**
	 * ZERO_A, ONE_A and TWO_A repeat the values of ZERO_B, ONE_B and TWO_B but are separate
	 * fields, so moving a caller between the two groups changes nothing at run time while the
	 * values match.
	 */
	public static final int			ZERO_A				= 0;
	
	public static final int			ONE_A				= 1;

	public static final int			TWO_A				= 2;

	/**
	 * STRING_KEY_01 to STRING_KEY_67 are assigned in textual order during static initialization.
	 * Odd-numbered keys come from AuthResult.xorDecode and even-numbered ones from
	 * SlidingActivityHelper.iiiiiiIIiiI, so a key's number tells which class must load
	 * successfully for it to be set.
	 */
	public static final String		STRING_KEY_01		= AuthResult.xorDecode("");

	public static final String		STRING_KEY_02		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String		STRING_KEY_03		= AuthResult.xorDecode("");

	public static final String		STRING_KEY_04		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String		STRING_KEY_05		= AuthResult.xorDecode("");

	public static final String		STRING_KEY_06		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_07 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_08 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_09 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_10 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_11 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_12 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_13 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_14 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_15 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_16 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_17 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_18 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_19 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_20 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_21 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_22 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_23 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_24 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_25 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_26 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_27 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_28 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_29 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_30 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_31 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_32 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_33 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_34 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_35 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_36 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_37 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_38 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_39 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_40 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_41 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_42 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_43 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_44 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_45 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_46 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_47 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_48 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_49 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_50 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_51 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_52 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_53 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_54 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_55 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_56 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_57 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_58 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_59 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_60 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_61 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_62 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_63 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_64 		= SlidingActivityHelper.iiiiiiIIiiI("");

	public static final String 		STRING_KEY_65 		= AuthResult.xorDecode("");

	public static final String 		STRING_KEY_66 		= SlidingActivityHelper.iiiiiiIIiiI("");

	/**
	 * STRING_KEY_67 is the last string constant; the integers declared below it are plain literals
	 * and depend on neither calling class.
	 */
	public static final String 		STRING_KEY_67 		= AuthResult.xorDecode("");

	/**
	 * ZERO_B, ONE_B and TWO_B are the first three spinner positions that FilterSpinnerListener
	 * tests: 0, 1 and 2.
	 */
	public static final int			ZERO_B				= 0;
	
	public static final int			ONE_B				= 1;

	public static final int			TWO_B				= 2;

	public static final int			ZERO_C				= 0;

	public static final int			ZERO_D				= 0;

	/**
	 * The REQUEST_ values, from 100 to 2003, are pairwise distinct, so any two can be told apart
	 * when compared as codes; FLAG_3 (3) sits among them without matching any of them.
	 */
	public static final int			REQUEST_100			= 100;
	
	
	public static final int			REQUEST_101			= 101;


	public static final int			REQUEST_102			= 102;


	public static final int			REQUEST_200			= 200;


	public static final int			FLAG_3				= 3;

	public static final int			REQUEST_300			= 300;

	public static final int			REQUEST_301			= 301;

	public static final int			REQUEST_400			= 400;


	public static final int			REQUEST_401			= 401;

	public static final int			REQUEST_1001		= 1001;


	public static final int			REQUEST_1002		= 1002;
	

	public static final int			REQUEST_1003		= 1003;
	

	public static final int			REQUEST_2000		= 2000;

	public static final int			REQUEST_2001		= 2001;

	public static final int			REQUEST_2002		= 2002;

	public static final int			REQUEST_2003		= 2003;

	/**
	 * FOUR to SEVEN are used minus one as spinner positions 3 to 6 in FilterSpinnerListener. EIGHT
	 * has no such use there, so position 7 matches no branch.
	 */
	public static final int			FOUR				= 4;

	public static final int			FIVE				= 5;

	public static final int			SIX					= 6;

	public static final int			SEVEN				= 7;

	public static final int			EIGHT				= 8;
	
	/**
	 * FLAG_1A holds the same value as ONE_A and ONE_B, 1, but is a separate field.
	 */
	public static final int 		FLAG_1A				= 1;
}
