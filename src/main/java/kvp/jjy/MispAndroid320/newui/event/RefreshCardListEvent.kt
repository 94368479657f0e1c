package kvp.jjy.MispAndroid320.newui.event

/** Event: the member's card list changed on the server; card lists reload it. */
class RefreshCardListEvent
