package unnamed

class FeeResult
