package unnamed

class PayListResult
