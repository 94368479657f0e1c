package kvp.jjy.MispAndroid320.poc.callback;

public interface CardListCallback {
    void onCardsUpdated(int cardCount);

    void onCardAction(int index);

    void onPageSelected(int index);
}
