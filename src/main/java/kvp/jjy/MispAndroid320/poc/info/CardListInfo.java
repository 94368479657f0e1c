/*
 * Keeps the user's card choices in a preference store named by prefName: the main card and issuer
 * codes, the card in use, the widget card, two boolean flags, a member value and a JSON copy of a
 * card-list response. Each accessor opens a fresh MispPreference and catches any exception, with
 * getters falling back to a default. The KVP card code is kept in a separate store named after its
 * own key. An in-memory PayBoocCardInfo list supports lookups by code, by default flag and by type
 * "3100". Only setQuataZaCards fills that list, and the saved JSON is never read back into it.
 */
package kvp.jjy.MispAndroid320.poc.info;

import com.google.gson.Gson;

import java.util.List;

import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo;
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;

import unnamed.CardListResult;
import unnamed.NfcCardManager;

public class CardListInfo {
    private static CardListInfo instance;
    private final String prefName = "PREF_NAME_CARDLIST";
    public final String mainCardCodeKey = "PREF_KEY_MAINCARDCODE";
    public final String mainIssuerCodeKey = "PREF_KEY_MAINISSUERCODE";
    public final String useCardKey = "PREF_KEY_USECARD";
    public final String widgetCardKey = "PREF_KEY_WIDGETCARD";
    public final String pbMnyMovedKey = "PREF_KEY_PB_MNY_MOVED";
    public final String memberKey = "PREF_KEY_MEMBER";
    public final String pbMnyWidgetCancelKey = "PREF_KEY_PB_MNY_WIDGET_CANCEL";
    public final String widgetCardNotiIsGoneKey = "PREF_KEY_WIDGETCARD_NOTI_IS_GONE";
    public final String kvpCardCodeKey = "KVP_CARD_CODE";
    public final String quataZaCardListKey = "PREF_KEY_QUATAZA_CARDLIST";
    /**
     * Held in memory only, per instance. It is null until setQuataZaCards runs, and every lookup
     * below then returns false or null.
     */
    private List<PayBoocCardInfo> quataZaCards = null;

    /**
     * The constructor is public, so another instance shares the preference values but not
     * quataZaCards.
     */
    public CardListInfo(){}

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so a
     * list set through setQuataZaCards is seen by every caller of getInstance.
     */
    public static CardListInfo getInstance(){
        if(instance==null) instance = new CardListInfo();

        return instance;
    }

    /**
     * This stores "" rather than removing the key, so a cleared list and a never-saved list read
     * back the same from getQuataZaCardListJson.
     */
    public void clearQuataZaCardResponse() {
        saveCardListResponse(null);
    }

    /**
     * Passes true, so the main card and issuer codes are overwritten as well. Call
     * saveUseCardAndMain with false to change only the card in use.
     */
    public void saveUseCard(String useCard, String cardCode, String issuerCode) { saveUseCardAndMain(useCard, cardCode, issuerCode, true); }

