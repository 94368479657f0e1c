package unnamed

class ChargeResult
