package unnamed

class CardRegisterResult
