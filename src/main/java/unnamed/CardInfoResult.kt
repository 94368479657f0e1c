package unnamed

class CardInfoResult
