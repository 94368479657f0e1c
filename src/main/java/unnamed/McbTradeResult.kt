package unnamed

class McbTradeResult
