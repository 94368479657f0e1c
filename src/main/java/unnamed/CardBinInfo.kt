package unnamed

class CardBinInfo
