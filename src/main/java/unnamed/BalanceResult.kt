package unnamed

class BalanceResult
