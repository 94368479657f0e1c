package unnamed

class BalanceInfo
