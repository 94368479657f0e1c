/*
 * Holds six string constants, each computed once when the class loads by passing a literal to one
 * of two decoding helpers, alternating card-info and key values; a throwing helper fails class
 * initialization.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;

public class Constants3 {
    public static final String firstCardInfoText = HLCardInfo.unscramble("");
    public static final String firstKeyText = StringKeys4.decodeXorString("");
    public static final String secondCardInfoText = HLCardInfo.unscramble("");
    public static final String secondKeyText = StringKeys4.decodeXorString("");
    public static final String thirdCardInfoText = HLCardInfo.unscramble("");
    public static final String thirdKeyText = StringKeys4.decodeXorString("");
}
