package unnamed

class CreditResult