    public void setMainCardCode(String cardCode) {
        try {
            MispPreference pref = new MispPreference(prefName);
            pref.putString(mainCardCodeKey, cardCode);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getMainCardCode(){
        try {
            MispPreference pref = new MispPreference(prefName);
            // "0100" is returned both when nothing was saved and when reading fails, so a caller
            // cannot tell those cases apart.
            String result = pref.getString(mainCardCodeKey, "0100");

            return result;
        }catch(Exception e){
            e.printStackTrace();
            return "0100";
        }
    }

    public void setMainIssuerCode(String issuerCode) {
        try {
            MispPreference pref = new MispPreference(prefName);
            pref.putString(mainIssuerCodeKey, issuerCode);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getMainIssuerCode(){
        try {
            MispPreference pref = new MispPreference(prefName);
            // "BC" serves as both the unsaved default and the failure value, as in
            // getMainCardCode.
            String result = pref.getString(mainIssuerCodeKey, "BC");

            return result;
        }catch(Exception e){
            e.printStackTrace();
            return "BC";
        }
    }

    /**
     * The use-card value is written first. When b is true, the two main codes follow through their
     * own setters, each opening its own MispPreference. If the first write throws, neither main
     * code is written.
     */
    public void saveUseCardAndMain(String useCard, String cardCode, String issuerCode, boolean b) {
        try {
            MispPreference pref = new MispPreference(prefName);
            pref.putString(useCardKey, useCard);
            if (b) {
                setMainCardCode(cardCode);
                setMainIssuerCode(issuerCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUseCard(){
        try {
            MispPreference pref = new MispPreference(prefName);
            String result = pref.getString(useCardKey, "");

            return result;
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes the same key as setWidgetCard and then tells NfcCardManager about the change. If the
     * write throws, no notification is sent.
     */
    public void setWidgetCardAndNotify(String cardCode) {
        try {
            MispPreference pref = new MispPreference(prefName);
            pref.putString(widgetCardKey, cardCode);
            NfcCardManager.instance.notifyWidgetCardChanged();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stores under the same key as setWidgetCardAndNotify but sends no notification, so listeners
     * of NfcCardManager are not told.
     */
    public void setWidgetCard(String major) {
        try {
            MispPreference pref = new MispPreference(prefName);
            pref.putString(widgetCardKey, major);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getWidgetCard(){
        try {
            MispPreference pref = new MispPreference(prefName);
            String result = pref.getString(widgetCardKey, "");

            return result;
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public void setWidgetCardNotiGone(boolean b) {
        try {
            MispPreference pref = new MispPreference(prefName);
            pref.putBoolean(widgetCardNotiIsGoneKey, b);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public boolean isWidgetCardNotiGone(){
        try {
            MispPreference pref = new MispPreference(prefName);
            // The Boolean is unboxed on return; a missing key gives false.
            Boolean result = pref.getBoolean(widgetCardNotiIsGoneKey, false);

            return result;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public void setKvpCardCode(String cardCode) {
        try {
            // The store name is kvpCardCodeKey rather than prefName, so this value lives apart
            // from every other key in the class.
            MispPreference pref = new MispPreference(kvpCardCodeKey);
            pref.putString(kvpCardCodeKey, cardCode);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getKvpCardCode(){
        try {
            MispPreference pref = new MispPreference(kvpCardCodeKey);
            String result = pref.getString(kvpCardCodeKey, "");

            return result;
        }catch(Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public void setPbMnyWidgetCancel(boolean b) {
        try {
            MispPreference pref = new MispPreference(prefName);
            pref.putBoolean(pbMnyWidgetCancelKey, b);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public boolean isPbMnyWidgetCancel(){
        try {
            MispPreference pref = new MispPreference(prefName);
            Boolean result = pref.getBoolean(pbMnyWidgetCancelKey, false);

            return result;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean hasQuataZaCardOfType3100() {
        if(quataZaCards == null) return false;
        for (PayBoocCardInfo quataZaCard : quataZaCards) {
            // The comparison calls equals on each card's type, so every card in the list needs a
            // non-null type. It returns true at the first match.
            if (quataZaCard.getCardType().equals("3100")) return true;
        }
        return false;
    }

    /**
     * Only the JSON copy is written; the in-memory quataZaCards list is left as it was and must be
     * set separately through setQuataZaCards.
     */
    public void saveCardListResponse(ResponseVO<CardListResult> response) {
        try {
            MispPreference pref = new MispPreference(prefName);
            if (response == null) {
                pref.putString(quataZaCardListKey, "");
                return;
            }
            // Gson serialises the whole response, and the resulting string replaces any list JSON
            // saved earlier.
            String savedResult = new Gson().toJson(response);
            pref.putString(quataZaCardListKey, savedResult);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setQuataZaCards(List<PayBoocCardInfo> quataZaCards) {
        // Keeps the caller's list object itself, so later changes the caller makes to that list
        // show up in every lookup.
        this.quataZaCards = quataZaCards;
    }

    public List<PayBoocCardInfo> getQuataZaCards() {
        return quataZaCards;
    }

    public PayBoocCardInfo findQuataZaCard(String code) {
        if(quataZaCards == null || code == null) return null;
        for (PayBoocCardInfo quataZaCard : quataZaCards) {
            // The comparison runs on the argument, so cards with a null code are skipped. The
            // first match in list order wins if codes repeat.
            if(code.equals(quataZaCard.getCardCode())) return quataZaCard;
        }
        return null;
    }

    public PayBoocCardInfo findDefaultQuataZaCard() {
        if(quataZaCards == null) return null;
        for (PayBoocCardInfo quataZaCard : quataZaCards) {
            // Returns the first card flagged as default, or null if none is.
            if(quataZaCard.isDefaultCard()) return quataZaCard;
        }
        return null;
    }

    public String getQuataZaCardListJson(){
        try {
            MispPreference pref = new MispPreference(prefName);
            String result = pref.getString(quataZaCardListKey, "");

            return result;
        }catch(Exception e){
            // A read failure returns "", the same value as an empty or cleared list, and nothing
            // is logged.
            return "";
        }
    }

    public void setMember(String member) {
        try {
            MispPreference pref = new MispPreference(prefName);
            pref.putString(memberKey, member);
        }catch(Exception e){            e.printStackTrace();
        }
    }

    public String getMember(){
        try {
            MispPreference pref = new MispPreference(prefName);
            // "N" is returned when no member value has been saved.
            String result = pref.getString(memberKey, "N");

            return result;
        }catch(Exception e){}
        // This is reached only when reading fails, and it returns "" rather than the "N" used for
        // a missing key.
        return "";
    }
}
