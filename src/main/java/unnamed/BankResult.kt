package unnamed

class BankResult
